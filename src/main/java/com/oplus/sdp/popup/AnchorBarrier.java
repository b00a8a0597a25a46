package com.oplus.sdp.popup;

/**
 * Places a menu next to its anchor. Position 2 puts the main menu at the anchor's start edge,
 * position 3 puts the sub menu beside its anchor row (on the reading side when there is room,
 * else on the other), and position 4 aligns the sub menu's top with the row. Every result is kept
 * inside the locator's menu bounds.
 */
public final class AnchorBarrier implements LocateRule {
    public final PopupMenuLocator locator;
    public final int position;

    public AnchorBarrier(PopupMenuLocator locator, int position) {
        this.locator = locator;
        this.position = position;
    }

    @Override
    public void layout(MenuLayout layout) {
        PopupMenuLocator loc = this.locator;
        switch (position) {
            case 2: {
                int width = loc.windowWidth;
                int x = clamp(layout.anchor.left, loc.menuBounds.left, loc.menuBounds.right - width);
                layout.bounds.set(x, layout.bounds.top, x + width, layout.bounds.bottom);
                return;
            }
            case 3: {
                int width = loc.offsetY;
                int after = layout.anchor.right - loc.horizontalOverlap;
                int before = layout.anchor.left + loc.horizontalOverlap - width;
                boolean fitsAfter = after + width <= loc.menuBounds.right;
                boolean fitsBefore = before >= loc.menuBounds.left;
                // ignoreCutout is set for a right-to-left anchor, which opens its sub menu before it.
                int x = loc.ignoreCutout ? (fitsBefore ? before : after) : (fitsAfter ? after : before);
                x = clamp(x, loc.menuBounds.left, loc.menuBounds.right - width);
                layout.bounds.set(x, layout.bounds.top, x + width, layout.bounds.bottom);
                return;
            }
            default: {
                int height = loc.maxHeight;
                int y = clamp(layout.anchor.top - loc.verticalOverlap, loc.menuBounds.top, loc.menuBounds.bottom - height);
                layout.bounds.set(layout.bounds.left, y, layout.bounds.right, y + height);
            }
        }
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }
}
