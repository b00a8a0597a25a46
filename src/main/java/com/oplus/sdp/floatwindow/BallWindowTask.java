package com.oplus.sdp.floatwindow;

import android.view.View;

import com.oplus.padconnect.cast.ui.CirclePercentView;

/**
 * Runs on the ball window's handler. kind 1 resets the transfer percentage of the ball to 0; any
 * other kind makes the percentage view visible.
 */
public final class BallWindowTask implements Runnable {
    public final BallFloatingWindowHelper helper;
    public final int kind;

    public BallWindowTask(BallFloatingWindowHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public final void run() {
        CirclePercentView circlePercentView = helper.circleProgress;
        if (circlePercentView == null) {
            return;
        }
        if (kind == 1) {
            circlePercentView.percentage = 0.0f;
            circlePercentView.invalidate();
        } else {
            circlePercentView.setVisibility(View.VISIBLE);
        }
    }
}
