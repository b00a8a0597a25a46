package com.garberex.appcompat.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

/**
 * Stand-in for the UI library's toolbar: an AppCompat Toolbar with the extras the app calls: the
 * overflow-menu button, the menu view, a centred title and a refresh after a theme change.
 */
public class COUIToolbar extends Toolbar {
    private boolean titleCentered;

    public COUIToolbar(Context context) {
        super(context);
    }

    public COUIToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The button that opens the overflow menu: the last child of the menu view, or null while the
     * menu shows no overflow.
     */
    public View getOverFlowMenuButton() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ActionMenuView && ((ViewGroup) child).getChildCount() > 0) {
                ViewGroup menuView = (ViewGroup) child;
                return menuView.getChildAt(menuView.getChildCount() - 1);
            }
        }
        return null;
    }

    /** The view of the toolbar's menu items (made on first use). */
    public ActionMenuView getMenuView() {
        getMenu();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ActionMenuView) {
                return (ActionMenuView) getChildAt(i);
            }
        }
        return null;
    }

    /** Whether the title sits in the middle of the toolbar rather than at its start. */
    public void setIsTitleCenterStyle(boolean center) {
        titleCentered = center;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!titleCentered || getTitle() == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView && getTitle().equals(((TextView) child).getText())) {
                child.offsetLeftAndRight((getWidth() - child.getWidth()) / 2 - child.getLeft());
            }
        }
    }

    /**
     * Lays the toolbar out and draws it again, so a changed menu or theme shows.
     */
    public void refresh() {
        requestLayout();
        invalidate();
    }
}
