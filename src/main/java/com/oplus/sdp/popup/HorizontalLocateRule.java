/*
 * Copies the locator's last anchor into the layout, then moves and clamps the layout's bounds on
 * both axes while keeping their size.
 */
package com.oplus.sdp.popup;

/**
 * Offsets the menu by the locator's last anchor offset and clamps it into the available bounds.
 */
public final class HorizontalLocateRule implements LocateRule {

    public final PopupMenuLocator mLocator;

    public HorizontalLocateRule(PopupMenuLocator mLocator) {
        this.mLocator = mLocator;
    }

    @Override
    public void layout(MenuLayout layout) {
        layout.anchorX = mLocator.lastAnchorX;
        layout.anchorY = mLocator.lastAnchorY;

        int x = Math.max(mLocator.menuBounds.left, layout.anchorX + layout.bounds.left);
        // If the menu is wider than the area, the min wins and the menu overflows on the left.
        // Example: area 0 to 100, width 30, anchorX 90, bounds.left 0 gives 90, then 70.
        x = Math.min(x, mLocator.menuBounds.right - layout.bounds.width());

        int y = Math.max(mLocator.menuBounds.top, layout.anchorY + layout.bounds.top);
        y = Math.min(y, mLocator.menuBounds.bottom - layout.bounds.height());

        layout.bounds.set(x, y, x + layout.bounds.width(), y + layout.bounds.height());
    }
}
