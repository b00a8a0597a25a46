/*
 * Runs once an animation ends without cancellation: it inflates any menu resource pending in the
 * bar's j field, then passes the menu view, resource id, restore flag and whether inflation
 * happened to the bar's r.
 */
package com.oplus.sdp.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class MenuRestoreListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;
    public boolean cancelled;
    public final int menuResId;
    public final boolean restoreMenu;
    public final ActionMenuView menuView;

    public MenuRestoreListener(BottomAppBar bottomAppBar, ActionMenuView actionMenuView, int menuResId, boolean restoreMenu) {
        this.bar = bottomAppBar;
        this.menuView = actionMenuView;
        this.menuResId = menuResId;
        this.restoreMenu = restoreMenu;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Android calls onAnimationEnd after a cancel as well, so this flag keeps the end handler
        // from acting.
        this.cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (!this.cancelled) {
            BottomAppBar bottomAppBar = this.bar;
            int pendingMenuResId = bottomAppBar.j;
            // Zero means nothing is pending; for example j = 0 skips inflation and passes false to
            // r.
            boolean menuInflated = pendingMenuResId != 0;
            if (pendingMenuResId != 0) {
                // j is reset before inflating so a later end callback does not inflate the same
                // resource again.
                bottomAppBar.j = 0;
                bottomAppBar.getMenu().clear();
                bottomAppBar.inflateMenu(pendingMenuResId);
            }
            this.bar.r(this.menuView, this.menuResId, this.restoreMenu, menuInflated);
        }
    }
}
