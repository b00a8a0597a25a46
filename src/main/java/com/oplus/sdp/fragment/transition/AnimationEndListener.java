/*
 * Waits for a fragment's Animator to end. It then ends the container's view transition, clears the
 * fragment's recorded animator and decides whether to make the state manager call with the stored
 * callback.
 */
package com.oplus.sdp.fragment.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.oplus.sdp.signal.TransitionSignal;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final TransitionSignal callback;
    public final ViewGroup container;
    public final Fragment fragment;
    public final androidx.fragment.app.k fragmentStateManager;
    public final View view;

    public AnimationEndListener(ViewGroup container, View view, Fragment fragment, androidx.fragment.app.k fragmentStateManager, TransitionSignal callback) {
        this.container = container;
        this.view = view;
        this.fragment = fragment;
        this.fragmentStateManager = fragmentStateManager;
        this.callback = callback;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        ViewGroup viewGroup = this.container;
        View view = this.view;
        // Ending the transition first lets the container detach a view that was removed during the
        // animation, so the child check below sees the real state.
        viewGroup.endViewTransition(view);
        Animator runningAnimator = this.fragment.getAnimator();
        this.fragment.setAnimator(null);
        // The state manager call runs only when an animator was still recorded and the view is no
        // longer a child; a view that is still attached, or a second end callback after the
        // animator was cleared, returns here.
        if (runningAnimator == null || viewGroup.indexOfChild(view) >= 0) {
            return;
        }
        this.fragmentStateManager.c(this.fragment, this.callback);
    }
}
