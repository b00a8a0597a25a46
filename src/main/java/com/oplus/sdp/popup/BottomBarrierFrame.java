/*
 * Supplies a locator rule whose display frame runs from the locator's content bottom to its anchor
 * bottom across the anchor width, with a top outset of the locator's bottom margin.
 */
package com.oplus.sdp.popup;

import android.graphics.Rect;

public final class BottomBarrierFrame extends PopupMenuRuleBase {
    public final PopupMenuLocator locateHelper;
    public final Rect displayFrame = new Rect();
    public final Rect outsets;

    public BottomBarrierFrame(PopupMenuLocator locateHelper) {
        this.locateHelper = locateHelper;
        this.outsets = new Rect(0, locateHelper.bottomMargin, 0, 0);
    }

    @Override
    public final int getType() {
        return 2;
    }

    @Override
    public final int getBarrierDirection() {
        return 3;
    }

    @Override
    public final Rect getDisplayFrame() {
        PopupMenuLocator locateHelper = this.locateHelper;
        // This cancels to contentBounds.bottom: anchor bottom 2400 and content bottom 2280 give
        // (0, 2280, width, 2400). One Rect is refilled and returned on every call.
        int bottom = locateHelper.anchorBounds.bottom - (locateHelper.anchorBounds.bottom - locateHelper.contentBounds.bottom);
        int width = Math.abs(locateHelper.anchorBounds.width());
        int bottom2 = locateHelper.anchorBounds.bottom;
        Rect rect = this.displayFrame;
        rect.set(0, bottom, width, bottom2);
        return rect;
    }

    @Override
    public final Rect getOutsets() {
        return this.outsets;
    }
}
