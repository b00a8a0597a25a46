package com.oplus.sdp.popup;

import android.graphics.Rect;

/**
 * Where a popup menu may go and where it went. limitRect is the area left once the rules have cut
 * away bars and cutouts; the bars are collected in leftRect, topRect, rightRect and bottomRect,
 * other cutouts in cutoutRect. menuRect and subMenuRect are the final bounds of the main and the
 * sub menu, set by apply().
 */
public final class PopupMenuState {
    public final int levels;
    public Rect anchorRect;
    public Rect displayRect;
    public Rect windowRect;
    public Rect menuRect;
    public Rect subMenuRect;
    public Rect limitRect;
    public Rect cutoutRect;
    public Rect barrierRect;
    public Rect outRect;
    public final Rect arrowRect = new Rect();
    public final Rect leftRect = new Rect();
    public final Rect rightRect = new Rect();
    public final Rect topRect = new Rect();
    public final Rect bottomRect = new Rect();
    public final Rect centerRect = new Rect();
    public final Rect edgeRect = new Rect();
    public int offsetX;
    public int offsetY;
    public boolean locked;
    public boolean isFirstItem;
    public final MenuLayout mainLayout = new MenuLayout();
    public final MenuLayout subLayout = new MenuLayout();
    /** Layout the locate rules work on: the sub menu's after a type-3 rule, until apply(). */
    public MenuLayout currentLayout = mainLayout;

    public PopupMenuState(int levels) {
        this.levels = levels;
    }

    public int getAvailableHeight() {
        return Math.abs(limitRect.height());
    }

    public void applyMenuBounds(Rect out) {
        out.set(limitRect);
    }

    /**
     * The frame of the rule, widened by its outsets, sets the limit (type 0), the anchor (type 1),
     * the sub-menu anchor (type 3), or is cut away from the limit on its side (type 2).
     */
    public void applyRule(PopupMenuRule rule) {
        Rect frame = new Rect(rule.getDisplayFrame());
        Rect out = rule.getOutsets();
        frame.set(frame.left - out.left, frame.top - out.top, frame.right + out.right, frame.bottom + out.bottom);
        switch (rule.getType()) {
            case 0:
                limitRect.set(frame);
                displayRect.set(frame);
                return;
            case 1:
                anchorRect.set(frame);
                mainLayout.anchor.set(frame);
                currentLayout = mainLayout;
                return;
            case 3:
                subLayout.anchor.set(frame);
                currentLayout = subLayout;
                return;
            default:
                barrierRect.set(frame);
                switch (rule.getBarrierDirection()) {
                    case 0:
                        leftRect.union(frame);
                        limitRect.left = Math.max(limitRect.left, frame.right);
                        return;
                    case 1:
                        topRect.union(frame);
                        limitRect.top = Math.max(limitRect.top, frame.bottom);
                        return;
                    case 2:
                        rightRect.union(frame);
                        limitRect.right = Math.min(limitRect.right, frame.left);
                        return;
                    case 3:
                        bottomRect.union(frame);
                        limitRect.bottom = Math.min(limitRect.bottom, frame.top);
                        return;
                    default:
                        cutoutRect.union(frame);
                }
        }
    }

    /**
     * Fixes the bounds the locate rules gave the current layout as the menu's (or sub menu's)
     * final bounds.
     */
    public void apply() {
        if (currentLayout == subLayout) {
            subMenuRect.set(subLayout.bounds);
        } else {
            menuRect.set(mainLayout.bounds);
        }
        locked = true;
        currentLayout = mainLayout;
    }
}
