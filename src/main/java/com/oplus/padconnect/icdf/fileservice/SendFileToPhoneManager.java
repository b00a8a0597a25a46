/*
 * Tracks whether a pad-to-phone file transfer is running or cancelled, and relays transfer events
 * to two cached floating windows: a normal window and a minimized ball window. Both helpers are
 * looked up through FloatWindowManager by refreshCurrentFloatingWindow, and every event method
 * skips a helper that is still null. The only exception is refreshTransmissionProgress, which
 * looks up the minimized helper itself when it is missing. The shared instance is reached through
 * getInstance.
 */
package com.oplus.padconnect.icdf.fileservice;

import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.dialog4.SendFileHolder;
import com.oplus.sdp.floatwindow.BallFloatingWindowHelper;
import com.oplus.sdp.floatwindow.DragFileHelper;
import com.oplus.sdp.floatwindow.DragFileRunnable;
import com.oplus.sdp.floatwindow.FloatVisibilityTask;
import com.oplus.sdp.floatwindow.FloatWindowManager;
import com.oplus.sdp.floatwindow.FloatingWindowHelper;

public class SendFileToPhoneManager {

    private static final String TAG = "SendFileToPhoneManager";

    /**
     * Cleared by cancel, abnormalExit and transmissionOver; set only through
     * setSendingStateToPhone.
     */
    private boolean isSending = false;

    /**
     * Once set by cancel, this stays true until setSendingStateToPhone(true) starts a new send.
     */
    private boolean mCancel = false;

    /**
     * Stays null until refreshCurrentFloatingWindow runs, so events arriving before that call do
     * not reach the window.
     */
    private FloatingWindowHelper windowHelper;

    private FloatingWindowHelper minWindowHelper;

    // Used by the singleton holder to create the instance
    public SendFileToPhoneManager(int unused) {
        // The argument is ignored; this simply delegates to the private constructor.
        this();
    }

    private SendFileToPhoneManager() {
    }

    public static SendFileToPhoneManager getInstance() {
        return SendFileHolder.sendFileManager;
    }

    public void cancel() {
        mCancel = true;
        isSending = false;
    }

    public boolean isCanceled() {
        return mCancel;
    }
    
    public void refreshCurrentFloatingWindow() {
        // Both helpers are replaced on each call, so call this again after the floating windows
        // change.
        windowHelper = FloatWindowManager.getHelper("float_window_normal");
        minWindowHelper = FloatWindowManager.getHelper("float_window_minimize");
    }

    public void startTransFerAnimation() {
        PadConnectLog.logDebug(TAG, "startTransFerAnimation");
        if (windowHelper != null) {
            DragFileHelper dragHelper = windowHelper.getDropTargetView();
            // The animation runs through the drop target's handler, not on the caller's thread.
            dragHelper.handler.post(new DragFileRunnable(dragHelper, 0));
            PadConnectLog.logInfo("DragFileInWindowHelper","PhoneToPad startTransFerAnimation");
        }
    }

    public void abnormalExit() {
        PadConnectLog.logDebug(TAG, "abnormalExit");
        // Only the sending flag is cleared here; mCancel keeps whatever value it had.
        setSendingStateToPhone(false);
        if (windowHelper != null) {
            windowHelper.getDropTargetView().closeCopyView();
            PadConnectLog.logInfo("DragFileInWindowHelper","PhoneToPad abnormalExit");
        }
        if (minWindowHelper != null) {
            BallFloatingWindowHelper ballHelper = minWindowHelper.ballFloatingWindowHelper;
            PadConnectLog.logInfo("BallFloatingWindowHelper", "resetPercentage ");
            // This posts the same FloatVisibilityTask as cancelTransFile does, on the ball
            // helper's main handler.
            ballHelper.mainHandler.post(new FloatVisibilityTask(ballHelper, 1));
        }
    }

    public void cancelTransFile() {
        PadConnectLog.logDebug(TAG, "cancelTransFile");
        if (windowHelper != null) {
            windowHelper.getFullScreenView().cancelTransFile();
        }
        if (minWindowHelper != null) {
            BallFloatingWindowHelper ballHelper = minWindowHelper.ballFloatingWindowHelper;
            PadConnectLog.logInfo("BallFloatingWindowHelper", "resetPercentage ");
            ballHelper.mainHandler.post(new FloatVisibilityTask(ballHelper, 1));
        }
    }

    public void transmissionOver() {
        PadConnectLog.logInfo(TAG, "PadToPhone transmissionOver");
        // Progress is forced to 100 first, so both windows show completion even if the last update
        // was lower, for example 97.5.
        refreshTransmissionProgress(100.0F);
        setSendingStateToPhone(false);
        if (windowHelper != null) {
            windowHelper.getFullScreenView().transmissionOver();
        }
    }

    public boolean getSendingStateToPhone() {
        // Every read writes a log line, so polling this method floods the log.
        StringLogHelper.appendBoolAndLog(new StringBuilder("isSending = "), isSending, TAG);
        return isSending;
    }

    public void setSendingStateToPhone(boolean state) {
        this.isSending = state;
        // Only a true state resets the cancel flag, so a false state still lets isCanceled report
        // an earlier cancel.
        if (this.isSending) {
            mCancel = false;
        }
    }

    public void currentAndTotalTransmissionFileNum(int currentNum, int total) {
        PadConnectLog.logInfo(TAG,
                "PadToPhone currentTransmissionFileNum: " + currentNum
                        + "toatalTransmissionFileNum: " + total);
        if (windowHelper != null) {
            windowHelper.getFullScreenView().currentTransmissionFileCurrentAndTotal(currentNum, total);
        }
    }

    public void refreshTransmissionProgress(float progress) {
        if (windowHelper != null) {
            DragFileHelper primaryTarget = windowHelper.getFullScreenView();
            switch (primaryTarget.mode) {
                case 0:
                    primaryTarget.view.setProgress(progress);
                    break;
                default:
                    primaryTarget.view.setProgress(progress);
                    break;
            }
        }
        if (minWindowHelper != null) {
            minWindowHelper.notifyBallProgress(progress);
        } else {
            minWindowHelper = FloatWindowManager.getHelper("float_window_minimize");
            if (minWindowHelper != null) {
                minWindowHelper.notifyBallProgress(progress);
            }
        }
    }
}
