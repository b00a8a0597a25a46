/*
 * Supplies drag shadows that keep the platform's default shadow size and touch point in every
 * mode. Mode 2 also logs the touch point; the DragFileMovingView constructor always sets it, while
 * the ImageView constructor takes the mode from its caller.
 */
package com.oplus.sdp.floatwindow;

import android.graphics.Point;
import android.view.View;
import android.widget.ImageView;

import com.oplus.padconnect.cast.ui.DragFileMovingView;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.dialog2.PadConnectLog;

public final class DragFileShadowBuilder extends View.DragShadowBuilder {

    /**
     * Set once by each constructor. Any value other than 0 or 1 behaves like 2.
     */
    public final int mode;

    public DragFileShadowBuilder(DragFileMovingView dragFileMovingView) {
        super(dragFileMovingView);
        this.mode = 2;
    }

    @Override // android.view.View.DragShadowBuilder
    public final void onProvideShadowMetrics(Point point, Point point2) {
        // Modes 0 and 1 share the same body, and mode 2 differs only by the debug log of the touch
        // point.
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(point, "shadowSize");
                Intrinsics.checkNotNullParameter(point2, "shadowTouchPoint");
                super.onProvideShadowMetrics(point, point2);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(point, "shadowSize");
                Intrinsics.checkNotNullParameter(point2, "shadowTouchPoint");
                super.onProvideShadowMetrics(point, point2);
                return;
            default:
                Intrinsics.checkNotNullParameter(point, "shadowSize");
                Intrinsics.checkNotNullParameter(point2, "shadowTouchPoint");
                super.onProvideShadowMetrics(point, point2);
                PadConnectLog.logDebug("DragFileInWindowHelper", "View was touched at: " + point2);
                return;
        }
    }

    public DragFileShadowBuilder(ImageView imageView, int i) {
        super(imageView);
        this.mode = i;
    }
}
