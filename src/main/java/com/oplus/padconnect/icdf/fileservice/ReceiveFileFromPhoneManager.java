/*
 * Holds the pad-side state of a file received from the phone: the receiving, canceled,
 * material-flow and material-flow-started flags. It forwards progress, completion, cancellation
 * and abnormal exit to the normal and minimized floating windows, and any call on a window helper
 * is skipped when that helper is null. The helpers come from FloatWindowManager through
 * refreshCurrentFloatingWindow. Clearing the receiving flag or the material-flow flag also clears
 * the started flag, so a stopped flow no longer reports as started until setIsMaterialFlowStart is
 * called again.
 */
package com.oplus.padconnect.icdf.fileservice;

import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.dialog4.ReceiveFileHolder;
import com.oplus.sdp.floatwindow.BallFloatingWindowHelper;
import com.oplus.sdp.floatwindow.BallWindowTask;
import com.oplus.sdp.floatwindow.DragFileHelper;
import com.oplus.sdp.floatwindow.DragFileRunnable;
import com.oplus.sdp.floatwindow.FloatWindowManager;
import com.oplus.sdp.floatwindow.FloatingWindowHelper;

public class ReceiveFileFromPhoneManager {
    private static final String TAG = "ReceiveFileFromPhoneManager";
    private FloatingWindowHelper minWindowHelper;
    private boolean mCancel = false;
    private boolean mIsMaterialFlowStart = false;
    private boolean isMaterialFlow = false;
    private boolean isReceiving = false;
    private FloatingWindowHelper windowHelper;

    // Used by the singleton holder.
    public ReceiveFileFromPhoneManager(int i) {
        this();
    }

    private ReceiveFileFromPhoneManager() {
    }

    public static ReceiveFileFromPhoneManager getInstance() {
        return ReceiveFileHolder.receiveFileManager;
    }

    /**
     * Updates the normal window's drop view and the ball. With no minimized helper cached, it
     * looks that helper up by name and caches it, so a ball window created after
     * refreshCurrentFloatingWindow is still reached.
     */
    public void refreshTransmissionProgress(Float progress) {
        PadConnectLog.logDebug(TAG, "refreshTransmissionProgress : " + progress);
        FloatingWindowHelper floatingWindowHelper = this.windowHelper;
        if (floatingWindowHelper != null) {
            DragFileHelper dragFileHelper = floatingWindowHelper.getDropTargetView();
            dragFileHelper.view.setProgress(progress.floatValue());
        }
        FloatingWindowHelper floatingWindowHelper2 = this.minWindowHelper;
        if (floatingWindowHelper2 != null) {
            floatingWindowHelper2.notifyBallProgress(progress);
            return;
        }
        FloatingWindowHelper floatingWindowHelper3 = FloatWindowManager.getHelper("float_window_minimize");
        this.minWindowHelper = floatingWindowHelper3;
        if (floatingWindowHelper3 != null) {
            floatingWindowHelper3.notifyBallProgress(progress);
        }
    }

    /**
     * Unlike transmissionOver, this does not push progress to 100. It closes the copy view and
     * posts a ball reset on the ball's main handler.
     */
    public void abnormalExit() {
        PadConnectLog.logDebug(TAG, "abnormalExit");
        setReceiveFileFromPhoneState(false);
        FloatingWindowHelper floatingWindowHelper = this.windowHelper;
        if (floatingWindowHelper != null) {
            floatingWindowHelper.getDropTargetView().closeCopyView();
            PadConnectLog.logInfo("DragFileInWindowHelper", "PhoneToPad abnormalExit");
        }
        FloatingWindowHelper floatingWindowHelper2 = this.minWindowHelper;
        if (floatingWindowHelper2 != null) {
            BallFloatingWindowHelper ballHelper = floatingWindowHelper2.ballFloatingWindowHelper;
            PadConnectLog.logInfo("BallFloatingWindowHelper", "resetPercentage ");
            ballHelper.mainHandler.post(new BallWindowTask(ballHelper, 1));
        }
    }

    /**
     * Progress is pushed to 100 before the receiving flag drops, so both windows show completion
     * first.
     */
    public void transmissionOver() {
        PadConnectLog.logDebug(TAG, "transmissionOver");
        refreshTransmissionProgress(Float.valueOf(100.0f));
        setReceiveFileFromPhoneState(false);
        FloatingWindowHelper floatingWindowHelper = this.windowHelper;
        if (floatingWindowHelper != null) {
            floatingWindowHelper.getDropTargetView().transmissionOver();
        }
    }

    public boolean getReceiveFileFromPhoneState() {
        StringLogHelper.appendBoolAndLog(new StringBuilder("isReceiving: "), this.isReceiving, TAG);
        return this.isReceiving;
    }

    /**
     * Passing false also clears the started flag; passing true leaves it unchanged.
     */
    public void setReceiveFileFromPhoneState(boolean receiving) {
        this.isReceiving = receiving;
        if (!receiving) {
            this.mIsMaterialFlowStart = false;
        }
    }

    /**
     * Both lookups are by name and may return null, which turns off the matching window updates
     * until the next refresh.
     */
    public void refreshCurrentFloatingWindow() {
        this.windowHelper = FloatWindowManager.getHelper("float_window_normal");
        this.minWindowHelper = FloatWindowManager.getHelper("float_window_minimize");
    }

    public void startTransFerAnimation() {
        PadConnectLog.logDebug(TAG, "startTransFerAnimation");
        FloatingWindowHelper floatingWindowHelper = this.windowHelper;
        if (floatingWindowHelper != null) {
            DragFileHelper dragFileHelper = floatingWindowHelper.getDropTargetView();
            dragFileHelper.view.post(new DragFileRunnable(dragFileHelper, 0));
            PadConnectLog.logInfo("DragFileInWindowHelper", "PhoneToPad startTransFerAnimation");
        }
    }

    public void currentAndTotalTransmissionFileNum(int current, int total) {
        PadConnectLog.logDebug(TAG, "currentAndTotalTransmissionFileNum : " + current + "and" + total);
        FloatingWindowHelper floatingWindowHelper = this.windowHelper;
        if (floatingWindowHelper != null) {
            floatingWindowHelper.getDropTargetView().currentTransmissionFileCurrentAndTotal(current, total);
        }
    }

    /**
     * mCancel stays true until resetCancel. Unlike setReceiveFileFromPhoneState(false), this does
     * not clear the started flag.
     */
    public void cancel() {
        this.mCancel = true;
        this.isReceiving = false;
    }

    /**
     * Touches only the windows; the cancel and receiving flags are left unchanged.
     */
    public void cancelTransFile() {
        PadConnectLog.logDebug(TAG, "cancelTransFile");
        FloatingWindowHelper floatingWindowHelper = this.windowHelper;
        if (floatingWindowHelper != null) {
            floatingWindowHelper.getDropTargetView().cancelTransFile();
        }
        FloatingWindowHelper floatingWindowHelper2 = this.minWindowHelper;
        if (floatingWindowHelper2 != null) {
            BallFloatingWindowHelper ballHelper = floatingWindowHelper2.ballFloatingWindowHelper;
            PadConnectLog.logInfo("BallFloatingWindowHelper", "resetPercentage ");
            ballHelper.mainHandler.post(new BallWindowTask(ballHelper, 1));
        }
    }

    public boolean isCanceled() {
        StringLogHelper.appendBoolAndLog(new StringBuilder("isCanceled: "), this.mCancel, TAG);
        return this.mCancel;
    }

    public void resetCancel() {
        PadConnectLog.logDebug(TAG, "resetCancel");
        this.mCancel = false;
    }

    /**
     * Passing false also clears the started flag, so the flow must be marked started again after a
     * restart.
     */
    public void setIsMaterialFlow(boolean materialFlow) {
        this.isMaterialFlow = materialFlow;
        if (!materialFlow) {
            this.mIsMaterialFlowStart = false;
        }
    }

    public boolean isMaterialFlow() {
        return this.isMaterialFlow;
    }

    public void setIsMaterialFlowStart(boolean started) {
        this.mIsMaterialFlowStart = started;
    }

    public boolean isMaterialFlowStart() {
        return this.mIsMaterialFlowStart;
    }
}
