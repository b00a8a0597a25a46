/*
 * Describes one edge barrier used to place a popup menu. Modes 0, 1 and 2 give fixed strips along
 * the left, right and top of the anchor area, and any other mode derives both strip and direction
 * from the display cutout held by the PopupMenuLocator. getBarrierDirection reports the side, and
 * getDisplayFrame fills and returns the single Rect this instance owns, so a caller that needs an
 * earlier result must copy it before calling again. The type is always 2, which sets cutout
 * barriers apart from FixedBarrier's types 0, 1 and 3.
 */
package com.oplus.sdp.popup;

import android.graphics.Rect;
import android.view.DisplayCutout;

import java.util.Iterator;

public final class CutoutBarrier extends PopupMenuRuleBase {
    public final int mode;
    public final PopupMenuLocator metrics;
    /**
     * Output rect reused by every getDisplayFrame call and handed out by reference.
     */
    public final Rect frame;

    public CutoutBarrier(PopupMenuLocator popupMenuLocator, int mode) {
        Rect rect;
        this.mode = mode;
        if (mode != 1) {
            if (mode != 2) {
                if (mode != 3) {
                    rect = new Rect();
                } else {
                    rect = new Rect();
                }
            } else {
                rect = new Rect();
            }
        } else {
            rect = new Rect();
        }
        this.frame = rect;
        this.metrics = popupMenuLocator;
    }

    @Override
    public final int getBarrierDirection() {
        // Fixed modes map directly: 0 (left strip) to 0, 1 (right strip) to 2, 2 (top strip) to 1.
        int mode = this.mode;
        if (mode == 0) {
            return 0;
        }
        if (mode == 1) {
            return 2;
        }
        if (mode == 2) {
            return 1;
        }
        DisplayCutout displayCutout = this.metrics.displayCutout;
        // With no cutout there is no side to report, so -1 is returned.
        if (displayCutout == null) {
            return -1;
        }
        // The direction follows the content edge that a cutout rect lies on.
        Iterator<Rect> it = displayCutout.getBoundingRects().iterator();
        while (it.hasNext()) {
            Rect next = it.next();
            PopupMenuLocator popupMenuLocator = this.metrics;
            // A cutout at the very top stops the scan and gives 1, the same as mode 2's top strip.
            // Rects that touch no edge are skipped, and if none match the result is also 1, so
            // only the first matching rect decides.
            if (next.top == 0) {
                break;
            }
            if (next.bottom == popupMenuLocator.contentBounds.bottom) {
                return 3;
            }
            if (next.left == 0) {
                return 0;
            }
            if (next.right == popupMenuLocator.contentBounds.right) {
                return 2;
            }
        }
        return 1;
    }

    @Override
    public final Rect getDisplayFrame() {
        int mode = this.mode;
        Rect rect = this.frame;
        PopupMenuLocator popupMenuLocator = this.metrics;
        if (mode == 0) {
            // Left strip as wide as the larger of the margin and the content's left inset; for
            // example, margin 24 and contentBounds.left 0 give (0, 0, 24, anchor height).
            rect.set(0, 0, Math.max(popupMenuLocator.responsiveModel.margin(), popupMenuLocator.contentBounds.left), Math.abs(popupMenuLocator.anchorBounds.height()));
            return rect;
        }
        if (mode == 1) {
            int margin = popupMenuLocator.responsiveModel.margin();
            Rect anchorBounds = popupMenuLocator.anchorBounds;
            // The width is the larger of the margin and the gap between the anchor and content
            // right edges; for example, anchor right 1080, content right 1040 and margin 24 give
            // width 40 and rect (1040, 0, 1080, h).
            int max = Math.max(margin, anchorBounds.right - popupMenuLocator.contentBounds.right);
            int right = anchorBounds.right;
            rect.set(right - max, 0, right, Math.abs(anchorBounds.height()));
            return rect;
        }
        if (mode == 2) {
            // Top strip spans the anchor width and reaches down to the content top plus topMargin.
            rect.set(0, 0, Math.abs(popupMenuLocator.anchorBounds.width()), popupMenuLocator.contentBounds.top + popupMenuLocator.topMargin);
            return rect;
        }
        DisplayCutout displayCutout = popupMenuLocator.displayCutout;
        if (displayCutout != null) {
            // Unlike getBarrierDirection, every matching rect rewrites the frame, so the last
            // match sets the result; with no cutout or no match, the rect keeps whatever an
            // earlier call left in it, which is empty at first.
            Iterator<Rect> it = displayCutout.getBoundingRects().iterator();
            while (it.hasNext()) {
                Rect next = it.next();
                PopupMenuLocator locator = this.metrics;
                Rect contentBounds = locator.contentBounds;
                Rect anchorBounds = locator.anchorBounds;
                if (next.top == 0) {
                    // Top cutout: the frame reaches down to the lower of the content top and the
                    // cutout bottom.
                    rect.set(0, 0, anchorBounds.width(), Math.max(contentBounds.top, next.bottom));
                } else if (next.bottom == contentBounds.bottom) {
                    rect.set(0, next.top, Math.abs(anchorBounds.width()), anchorBounds.bottom);
                } else {
                    int left = next.left;
                    if (left == 0) {
                        rect.set(0, 0, next.right, Math.abs(anchorBounds.height()));
                    } else if (next.right == contentBounds.right) {
                        rect.set(left, 0, anchorBounds.right, Math.abs(anchorBounds.height()));
                    }
                }
            }
        }
        return rect;
    }

    @Override
    public final Rect getOutsets() {
        // Every mode shares the same default outsets object.
        return PopupMenuLocator.DEFAULT_OUTSETS;
    }

    @Override
    public final int getType() {
        return 2;
    }
}
