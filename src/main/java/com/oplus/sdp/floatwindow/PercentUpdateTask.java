/*
 * Runnable that pushes one progress value to the ball helper's circular progress ring and resets
 * and hides the ring once the value reaches 100.
 */
package com.oplus.sdp.floatwindow;

import android.view.View;

import com.oplus.padconnect.cast.ui.CirclePercentView;
import kotlin.jvm.internal.Intrinsics;

public final class PercentUpdateTask
        implements Runnable {
    public PercentUpdateTask(float percentage, BallFloatingWindowHelper ballFloatingWindowHelper) {
        this.percentage = percentage;
        this.helper = ballFloatingWindowHelper;
    }

    /**
     * Fixed at construction, so each progress update needs its own task.
     */
    public final float percentage;

    public final BallFloatingWindowHelper helper;

    /**
     * 100 or more counts as finished: the ring is reset to 0 and hidden (GONE). Lower values just
     * update it. A null ring is ignored.
     */
    public final void run() {
        Intrinsics.checkNotNullParameter(helper, "this$0");
        if (percentage >= 100.0f) {
            CirclePercentView circlePercentView = helper.circleProgress;
            if (circlePercentView != null) {
                circlePercentView.percentage = 0.0f;
                circlePercentView.setVisibility(View.GONE);
                circlePercentView.invalidate();
            }
        } else {
            CirclePercentView circlePercentView = helper.circleProgress;
            if (circlePercentView != null) {
                // Values below 100, including negative ones, are passed to setPercentage
                // unchanged, and the ring's visibility is left as it is.
                circlePercentView.setPercentage(percentage);
            }
        }
    }
}
