/*
 * Forwards pointer scroll-wheel events from a floating window to the sink client. Each
 * ACTION_SCROLL from a pointer-class source is logged and turned into a ScrollEventTask that runs
 * on TaskExecutor. The task carries the helper's clientId, the event position, the helper's
 * display size, and the horizontal and vertical scroll amounts.
 */
package com.oplus.sdp.floatwindow;

import android.util.Log;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.sinktask.ScrollEventTask;
import com.oplus.sdp.sinktask.SinkManager;
import com.oplus.sdp.executor.TaskExecutor;

public final class FloatScrollListener implements View.OnGenericMotionListener {

    public final FloatingWindowHelper helper;

    public FloatScrollListener(final FloatingWindowHelper floatingWindowHelper) {
        this.helper = floatingWindowHelper;
    }

    @Override
    public final boolean onGenericMotion(final View v, final MotionEvent event) {
        Intrinsics.checkNotNullParameter(this.helper, "this$0");
        // Non-pointer sources and non-scroll actions skip to the final return, so every generic
        // motion event is reported as consumed.
        if ((InputDevice.SOURCE_CLASS_POINTER & event.getSource()) != 0 && event.getAction() == MotionEvent.ACTION_SCROLL) {
            float axisValue = event.getAxisValue(MotionEvent.AXIS_VSCROLL);
            final float axisValue2 = event.getAxisValue(MotionEvent.AXIS_HSCROLL);
            final StringBuilder append = new StringBuilder("onGenericMotionEvent() scroll, vAxisValue: ");
            append.append(axisValue);
            append.append("  hAxisValue: ");
            append.append(axisValue2);
            append.append("  x: ");
            append.append(event.getX());
            append.append("  y: ");
            append.append(event.getY());
            PadConnectLog.logDebug("FloatingWindowHelper", append.toString());
            final SinkManager instance = SinkManager.getInstance();

            final int clientId = this.helper.clientId;
            instance.getClass();
            Log.i("SinkManager", "sendScrollEvent client " + clientId);

            // Both axis values are truncated to int before this test. A scroll of 0.6 on both axes
            // becomes 0 and 0 and is dropped with an error log, while -1.3 becomes -1 and is sent.
            if ((int) axisValue2 != 0 || (int) axisValue != 0) {
                // Arguments go in the order client, x, y, display width, display height,
                // horizontal amount, vertical amount.
                TaskExecutor.getInstance().execute(new ScrollEventTask(clientId, (int) event.getX(), (int) event.getY(), this.helper.displayWidth, this.helper.displayHeight, (int) axisValue2, (int) axisValue));
                return true;
            }
            Log.e("SinkManager", "sendScrollEvent return cause: hScroll, vScroll is all zero");
        }
        return true;
    }

}
