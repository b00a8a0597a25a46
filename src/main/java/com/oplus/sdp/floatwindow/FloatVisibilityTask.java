/*
 * Runnable that shows or resets the ball helper's circular progress ring, choosing the action by
 * index.
 */
package com.oplus.sdp.floatwindow;

import android.view.View;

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

    public final void run() {
        switch (index) {
            // Index 0 makes the ring visible without changing its percentage; a null ring is
            // skipped.
            case 0: {
                Intrinsics.checkNotNullParameter(helper, "this$0");
                CirclePercentView circlePercentView = helper.circleProgress;
                if (circlePercentView != null) {
                    circlePercentView.setVisibility(View.VISIBLE);
                }
                return;
            }
            // Any index other than 0 writes 0 directly to the percentage field rather than calling
            // setPercentage, then hides the ring, the same steps PercentUpdateTask takes for 100
            // and above.
            default: {}
            Intrinsics.checkNotNullParameter(helper, "this$0");
            CirclePercentView circlePercentView = helper.circleProgress;
            if (circlePercentView != null) {
                circlePercentView.percentage = 0.0f;
                // The ring is gone, so it takes no space. invalidate redraws it with the zeroed
                // percentage.
                circlePercentView.setVisibility(View.GONE);
                circlePercentView.invalidate();
            }
        }
    }
}
