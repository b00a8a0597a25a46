package com.oplus.sdp.floatwindow;

import com.oplus.padconnect.cast.ui.CirclePercentView;
import kotlin.jvm.internal.Intrinsics;

public final class FloatVisibilityTask
        implements Runnable {
    public FloatVisibilityTask(BallFloatingWindowHelper ballFloatingWindowHelper, int index) {
        this.index = index;
        this.helper = ballFloatingWindowHelper;
    }
    public final BallFloatingWindowHelper helper;
    public final int index;

    /**
     * Index 0 shows the progress ring; any other index zeroes it and hides it. Both do nothing
     * when circleProgress is null.
     */
    public final void run() {
        switch (index) {
            case 0: {
                Intrinsics.checkNotNullParameter(helper, "this$0");
                CirclePercentView circlePercentView = helper.circleProgress;
                if (circlePercentView != null) {
                    // 0 is View.VISIBLE.
                    circlePercentView.setVisibility(0);
                }
                return;
            }
            default: {}
            Intrinsics.checkNotNullParameter(helper, "this$0");
            CirclePercentView circlePercentView = helper.circleProgress;
            if (circlePercentView != null) {
                circlePercentView.percentage = 0.0f;
                // 8 is View.GONE, so the ring takes no space. invalidate redraws it with the
                // zeroed percentage.
                circlePercentView.setVisibility(8);
                circlePercentView.invalidate();
            }
        }
    }
}
