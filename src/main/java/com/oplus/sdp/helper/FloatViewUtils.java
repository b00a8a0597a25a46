package com.oplus.sdp.helper;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oplus.sdp.floatwindow.FloatWindowManager;
import com.oplus.sdp.floatwindow.FloatingWindowHelper;

/**
 * Refreshes the normal float window's views after one of them changed visibility or size.
 */
public final class FloatViewUtils {
    private FloatViewUtils() {
    }

    public static void updateViews() {
        FloatingWindowHelper helper = FloatWindowManager.getHelper("float_window_normal");
        if (helper != null) {
            ConstraintLayout layout = helper.topToolBar;
            if (layout != null) {
                layout.requestLayout();
            }
        }
    }
}
