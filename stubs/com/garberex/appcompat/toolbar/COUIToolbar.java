package com.garberex.appcompat.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

/**
 * Stand-in for the UI library's toolbar: an AppCompat Toolbar with the two extras the app calls,
 * the overflow-menu button and a refresh after a theme change.
 */
public class COUIToolbar extends Toolbar {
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

    /**
     * Lays the toolbar out and draws it again, so a changed menu or theme shows.
     */
    public void refresh() {
        requestLayout();
        invalidate();
    }
}
