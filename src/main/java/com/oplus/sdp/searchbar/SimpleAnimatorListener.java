/*
 * Makes cancel and repeat final no-ops, leaving subclasses to implement start and end.
 */
package com.oplus.sdp.searchbar;

import android.animation.Animator;

public abstract class SimpleAnimatorListener implements Animator.AnimatorListener {
   @Override
   public final void onAnimationCancel(Animator animation) {}

   @Override
   public final void onAnimationRepeat(Animator animation) {}
}
