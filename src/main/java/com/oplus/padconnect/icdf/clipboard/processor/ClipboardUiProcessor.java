/*
 * Shows at most one clipboard transfer dialog at a time and keeps it in step with the transfer.
 * process refuses the host app itself, and any request made while a dialog is showing or another
 * run is in flight. Otherwise runProcess, on the main thread, fetches the dialog info, shows a
 * loading or progress dialog, schedules a speed check and registers a file transfer callback. The
 * static accessors let the handler and that callback reach private state. dismissDialog cancels
 * pending messages, drops the info and unregisters the callback.
 */
package com.oplus.padconnect.icdf.clipboard.processor;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.oplus.padconnect.icdf.clipboard.data.ClipboardDialogInfo;
import com.oplus.padconnect.icdf.clipboard.data.ClipboardDialogInfoManager;
import com.oplus.padconnect.icdf.clipboard.provider.ClipboardFileManager;
import com.oplus.padconnect.icdf.clipboard.ui.ClipboardDialog;
import com.oplus.padconnect.icdf.clipboard.ui.DialogType;
import com.oplus.padconnect.icdf.clipboard.ui.LoadingClipboardDialog;
import com.oplus.padconnect.icdf.clipboard.ui.ProgressClipboardDialog;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.padconnect.ClipboardHandler;
import com.oplus.sdp.padconnect.ClipboardTransferCallback;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * For clipboard ui processor
 */
public class ClipboardUiProcessor {
    /**
     * The message what value the handler uses to recognise a speed check.
     */
    private static final int MSG_CHECK_TRANSFER_SPEED = 1;
    /**
     * One minute, in milliseconds, between speed checks.
     */
    private static final long MSG_DELAY = 60000L;
    /**
     * Bundle key that carries the remaining count inside each speed-check message.
     */
    private static final String KEY_REMAIN_COUNT = "remain_count";

    private static final String TAG = "ClipboardUiProcessor";
    private Context mContext;
    private Handler mUiHandler;
    private DialogInterface.OnClickListener mOutClickListener;
    private DialogInterface.OnClickListener mDialogClickListener =
            (dialog, which) -> handleNegativeClick(dialog, which);
    private ClipboardDialog mCurrentDialog;
    private ClipboardDialogInfo mCurrentDialogInfo;
    /**
     * Set to true by process and reset on both exit paths of runProcess. Quick repeated copies
     * therefore cannot start two runs before a dialog is showing.
     */
    private final AtomicBoolean mProcessing = new AtomicBoolean(false);

    private ClipboardFileManager.ClipboardFileTransferCallback mFileTransferCallback =
            new ClipboardTransferCallback(this);

    /**
     * Constructor
     *
     * @param context context
     */
    public ClipboardUiProcessor(Context context) {
        mContext = context;
        // Bound to the main looper, so posted actions and delayed speed checks run on the UI
        // thread.
        mUiHandler = new ClipboardHandler(this, Looper.getMainLooper());
    }

    // Accessors used by the handler and the file transfer callback

    public static ClipboardDialogInfo getCurrentDialogInfo(ClipboardUiProcessor processor) {
        return processor.mCurrentDialogInfo;
    }

    public static void checkTransferSpeed(ClipboardUiProcessor processor, long remainCount) {
        processor.checkTransferSpeed(remainCount);
    }

    public static void dismissDialog(ClipboardUiProcessor processor) {
        processor.dismissDialog();
    }

    public static boolean isTransferCompleted(ClipboardUiProcessor processor) {
        return processor.isTransferCompleted();
    }

    public static void updateUi(ClipboardUiProcessor processor, ClipboardDialogInfo info) {
        processor.updateUi(info);
    }

    public static void handleNegativeClick(ClipboardUiProcessor processor, DialogInterface dialog, int which) {
        processor.handleNegativeClick(dialog, which);
    }

    /**
     * Does nothing once the dialog is gone. The percent is (remainCount - lastRemainCount) * 100 /
     * totalCount with integer division. With a total of 1000, a difference of 5 gives 0 and
     * dismisses the dialog, while a difference of 10 gives 1 and schedules another check carrying
     * lastRemainCount.
     */
    private void checkTransferSpeed(long remainCount) {
        if (!isShowing() || mCurrentDialogInfo == null) {
            PadConnectLog.logWarning(TAG, "checkTransferSpeed: dialog is dismiss, return");
            return;
        }
        long totalCount = mCurrentDialogInfo.getTotalCount();
        long lastRemainCount = mCurrentDialogInfo.getRemainCont();
        //一分钟内至少1%传输量才算正常
        long transferCount = remainCount - lastRemainCount;
        PadConnectLog.logDebug(TAG, "checkTransferSpeed: transferCount=" + transferCount
                + ", totalCount=" + totalCount);
        long percent = transferCount * 100 / totalCount;
        PadConnectLog.logDebug(TAG, "checkTransferSpeed: transferSpeed=" + percent);
        if (percent >= 1) {
            //transferSpeed < 1% 时消失，否则向后继续轮询
            sendCheckTransferSpeedMsg(lastRemainCount);
        } else {
            // The outside listener is told as if the negative button had been pressed, and then
            // the dialog is closed.
            notifyDialogClick(mCurrentDialog.getDialog(), DialogInterface.BUTTON_NEGATIVE);
            dismissDialog();
        }
    }

    private void dismissDialog() {
        // Runs on the UI thread. When no dialog is showing it returns at once, so a second call
        // does nothing.
        runOnUiThread(() -> {
            PadConnectLog.logDebug(TAG, "dismissDialog");
            if (!isShowing()) {
                return;
            }
            mCurrentDialog.dismiss();
            PadConnectLog.logDebug(TAG, "dismissDialog: dialog has dismissed");
            // Clearing all messages cancels the pending speed check so it cannot fire after
            // dismissal.
            mUiHandler.removeCallbacksAndMessages(null);
            mCurrentDialogInfo = null;
            ClipboardFileManager.getInstance().unregisterFileTransferCallback(mFileTransferCallback);
        });
    }

    /**
     * Every type other than LOADING gets a progress dialog.
     */
    private ClipboardDialog getClipboardDialog(DialogType dialogType) {
        if (dialogType == DialogType.LOADING) {
            return new LoadingClipboardDialog(mContext, mDialogClickListener);
        } else {
            return new ProgressClipboardDialog(mContext, mDialogClickListener);
        }
    }

    private boolean isShowing() {
        return mCurrentDialog != null && mCurrentDialog.isShowing();
    }

    /**
     * Counts as complete only when info exists and its remaining count is exactly 0.
     */
    private boolean isTransferCompleted() {
        return mCurrentDialogInfo != null && mCurrentDialogInfo.getRemainCont() == 0L;
    }

    private void handleNegativeClick(DialogInterface dialog, int which) {
        PadConnectLog.logDebug(TAG, "click negative button on clipboard dialog, which=" + which);
        notifyDialogClick(dialog, which);
        dismissDialog();
    }

    /**
     * Must run on the UI thread because it shows a dialog. Null info releases the flag and shows
     * nothing. A total of 0 shows the dialog but schedules no speed check.
     */
    public void runProcess(DialogInterface.OnClickListener outClickListener, String packageName, Uri uri) {
        mOutClickListener = outClickListener;
        mCurrentDialogInfo = ClipboardDialogInfoManager.getInstance().getClipboardDialogInfo(mContext, packageName, uri);
        if (mCurrentDialogInfo == null) {
            PadConnectLog.logWarning(TAG, "process: mCurrentDialogInfo is null, return");
            mProcessing.compareAndSet(true, false);
            return;
        }
        PadConnectLog.logDebug(TAG, "process: mCurrentDialogInfo=" + mCurrentDialogInfo);
        mCurrentDialog = getClipboardDialog(mCurrentDialogInfo.getDialogType());
        mCurrentDialog.show();
        PadConnectLog.logDebug(TAG, "process: dialog is shown");
        if (mCurrentDialogInfo.getTotalCount() > 0) {
            sendCheckTransferSpeedMsg(mCurrentDialogInfo.getRemainCont());
        } else {
            PadConnectLog.logWarning(TAG, "process: unable to trigger timeout logic");
        }
        ClipboardFileManager.getInstance().registerFileTransferCallback(mFileTransferCallback);
        // The flag is released only after the dialog is showing, so later process calls are then
        // blocked by isShowing instead.
        mProcessing.compareAndSet(true, false);
    }

    private void notifyDialogClick(DialogInterface dialog, int which) {
        if (mOutClickListener != null) {
            mOutClickListener.onClick(dialog, which);
        }
    }

    /**
     * Runs the action inline on the main thread; from any other thread it posts the action to the
     * main-looper handler.
     */
    private void runOnUiThread(Runnable action) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            action.run();
        } else {
            mUiHandler.post(action);
        }
    }

    /**
     * The message targets mUiHandler and is delivered after MSG_DELAY, with the remaining count
     * stored in its data bundle.
     */
    private void sendCheckTransferSpeedMsg(long remainCount) {
        PadConnectLog.logDebug(TAG, "sendCheckTransferSpeedMsg: " + remainCount);
        Message msg = Message.obtain(mUiHandler);
        msg.what = MSG_CHECK_TRANSFER_SPEED;
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_REMAIN_COUNT, remainCount);
        msg.setData(bundle);
        mUiHandler.sendMessageDelayed(msg, MSG_DELAY);
    }

    /**
     * Only a progress dialog is updated. Progress is 100 minus the remaining percentage; for
     * example, 250 left of 1000 gives 100 - 25 = 75.
     */
    private void updateUi(ClipboardDialogInfo info) {
        if (mCurrentDialog instanceof ProgressClipboardDialog) {
            ((ProgressClipboardDialog) mCurrentDialog).update(
                    100 - (int) (info.getRemainCont() * 100 / info.getTotalCount()));
        }
    }

    /**
     * Process clipboard data
     *
     * @param packageName   package name
     * @param uri           clipboard data uri
     * @param outClickListener click listener of the dialog's button
     */
    public void process(String packageName, Uri uri, DialogInterface.OnClickListener outClickListener) {
        PadConnectLog.logDebug(TAG, "process: start to show dialog");
        // A request naming this app's own package is refused.
        if (mContext.getPackageName().equals(packageName)) {
            PadConnectLog.logWarning(TAG, "process: host app can not show dialog, return");
            return;
        }
        // compareAndSet claims the flag only when it is false, and it is not attempted at all
        // while a dialog is showing.
        if (!isShowing() && this.mProcessing.compareAndSet(false, true)) {
            //添加mProcessing，防止短时间内重复copy，导致展示两个弹窗
            runOnUiThread(() ->
                    this.runProcess(outClickListener, packageName, uri));
        } else {
            PadConnectLog.logWarning(TAG, "process: dialog is showing or processing, return");
        }
    }
}
