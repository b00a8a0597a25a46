/*
 * Turns transfer events into updates on a TransferringFileView by posting small tasks to a Handler
 * bound to the context's main looper, so the view changes on the main thread whichever thread
 * calls in. The mode fixed at construction picks the runnable for the finish and cancel steps:
 * mode 0 uses CopyViewRunnable, and any other mode uses DragFileRunnable. Progress and display
 * calls are posted as KeyEventTask and MultiActionTask instead. CopyViewRunnable and
 * DragFileRunnable read and clear the public copying flag.
 */
package com.oplus.sdp.floatwindow;

import android.content.Context;
import android.os.Handler;

import com.oplus.padconnect.cast.ui.TransferringFileView;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.task.KeyEventTask;
import com.oplus.sdp.task.MultiActionTask;
import com.oplus.sdp.util2.StringUtils;

public final class DragFileHelper {
    /**
     * The finish, cancel and close tasks set this to false, and the close tasks change the view
     * only while it is true.
     */
    public boolean copying;
    /**
     * Mode 0 routes finish and cancel to CopyViewRunnable and passes kind 1 to KeyEventTask; any
     * other value uses DragFileRunnable and passes kind 2.
     */
    public final int mode;
    public final TransferringFileView view;
    public final Handler handler;

    /**
     * Both branches keep the view and create the main-looper handler; a null context fails the
     * Kotlin null check before getMainLooper is reached.
     */
    public DragFileHelper(TransferringFileView view, Context context, int mode) {
        this.mode = mode;
        if (mode != 1) {
            Intrinsics.checkNotNullParameter(context, "context");
            this.view = view;
            handler = new Handler(context.getMainLooper());
            return;
        }
        Intrinsics.checkNotNullParameter(context, "context");
        this.view = view;
        handler = new Handler(context.getMainLooper());
    }

    public final void cancelTransFile() {
        switch (mode) {
            case 0:
                {
                    // Kind 2 lands in CopyViewRunnable's default case, which matches
                    // DragFileRunnable kind 2, so both modes clear copying and call
                    // cancelTransfer.
                    handler.post(new CopyViewRunnable(this, 2));
                    StringUtils.logDebugBoolean("PadToPhone cancelTransFile ", copying, "DragFileInWindowHelper");
                    return;
                }
            default:
                {
                    handler.post(new DragFileRunnable(this, 2));
                    StringUtils.logDebugBoolean("PadToPhone cancelTransFile ", copying, "DragFileInWindowHelper");
                    return;
                }
        }
    }

    public final void closeCopyView() {
        // Uses DragFileRunnable kind 3 whatever the mode; that is the guarded close, the same step
        // as CopyViewRunnable kind 1, which closeCopyToPhoneView uses.
        handler.post(new DragFileRunnable(this, 3));
    }

    public final void closeCopyToPhoneView() {
        StringUtils.logDebugBoolean("closeCopyToPhoneView ", copying, "DragFileInWindowHelper");
        handler.post(new CopyViewRunnable(this, 1));
    }

    public final void currentTransmissionFileCurrentAndTotal(int current, int total) {
        switch (mode) {
            case 0:
                {
                    handler.post(new KeyEventTask(current, total, 1, this));
                    PadConnectLog.logInfo("DragFileInWindowHelper",
                            "PadToPhone currentTransmissionFileCurrentAndTotal: " + current + " and " + total);
                    return;
                }
            default:
                {
                    PadConnectLog.logInfo("DragFileInWindowHelper",
                            "PadToPhone currentTransmissionFileCurrentAndTotal: " + current + " and " + total);
                    handler.post(new KeyEventTask(current, total, 2, this));
                    return;
                }
        }
    }

    public final void displayCopyView(int count) {
        handler.post(new MultiActionTask(count, 5, this));
    }

    public final void displayCopyToPadView(int count) {
        StringUtils.logDebugBoolean("PadToPhone displayCopyToPadView ", copying, "DragFileInWindowHelper");
        handler.post(new MultiActionTask(count, 4, this));
    }

    public final void transmissionOver() {
        switch (mode) {
            case 0:
                {
                    handler.post(new CopyViewRunnable(this, 0));
                    PadConnectLog.logInfo("DragFileInWindowHelper", "PadToPhone transmissionOver");
                    return;
                }
            default:
                {
                    handler.post(new DragFileRunnable(this, 1));
                    PadConnectLog.logInfo("DragFileInWindowHelper", "PhoneToPad transmissionOver");
                    return;
                }
        }
    }
}
