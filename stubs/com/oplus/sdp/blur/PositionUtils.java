package com.oplus.sdp.blur;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

/**
 * Stand-in (UI library's anchored dialog positioning): keeps where the anchor view sits on screen,
 * the frame of its window and the window's offset on screen, and places a panel of a given size
 * below the anchor, or above it when there is no room below, inside that frame.
 */
public final class PositionUtils {
    public static final Rect windowRect = new Rect();
    public static final int[] windowOffset = new int[2];
    private static final Rect anchorRect = new Rect();

    private PositionUtils() {
    }

    /** Records the anchor, moved by x and y, and the frame and offset of its window. */
    public static void updateAnchorLocation(View anchor, int x, int y) {
        if (anchor == null) {
            anchorRect.set(x, y, x, y);
            return;
        }
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        anchorRect.set(location[0] + x, location[1] + y,
                location[0] + x + anchor.getWidth(), location[1] + y + anchor.getHeight());
        anchor.getWindowVisibleDisplayFrame(windowRect);
        anchor.getRootView().getLocationOnScreen(location);
        windowOffset[0] = location[0];
        windowOffset[1] = location[1];
    }

    /** The top-left corner, on screen, for a panel of this size. */
    public static Point calculatePosition(Context context, int width, int height) {
        int x = Math.max(windowRect.left, Math.min(anchorRect.left, windowRect.right - width));
        int y = anchorRect.bottom;
        if (y + height > windowRect.bottom && anchorRect.top - height >= windowRect.top) {
            y = anchorRect.top - height;
        }
        return new Point(x, y);
    }

    /** The highest a panel may start: the top of the window's visible frame. */
    public static int getMinTop() {
        return windowRect.top;
    }

    public static boolean hasWindowOffset(Context context) {
        return windowOffset[0] != 0 || windowOffset[1] != 0;
    }

    public static boolean isLargeScreen(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
