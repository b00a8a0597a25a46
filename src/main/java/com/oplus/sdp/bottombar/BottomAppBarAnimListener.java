/*
 * Animator callbacks for a BottomAppBar, with behavior chosen by the mode fixed at construction.
 * When an animation ends, mode 0 sets the bar's b_3 field to null, mode 1 sets its c field to
 * null, and any other mode falls through to the adapter's own end handling. On start, modes 0 and
 * 1 change nothing.
 */
package com.oplus.sdp.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarAnimListener extends AnimatorListenerAdapter {
    public final int mode;
    public final BottomAppBar bottomAppBar;

    public BottomAppBarAnimListener(BottomAppBar bottomAppBar, int mode) {
        this.mode = mode;
        this.bottomAppBar = bottomAppBar;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // The mode never changes after construction, so one instance always takes the same branch.
        switch (this.mode) {
            case 0: {
                BottomAppBar bottomAppBar = this.bottomAppBar;
                int i = BottomAppBar.m;
                // getClass() throws NullPointerException here if the bar is null, before the field
                // is written.
                bottomAppBar.getClass();
                bottomAppBar.b_3 = null;
                return;
            }
            case 1: {
                BottomAppBar bottomAppBar = this.bottomAppBar;
                int i = BottomAppBar.m;
                bottomAppBar.getClass();
                bottomAppBar.c = null;
                return;
            }
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 0: {
                BottomAppBar bottomAppBar = this.bottomAppBar;
                int i = BottomAppBar.m;
                bottomAppBar.getClass();
                return;
            }
            case 1: {
                BottomAppBar bottomAppBar = this.bottomAppBar;
                int i = BottomAppBar.m;
                bottomAppBar.getClass();
                return;
            }
            default:
                this.bottomAppBar.getClass();
                throw null;
        }
    }
}
