/*
 * Passes the end of a spring animation on a sheet dialog to a panel animator listener, then
 * unhooks callbacks from that spring. The mode picks the spring: 0 works on the secondary spring,
 * 1 and any other value on the primary one. Modes 0 and default also clear the progress callback's
 * slot in the spring's update list, so it gets no further updates. Mode 1 only removes an end
 * callback.
 */
package com.oplus.sdp.animation;

import android.animation.Animator;

import com.oplus.sdp.animation2.AnimationEndListener;
import com.oplus.sdp.animation2.AnimationTracker;

import java.util.ArrayList;

public final class AnimationEndCallback implements AnimationEndListener {
    public final Animator.AnimatorListener listener;
    public final SheetPanelDialog sheet;
    public final int mode;

    public AnimationEndCallback(int mode, PanelAnimatorListener panelAnimatorListener, SheetPanelDialog dialog) {
        this.mode = mode;
        this.sheet = dialog;
        this.listener = panelAnimatorListener;
    }

    @Override // com.oplus.sdp.animation2.AnimationEndListener
    public void onAnimationEnd(AnimationTracker animationTracker, boolean canceled, float value) {
        switch (this.mode) {
            case 0:
                // A canceled spring reports cancel instead of end, and null is passed for the
                // Animator argument in both cases.
                if (canceled) {
                    this.listener.onAnimationCancel(null);
                } else {
                    this.listener.onAnimationEnd(null);
                }
                // Unregisters the sheet's secondary end callback so a later run of this spring
                // does not fire it again.
                this.sheet.secondarySpring.removeEndListener(this.sheet.secondaryEndCallback);
                AnimationTracker secondarySpring = this.sheet.secondarySpring;
                SheetProgressCallback secondaryProgressCallback = this.sheet.secondaryProgressCallback;
                // Detach the progress callback by clearing its slot in the update listeners.
                ArrayList secondaryListeners = secondarySpring.updateListeners;
                int secondaryIndex = secondaryListeners.indexOf(secondaryProgressCallback);
                if (secondaryIndex >= 0) {
                    // Setting the slot to null keeps the list's size and the positions of other
                    // listeners unchanged; an index of -1 means the callback was not registered,
                    // and nothing changes.
                    secondaryListeners.set(secondaryIndex, null);
                    return;
                }
                return;
            case 1:
                if (canceled) {
                    this.listener.onAnimationCancel(null);
                } else {
                    this.listener.onAnimationEnd(null);
                }
                // Only the simple end callback is removed here; no progress callback is detached
                // from the primary spring.
                this.sheet.primarySpring.removeEndListener(this.sheet.primarySimpleEndCallback);
                return;
            default:
                if (canceled) {
                    this.listener.onAnimationCancel(null);
                } else {
                    this.listener.onAnimationEnd(null);
                }
                this.sheet.primarySpring.removeEndListener(this.sheet.primaryEndCallback);
                AnimationTracker primarySpring = this.sheet.primarySpring;
                SheetProgressCallback primaryProgressCallback = this.sheet.primaryProgressCallback;
                // Same slot clearing as mode 0, applied to the primary spring's update list.
                ArrayList primaryListeners = primarySpring.updateListeners;
                int primaryIndex = primaryListeners.indexOf(primaryProgressCallback);
                if (primaryIndex >= 0) {
                    primaryListeners.set(primaryIndex, null);
                    return;
                }
                return;
        }
    }
}
