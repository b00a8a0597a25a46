/*
 * Click listener for the minimized floating window that reopens the normal window through
 * BallFloatingWindowHelper.showNormalWindow. Every index value takes the same path.
 */
package com.oplus.sdp.floatwindow;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.dialog2.PadConnectLog;

public final class MinFloatClickListener implements View.OnClickListener {

    public final BallFloatingWindowHelper helper;
    public final Context context;
    public final int index;

    /**
     * context is passed to showNormalWindow; helper is only null-checked on each click.
     */
    public MinFloatClickListener(BallFloatingWindowHelper ballFloatingWindowHelper, Context context, int index) {
        this.index = index;
        this.helper = ballFloatingWindowHelper;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        switch(index) {
            case 0: {
                Intrinsics.checkNotNullParameter(helper, "this$0");
                Intrinsics.checkNotNullParameter(context, "$context");
                PadConnectLog.logInfo("BallFloatingWindowHelper", "click min float");
                // A click while the helper reports an animation running is logged and dropped, so
                // taps during a transition have no effect.
                if (!BallFloatingWindowHelper.isAnimationIdle()) {
                    PadConnectLog.logInfo("BallFloatingWindowHelper", "animation was running");
                } else {
                    BallFloatingWindowHelper.showNormalWindow(context);
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(helper, "this$0");
                Intrinsics.checkNotNullParameter(context, "$context");
                PadConnectLog.logInfo("BallFloatingWindowHelper", "click min float");
                if (!BallFloatingWindowHelper.isAnimationIdle()) {
                    PadConnectLog.logInfo("BallFloatingWindowHelper", "animation was running");
                } else {
                    BallFloatingWindowHelper.showNormalWindow(context);
                }
            }
        }
    }

}
