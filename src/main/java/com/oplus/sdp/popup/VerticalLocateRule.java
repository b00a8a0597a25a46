/*
 * Picks a y position for the menu beside the anchor's bounds and stores it in menuY.
 * locator.offsetX serves as the menu height: it is the room needed on a side and the height given
 * to the result. When locator.isShowing is true the space above is tried first, otherwise the
 * space below. If neither side has room, menuY stays at the available area's top. The layout keeps
 * its left and right edges.
 */
package com.oplus.sdp.popup;

import android.graphics.Rect;

import com.oplus.sdp.blur.StringLogHelper;

/**
 * Y-axis locate rule. Places the menu above or below the anchor, depending on which side has room.
 */
public final class VerticalLocateRule implements LocateRule {

    public final PopupMenuLocator mLocator;
    public int menuY = 0;

    public VerticalLocateRule(PopupMenuLocator mLocator) {
        this.mLocator = mLocator;
    }

    @Override
    public void layout(MenuLayout layout) {
        Rect anchorBounds = new Rect();
        layout.getAnchorBounds(anchorBounds);

        menuY = mLocator.menuBounds.top;
        // belowAnchor is raised to at least the area's top and aboveAnchor is lowered to at most
        // its bottom, so an anchor outside the area is measured from the area's edge.
        int belowAnchor = Math.max(anchorBounds.bottom, menuY);
        int aboveAnchor = Math.min(anchorBounds.top, mLocator.menuBounds.bottom);
        if (mLocator.isShowing) {
            // Prefer above the anchor, fall back to below
            if (aboveAnchor - mLocator.menuBounds.top >= mLocator.offsetX) {
                menuY = aboveAnchor - mLocator.offsetX;
            } else if (mLocator.menuBounds.bottom - belowAnchor >= mLocator.offsetX) {
                menuY = belowAnchor;
            }
        } else {
            // Prefer below the anchor, fall back to above
            if (mLocator.menuBounds.bottom - belowAnchor >= mLocator.offsetX) {
                menuY = belowAnchor;
            } else if (aboveAnchor - mLocator.menuBounds.top >= mLocator.offsetX) {
                menuY = aboveAnchor - mLocator.offsetX;
            }
        }

        if (PopupMenuLocator.DEBUG_LOG) {
            StringLogHelper.appendIntAndLog(new StringBuilder()
                .append("mMainMenuLocateYRule anchorBounds ")
                .append("[left ").append(anchorBounds.left)
                .append(" top ").append(anchorBounds.top)
                .append(" right ").append(anchorBounds.right)
                .append(" bottom ").append(anchorBounds.bottom)
                .append("] mMainMenuHeight ").append(mLocator.offsetX)
                .append(" mAvailableBounds ")
                .append("[left ").append(mLocator.menuBounds.left)
                .append(" top ").append(mLocator.menuBounds.top)
                .append(" right ").append(mLocator.menuBounds.right)
                .append(" bottom ").append(mLocator.menuBounds.bottom)
                .append("] result y = "), menuY, "PopupMenuLocateHelper");
        }

        // The bottom edge is menuY plus offsetX, so the bounds always get the same height whatever
        // side was chosen.
        layout.bounds.set(layout.bounds.left, menuY, layout.bounds.right, menuY + mLocator.offsetX);
    }
}
