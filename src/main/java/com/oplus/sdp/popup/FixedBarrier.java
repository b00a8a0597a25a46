/*
 * Barrier whose frame is one of the locator's existing rectangles, chosen by position: 0 gives the
 * anchor bounds, 1 and 2 give the window bounds, and any other value gives the sub-menu bounds.
 * Position 2 differs from 1 only in using EXTRA_OUTSETS.
 */
package com.oplus.sdp.popup;

import android.graphics.Rect;

public final class FixedBarrier extends PopupMenuRuleBase {
    public final int position;
    public final PopupMenuLocator source;

    public FixedBarrier(PopupMenuLocator popupMenuLocator, int position) {
        this.position = position;
        this.source = popupMenuLocator;
    }

    @Override
    public final int getBarrierDirection() {
        // Fixed barriers never report a side; -1 is also what CutoutBarrier returns when there is
        // no cutout.
        return -1;
    }

    @Override
    public final Rect getDisplayFrame() {
        int position = this.position;
        PopupMenuLocator popupMenuLocator = this.source;
        switch (position) {
            case 0:
                // The locator's own Rect is returned, not a copy, so writing to it changes the
                // locator.
                return popupMenuLocator.anchorBounds;
            case 1:
            case 2:
                return popupMenuLocator.windowBounds;
            default:
                return popupMenuLocator.subMenuBounds;
        }
    }

    @Override
    public final Rect getOutsets() {
        switch (this.position) {
            case 0:
            case 1:
                return PopupMenuLocator.DEFAULT_OUTSETS;
            case 2:
                return PopupMenuLocator.EXTRA_OUTSETS;
            default:
                return PopupMenuLocator.DEFAULT_OUTSETS;
        }
    }

    @Override
    public final int getType() {
        int position = this.position;
        if (position != 0) {
            // Types follow the same grouping as the frame: 0 for anchor, 1 for window and 3 for
            // sub-menu, leaving 2 to CutoutBarrier.
            return (position == 1 || position == 2) ? 1 : 3;
        }
        return 0;
    }
}
