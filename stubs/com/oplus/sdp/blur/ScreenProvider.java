package com.oplus.sdp.blur;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.WindowManager;

/**
 * Stand-in (COUI UI utilities): the size of the current window bounds.
 */
public final class ScreenProvider {
    private ScreenProvider() {
    }

    public static Point getScreenSize(Context context) {
        Rect bounds = context.getSystemService(WindowManager.class).getCurrentWindowMetrics().getBounds();
        return new Point(bounds.width(), bounds.height());
    }
}
