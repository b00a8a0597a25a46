/*
 * Links an animation view to its window's lifecycle. Attaching calls the view's e(). Detaching
 * sets the view's n field to false and pauses the animation.
 */
package com.oplus.sdp.removableapp;

import android.view.ViewTreeObserver;

import com.oplus.anim.EffectiveAnimationView;

public final class WindowAttachListener implements ViewTreeObserver.OnWindowAttachListener {
    public final EffectiveAnimationView view;

    public WindowAttachListener(EffectiveAnimationView effectiveAnimationView) {
        this.view = effectiveAnimationView;
    }

    @Override // android.view.ViewTreeObserver.OnWindowAttachListener
    public final void onWindowAttached() {
        this.view.e();
    }

    @Override // android.view.ViewTreeObserver.OnWindowAttachListener
    public final void onWindowDetached() {
        EffectiveAnimationView effectiveAnimationView = this.view;
        effectiveAnimationView.n = false;
        effectiveAnimationView.pauseAnimation();
    }
}
