package com.oplus.sdp.blur;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.WindowManager;

import com.oplus.padconnect.PadConnectApplication;

/**
 * Stand-in (COUI UI utilities): interpolation, the device's animation level (low end on low-RAM
 * devices, high end otherwise) and the size of the current window bounds.
 */
public final class ScreenProvider {
    public static final AnimLevel animLevel = computeAnimLevel();

    private ScreenProvider() {
    }

    private static AnimLevel computeAnimLevel() {
        Context context = PadConnectApplication.appContext;
        ActivityManager am = context == null ? null : context.getSystemService(ActivityManager.class);
        return am != null && am.isLowRamDevice() ? AnimLevel.LOW_END : AnimLevel.HIGN_END;
    }

    public static float lerp(float start, float end, float fraction) {
        return start + (end - start) * fraction;
    }

    public static Point getScreenSize(Context context) {
        Rect bounds = context.getSystemService(WindowManager.class).getCurrentWindowMetrics().getBounds();
        return new Point(bounds.width(), bounds.height());
    }
}
