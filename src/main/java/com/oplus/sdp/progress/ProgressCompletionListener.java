/*
 * Animation-end listener whose action is fixed by actionType at construction and works on an
 * untyped target. Action 0 clears the h flag of a COUILoadProgress. Any other value animates a
 * FocusColorAnimator to 0 and removes that animator's update listener from the tracker.
 */
package com.oplus.sdp.progress;

import com.garberex.appcompat.progressbar.COUILoadProgress;
import com.oplus.sdp.animation2.AnimationEndListener;
import com.oplus.sdp.animation2.AnimationTracker;
import com.oplus.sdp.focusring.FocusColorAnimator;

public final class ProgressCompletionListener implements AnimationEndListener {

  public final int actionType;
  public final Object target;

  public ProgressCompletionListener(Object target, int actionType) {
    this.actionType = actionType;
    this.target = target;
  }

  @Override
  public final void onAnimationEnd(AnimationTracker tracker, boolean canceled, float finalValue) {
    // The target must be of the class that actionType expects, or the cast throws
    // ClassCastException.
    switch (actionType) {
      case 0:
        COUILoadProgress progressView = (COUILoadProgress) target;
        progressView.h = false;
        break;
      default:
        ((FocusColorAnimator) target).animateTo(0.0f, true);
        tracker.removeUpdateListener(((FocusColorAnimator) target).updateListener);
        break;
    }
  }
}
