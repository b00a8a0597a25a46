/*
 * Runs one of five deferred connect-UI tasks, chosen by mode, and casts target to the type that
 * task needs. Mode 0 needs a DialogDismissListener whose owner is a DialogRunnable, 1 a
 * DeviceInfoWrapper, 2 a ConnectStateReceiver, 3 a DeviceConnectListener, and any other mode a
 * TransferringFileView. A target of the wrong type throws ClassCastException when run. Callers
 * such as DialogDismissListener post instances to a handler.
 */
package com.oplus.sdp.connectui;

import com.oplus.sdp.link.LinkManager;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.oplus.padconnect.cast.ui.DeviceConnectActivity;
import com.oplus.padconnect.cast.ui.DeviceConnectListener;
import com.oplus.padconnect.cast.ui.TransferringFileView;
import com.oplus.padconnect.linkmanager.ConnectUtil;
import com.oplus.padconnect.linkmanager.bean.DeviceInfoWrapper;
import com.oplus.sdp.databus.LinkManagerHolder;
import com.oplus.sdp.dialog2.DeviceConnectState;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.floatwindow.FloatWindowManager;
import com.oplus.sdp.floatwindow.FloatingWindowHelper;

/**
 * Runnable for several deferred tasks of the connect UI, selected by mode
 *
 */
public final class MultiTaskRunnable implements Runnable {
    private static final int FINISH_ACTIVITY_RUNNABLE_MODE = 0;
    private static final int ALLOW_CONNECT_RELAY_RUNNABLE_MODE = 1;
    private static final int BIND_SIGNAL_RUNNABLE_MODE = 2;
    private static final int CONNECT_FAILED_RUNNABLE_MODE = 3;

    public final int mode;

    public final Object target;

    public MultiTaskRunnable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }


    /**
     * Shortcut for mode 1, whose task answers the confirmation for the wrapped device with false.
     */
    public MultiTaskRunnable(DeviceInfoWrapper deviceInfoWrapper) {
        mode = ALLOW_CONNECT_RELAY_RUNNABLE_MODE;
        target = deviceInfoWrapper;
    }

    @Override
    public void run() {
        switch (mode) {
            case FINISH_ACTIVITY_RUNNABLE_MODE:
                runFinishActivityRunnable();
                break;
            case ALLOW_CONNECT_RELAY_RUNNABLE_MODE:
                runAllowConnectRelayRunnable();
                break;
            case BIND_SIGNAL_RUNNABLE_MODE:
                runBindSignalRunnable();
                break;
            case CONNECT_FAILED_RUNNABLE_MODE:
                runConnectFailedRunnable();
                break;
            default:
                runTransferringViewRunnable();
                break;
        }
    }

    private void runFinishActivityRunnable() {
        PadConnectLog.logDebug("DeviceConnectActivity", "finish");
        // Finishes the activity first and then clears pendingRunnable, so the activity no longer
        // refers to this task once it has run.
        DialogDismissListener listener = (DialogDismissListener) target;
        ((DialogRunnable) listener.owner).activity.finish();
        ((DialogRunnable) listener.owner).activity.pendingRunnable = null;
    }

    private void runTransferringViewRunnable() {
        TransferringFileView view = (TransferringFileView) target;
        Handler handler = view.getHandler();
        // Reposts itself on the view's handler, so each run schedules the next one refreshInterval
        // later. The loop stops once getHandler returns null, as it does while the view is not
        // attached to a window.
        if (handler != null) {
            handler.postDelayed(this, view.refreshInterval);
        }
        View progressView = view.progressAnimation;
        ViewGroup.LayoutParams layoutParams = progressView != null ? progressView.getLayoutParams() : null;
        if (layoutParams != null) {
            // The float width is truncated toward zero, for example 120.7 becomes 120 pixels.
            layoutParams.width = (int) view.progressWidth;
        }
        if (progressView != null) {
            progressView.requestLayout();
        }
        // Only the helper registered as float_window_normal is refreshed; if none is registered,
        // this step is skipped.
        FloatingWindowHelper floatingWindowHelper = FloatWindowManager.getHelper("float_window_normal");
        if (floatingWindowHelper != null) {
            floatingWindowHelper.refreshFullScreenSwitch(false, false);
        }
    }

    private void runAllowConnectRelayRunnable() {
        // Answers the pending confirmation for this device with false, where the agree listener
        // passes true.
        LinkManagerHolder.linkManager.requestConfirm((DeviceInfoWrapper) target, false);
    }

    private void runBindSignalRunnable() {
        // The receiver's activity gets a new DeviceConnectCallback of variant 7, which is handed
        // to the QR message request.
        DeviceConnectActivity activity = ((ConnectStateReceiver) target).activity;
        activity.getClass();
        ConnectUtil.getQrMessage(new DeviceConnectCallback(activity, 7));
    }

    private void runConnectFailedRunnable() {
        DeviceConnectActivity activity = ((DeviceConnectListener) target).activity;
        activity.changeViewState(DeviceConnectState.CONNECT_FAILED);
    }
}
