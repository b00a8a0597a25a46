/*
 * Applies each frame of an integer ValueAnimator as a view's bottom margin, capping the margin at
 * a limit and moving any excess into another view's bottom padding when usePadding is positive.
 * Frames are ignored while the view is detached, and the margin is written only when the stored
 * layout params are MarginLayoutParams.
 */
package com.oplus.sdp.animation;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class BottomInsetUpdateListener
        implements ValueAnimator.AnimatorUpdateListener {
    public final View view;
    public final int usePadding;
    public final int limit;
    public final View paddingView;
    public final ViewGroup.LayoutParams layoutParams;

    public BottomInsetUpdateListener(View view, int usePadding, int limit, View paddingView, ViewGroup.LayoutParams layoutParams) {
        this.view = view;
        this.usePadding = usePadding;
        this.limit = limit;
        this.paddingView = paddingView;
        this.layoutParams = layoutParams;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator animator) {
        View view = this.view;
        // Frames that arrive after the view has left the window are dropped, so no layout update
        // is made on a detached view.
        if (!view.isAttachedToWindow()) {
            return;
        }
        int value = (Integer) animator.getAnimatedValue();
        // When usePadding > 0 and the value reaches the limit, the overflow
        // goes into paddingView's bottom padding and the margin stays at the limit.
        if (usePadding > 0 && value >= limit && paddingView != null) {
            // Example: limit 100 and value 130 give bottom padding 30, and the margin is then set
            // to 100.
            this.paddingView.setPadding(0, 0, 0, Math.max(value - limit, 0));
            value = limit;
        }
        // The shared params object is changed in place and set on the view again so that it lays
        // out anew; other param types leave the margin untouched.
        if (this.layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = value;
            this.view.setLayoutParams(layoutParams);
        }
    }
}
