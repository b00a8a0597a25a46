/*
 * Runnable posted to a view to finish sheet or bottom bar work on a later frame. Modes 0 and 1
 * keep re-posting themselves on each animation frame while the behavior's T0 or S0 object reports
 * true from f(), then pass the stored offset to G. Mode 2 runs once and sets the menu view's
 * horizontal translation from the bottom app bar's o result.
 */
package com.oplus.sdp.animation;

import android.view.View;

import androidx.appcompat.widget.ActionMenuView;

import com.garberex.appcompat.panel.COUIBottomSheetBehavior;
import com.garberex.appcompat.panel.COUIGuideBehavior;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class DeferredAnimationTask implements Runnable {
    public final View view;
    public final Object target;
    public final int mode;
    public int offset;
    /**
     * Modes 0 and 1 clear this after each run, even when they re-post; mode 2 only passes it on to
     * o.
     */
    public boolean posted;

    public DeferredAnimationTask(BottomSheetBehavior behavior, View view, int offset, int mode) {
        this.mode = mode;
        this.target = behavior;
        this.view = view;
        this.offset = offset;
    }

    public DeferredAnimationTask(BottomAppBar bottomAppBar, ActionMenuView actionMenuView, int offset, boolean posted) {
        // This constructor always selects mode 2, the bottom app bar path.
        this.mode = 2;
        this.target = bottomAppBar;
        this.view = actionMenuView;
        this.offset = offset;
        this.posted = posted;
    }

    @Override 
    public void run() {
        switch (this.mode) {
            case 0:
                View view = this.view;
                COUIBottomSheetBehavior behavior = (COUIBottomSheetBehavior) this.target;
                // Post again on the next frame while the sheet is still settling.
                if (behavior.T0 != null && behavior.T0.f()) {
                    behavior.R(view);
                    view.postOnAnimation(this);
                } else {
                    behavior.G(this.offset);
                }
                this.posted = false;
                return;
            case 1:
                View guideView = this.view;
                COUIGuideBehavior behavior2 = (COUIGuideBehavior) this.target;
                // Unlike mode 0, this branch does not call R on the view before re-posting.
                if (behavior2.S0 != null && behavior2.S0.f()) {
                    guideView.postOnAnimation(this);
                } else {
                    behavior2.G(this.offset);
                }
                this.posted = false;
                return;
            default:
                ((ActionMenuView) this.view).setTranslationX(((BottomAppBar) this.target).o((ActionMenuView) this.view, this.offset, this.posted));
                return;
        }
    }
}
