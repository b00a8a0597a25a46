/*
 * Tracks files arriving from the phone over the file service and drives receive-side progress,
 * notifications and statistics. getInstance starts the provider and registers the callback, and
 * events then arrive per transaction id. writeFileCallBack opens a FileServiceHelper and stores it
 * in the map, onNextCallBack writes each chunk through it, and onCompletedCallBack or
 * onErrorCallBack closes and removes it before counting the file off in SendFileManager. The
 * current path, size and timing fields are shared by all transactions, so they reflect only the
 * most recent one. destroy unregisters the callback and removes a partly written file.
 */
package com.oplus.padconnect.icdf.fileservice.provider;

import io.grpc.Status;
import com.google.gson.Gson;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.heytap.accessory.BaseJobAgent;
import com.oplus.padconnect.icdf.fileservice.FileServiceUtils;
import com.oplus.padconnect.icdf.fileservice.ReceiveFileFromPhoneManager;
import com.oplus.padconnect.icdf.fileservice.SendFileManager;
import com.oplus.padconnect.protocol.SynergyCmd;
import com.oplus.padconnect.protocol.filetransfer.FileTransferCmdBody;
import com.oplus.padconnect.protocol.filetransfer.TransferFileInfo;

import com.oplus.sdp.dialog2.HandlerThreadManager;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.fileservice.FileServiceCallback;
import com.oplus.sdp.fileservice.MessageRunnable;
import com.oplus.sdp.floatwindow.FloatWindowManager;
import com.oplus.sdp.floatwindow.FloatingWindowHelper;
import com.oplus.sdp.handler.FileWriteHandler;
import com.oplus.sdp.notification.FileChunk;
import com.oplus.sdp.notify.NotificationHelper2;
import com.oplus.sdp.socket.SocketServerHolder;
import com.oplus.sdp.statistic.PadStatistics;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class FileServiceManager {
    /**
     * Serves both as the step for the remaining-file count and as the offset that makes the
     * current file index 1-based.
     */
    private static final int BASE_ONE = 1;

    private static final String TAG = "FileServiceManager";

    private Context mContext = null;

    private FileServiceProvider mFileServiceProvider = null;

    /**
     * Keyed by the transaction id the callbacks pass; an entry exists from write start until
     * completion or error.
     */
    private ConcurrentHashMap<Integer, FileServiceHelper> mWriteFileHelperMap = new ConcurrentHashMap<>();

    /**
     * Reset to null at each write start and set from the helper on completion or error; destroy
     * reads it to decide whether to delete a partial file.
     */
    private String mCurrentFilePath = null;

    private long mTotalTime = 0;

    /**
     * Holds the latest chunk's length, not a running sum; completion adds it to mTotalFileSize and
     * checks the file against it.
     */
    private long mFileSize = 0;

    /**
     * Sum over one batch, reset when the first file starts and passed to statistics when the last
     * file completes.
     */
    private long mTotalFileSize = 0;

    private long mStartTime = 0;

    private long mLastWroteLen = 0;

    public FileServiceManager(Context context) {
        mContext = context;
    }

    /**
     * Passed to FileServiceProvider.getInstance from getInstance.
     */
    private final BaseJobAgent.RequestAgentCallback mFileServiceProviderCallback = new FileServiceCallback(this);

    /**
     * Registered with FileServiceImpl in getInstance and cleared in destroy.
     */
    private FileServiceImpl.CallBack mFileServiceCallBack = new FileServiceCallBackImpl(this);

    // Static accessors used by the callback classes.
    public static void refreshWriteProgress(int totalWroteLen) {
        // The progress fraction comes from FileServiceUtils, using the written length and the
        // batch's total file count, and is then pushed to ReceiveFileFromPhoneManager.
        refreshTransmissionProgress(totalWroteLen);
    }

    public static Context getContext(FileServiceManager manager) {
        return manager.mContext;
    }

    public static String getCurrentFilePath(FileServiceManager manager) {
        return manager.mCurrentFilePath;
    }

    public static long getFileSize(FileServiceManager manager) {
        return manager.mFileSize;
    }

    public static long getLastWroteLen(FileServiceManager manager) {
        return manager.mLastWroteLen;
    }

    public static ConcurrentHashMap getWriteFileHelperMap(FileServiceManager manager) {
        return manager.mWriteFileHelperMap;
    }

    public static void setCurrentFilePath(FileServiceManager manager, String currentFilePath) {
        manager.mCurrentFilePath = currentFilePath;
    }

    public static void setFileServiceProvider(FileServiceManager manager, FileServiceProvider fileServiceProvider) {
        manager.mFileServiceProvider = fileServiceProvider;
    }

    public static void setLastWroteLen(FileServiceManager manager, long lastWroteLen) {
        manager.mLastWroteLen = lastWroteLen;
    }

    public static void invokeCancelReceiveTask(FileServiceManager manager) {
        manager.doCancelReceiveTask();
    }

    public static void invokeOnCompleted(FileServiceManager manager, int transactionId) {
        manager.onCompletedCallBack(transactionId);
    }

    public static void invokeOnError(FileServiceManager manager, int transactionId, Throwable tr) {
        manager.onErrorCallBack(transactionId, tr);
    }

    public static void invokeOnNext(FileServiceManager manager, int transactionId, FileChunk fileChunk) {
        manager.onNextCallBack(transactionId, fileChunk);
    }

    public static void invokeWriteFileCallBack(FileServiceManager manager, int transactionId,
            FileServiceImpl.InvokerStatus invokerStatus) {
        manager.writeFileCallBack(transactionId, invokerStatus);
    }

    private static void refreshTransmissionProgress(int totalWroteLen) {
        float fileTransmissionProgress = FileServiceUtils.getFileTransmissionProgress(totalWroteLen,
                SendFileManager.getInstance().getTotalFileNum());
        ReceiveFileFromPhoneManager.getInstance().refreshTransmissionProgress(fileTransmissionProgress);
    }

    /**
     * Sends the peer a file_transfer command with cmd 1005, no files left and one entry whose
     * fields are all empty. It then clears the local batch, marks receiving as off and removes the
     * progress notification.
     */
    private void doCancelReceiveTask() {
        FileTransferCmdBody fileTransferCmdBody = new FileTransferCmdBody();
        Gson jsonSerializer = new Gson();
        fileTransferCmdBody.mCmd = 1005;
        fileTransferCmdBody.mLeftNum = 0;
        fileTransferCmdBody.mFiles = new ArrayList<>();
        TransferFileInfo fileInfo = new TransferFileInfo();
        fileInfo.mFileName = "";
        fileInfo.mFileSize = 0;
        fileInfo.mFileMd5 = "";
        fileInfo.mImgBase64 = "";
        fileInfo.mFileUri = "";
        fileTransferCmdBody.mFiles.add(fileInfo);

        SynergyCmd cmd = new SynergyCmd.Builder()
                .setType("file_transfer")
                .setBody(jsonSerializer.toJson(fileTransferCmdBody))
                .build();
        SocketServerHolder.server.sendSynergyCmd(cmd);
        SendFileManager.getInstance().clear();
        ReceiveFileFromPhoneManager.getInstance().setReceiveFileFromPhoneState(false);
        FileServiceUtils.removeProgressNotification();
    }

    /**
     * Closes a successful transaction by recording its timing, ending the write with code 0 and
     * counting the file off. Once no files remain it finishes the batch, and finally it keeps or
     * deletes the file depending on checkFileTransferResult.
     */
    private void onCompletedCallBack(int transactionId) {
        mTotalTime = System.currentTimeMillis() - mStartTime;
        mTotalFileSize += mFileSize;
        PadConnectLog.logDebug(TAG, "onCompleted: transactionId " + transactionId + " total size = "
                + mFileSize + " , total time = " + mTotalTime);

        FileServiceHelper helper = mWriteFileHelperMap.get(transactionId);
        // A completion for an unknown id throws NullPointerException here, after the time and size
        // have already been added.
        Objects.requireNonNull(helper);
        mCurrentFilePath = helper.getFilePath();
        // Without a path nothing is closed or counted, so the helper stays in the map and the
        // remaining count is not decremented.
        if (mCurrentFilePath == null) {
            return;
        }

        if (mWriteFileHelperMap.get(transactionId) != null) {
            mWriteFileHelperMap.get(transactionId).writeFileEnd(0);
            mWriteFileHelperMap.remove(transactionId);
        }

        updateReceiveFileNum();
        // Zero after the decrement means this was the last file; with 3 files, for example, the
        // third completion takes the count from 1 to 0.
        int fileNum = SendFileManager.getInstance().getFileNum();
        if (fileNum == 0) {
            int transferType = PadStatistics.transferType;
            PadConnectLog.logDebug("StatisticEvent", "startNearbyConnect");
            PadStatistics.transferType = 2;
            PadStatistics.addEventCount(mContext, "CHR_PHONE_SHARE_TO_PAD");
            PadStatistics.endFileTransfer(mContext, -1, mTotalFileSize);

            PadConnectLog.logDebug(TAG, "onCompleted: all file over");
            // The completion notification is skipped after a cancel, but the batch is still
            // finished.
            if (!ReceiveFileFromPhoneManager.getInstance().isCanceled()) {
                PadConnectLog.logDebug(TAG, "showReceiveCompleteNotification()");
                NotificationHelper2.getInstance().showReceiveCompleteNotification(SendFileManager.getInstance().getTotalFileNum());
            }
            finishReceiveFile();
        }

        PadConnectLog.logDebug(TAG, "onCompleted mCurrentFilePath = " + mCurrentFilePath);
        // This check runs after finishReceiveFile, so on the last file the progress notification
        // is already removed before a failed file is deleted.
        if (FileServiceUtils.checkFileTransferResult(mCurrentFilePath, mFileSize, mContext)) {
            FileServiceUtils.refreshFile(mContext);
        } else {
            FileServiceUtils.deleteFileByUri(mContext, mCurrentFilePath);
        }
    }

    /**
     * Shared end-of-batch cleanup, used by completion, error and destroy.
     */
    private void finishReceiveFile() {
        FileServiceUtils.removeProgressNotification();
        ReceiveFileFromPhoneManager.getInstance().transmissionOver();
        SendFileManager.getInstance().clear();
    }

    /**
     * A null throwable is ignored entirely, which leaves the helper in the map and the count
     * unchanged. Otherwise the gRPC status code is read from the throwable, the helper is closed
     * with code 1 and removed, and any partial file is deleted both by path and by URI.
     */
    private void onErrorCallBack(int transactionId, Throwable tr) {
        if (tr == null) {
            return;
        }
        Status.Code errorCode = Status.fromThrowable(tr).getCode();
        PadConnectLog.logDebug(TAG, "onError: " + errorCode + " transactionId " + transactionId);

        FileServiceHelper helper = mWriteFileHelperMap.get(transactionId);
        mCurrentFilePath = helper != null ? helper.getFilePath() : null;

        if (mWriteFileHelperMap.get(transactionId) != null) {
            mWriteFileHelperMap.get(transactionId).writeFileEnd(1);
            mWriteFileHelperMap.remove(transactionId);
        }

        PadConnectLog.logDebug(TAG, "mCurrentFilePath: " + mCurrentFilePath);
        if (mCurrentFilePath != null) {
            FileServiceUtils.deleteFileByPath(mContext, Uri.parse(mCurrentFilePath));
            FileServiceUtils.deleteFileByUri(mContext, mCurrentFilePath);
        }
        // A CANCELLED status turns the notification flag off, while any other code is only logged.
        if (errorCode.equals(Status.Code.CANCELLED)) {
            FileServiceUtils.setNeedNotificationFlag(false);
        } else {
            PadConnectLog.logError(TAG, "Back up PAD file");
        }
        // A failed file still counts off, so a batch of 2 with one error and one completion
        // reaches zero and finishes.
        updateReceiveFileNum();
        if (SendFileManager.getInstance().getFileNum() == 0) {
            finishReceiveFile();
        }
    }

    private void onNextCallBack(int transactionId, FileChunk fileChunk) {
        mFileSize = fileChunk.getLength();

        if (mWriteFileHelperMap.get(transactionId) != null) {
            FileServiceHelper helper = mWriteFileHelperMap.get(transactionId);
            Objects.requireNonNull(helper);
            // Each chunk gets a new FileWriteHandler carrying the transaction id, 9 and this
            // manager; chunks for unknown ids are dropped.
            helper.writeFile(mContext, fileChunk, new FileWriteHandler(transactionId, 9, this), mFileSize);
        }
    }

    /**
     * The count is decremented with a floor at zero: a count of 0 stays 0, so extra callbacks
     * cannot drive it negative.
     */
    private void updateReceiveFileNum() {
        int number = SendFileManager.getInstance().getFileNum();

        PadConnectLog.logDebug(TAG, "updateReceiveFileNum number =  " + number);
        if (number > 0) {
            SendFileManager.getInstance().setFileNum(number - BASE_ONE);
        }
    }

    /**
     * If the receive was cancelled, this sends the cancel command and opens no helper. Otherwise
     * it marks receiving as on, registers a helper for the id, resets the per-file state and works
     * out this file's 1-based index.
     */
    private void writeFileCallBack(int transactionId, FileServiceImpl.InvokerStatus invokerStatus) {
        if (ReceiveFileFromPhoneManager.getInstance().isCanceled()) {
            doCancelReceiveTask();
            PadConnectLog.logDebug(TAG, "writeFile isCanceled");
            return;
        }
        PadConnectLog.logDebug(TAG, "writeFileBegin: " + invokerStatus + " transactionId " + transactionId);
        ReceiveFileFromPhoneManager.getInstance().setReceiveFileFromPhoneState(true);
        ReceiveFileFromPhoneManager.getInstance().setIsMaterialFlow(false);
        FileServiceHelper helper = new FileServiceHelper();
        helper.writeFileBegin(null, invokerStatus);
        mWriteFileHelperMap.put(transactionId, helper);
        mCurrentFilePath = null;
        mLastWroteLen = 0;
        mStartTime = System.currentTimeMillis();
        // Index is total minus remaining plus 1; with 5 files in total, 5 remaining gives 1 and 2
        // remaining gives 4.
        int currentNum = SendFileManager.getInstance().getTotalFileNum() - SendFileManager.getInstance().getFileNum() + BASE_ONE;

        PadConnectLog.logDebug(TAG, "currentNum : " + currentNum);

        // Only the first file starts the animation and statistics, and resets the batch size sum
        // and the floating-window percentage.
        if (currentNum == BASE_ONE) {
            ReceiveFileFromPhoneManager.getInstance().startTransFerAnimation();
            PadConnectLog.logDebug(TAG, "startTransFerAnimation  ");
            PadStatistics.startFileTransfer();
            mTotalFileSize = 0;
            FloatingWindowHelper floatingWindowHelper = FloatWindowManager.getHelper("float_window_minimize");
            if (floatingWindowHelper != null) {
                floatingWindowHelper.resetBallPercentage();
            }
        }

        ReceiveFileFromPhoneManager.getInstance().currentAndTotalTransmissionFileNum(currentNum, SendFileManager.getInstance().getTotalFileNum());

        // A progress message is posted only for batches of more than one file.
        if (SendFileManager.getInstance().getTotalFileNum() > BASE_ONE) {
            HandlerThreadManager.getInstance().post(new MessageRunnable(currentNum, 0));
        }
    }

    /**
     * Unregisters the callback first so TransactionObserver stops delivering events here. It
     * deletes the last file if its path is set and fails checkFileTransferResult, tears down the
     * provider, and finishes the batch if a transfer is still flagged as running. Any exception is
     * logged, not thrown.
     */
    public void destroy() {
        PadConnectLog.logDebug(TAG, "FileServiceProvider destroy ");
        try {
            FileServiceImpl.setCallBack(null);
            if (!TextUtils.isEmpty(mCurrentFilePath) && !FileServiceUtils.checkFileTransferResult(mCurrentFilePath, mFileSize, mContext)) {
                PadConnectLog.logDebug(TAG, "checkFileTransferResult false, then delete file");
                FileServiceUtils.deleteFileByPath(mContext, Uri.parse(mCurrentFilePath));
                FileServiceUtils.deleteFileByUri(mContext, mCurrentFilePath);
                FileServiceUtils.setNeedNotificationFlag(false);
            }
            if (mFileServiceProvider != null) {
                mFileServiceProvider.destroy();
                mFileServiceProvider = null;
            }
            if (FileServiceUtils.isFileTransferring()) {
                finishReceiveFile();
            }
        } catch (Exception e) {
            PadConnectLog.logError(TAG, e.toString());
        }
    }

    /**
     * Returns nothing: when no provider is set, it asks FileServiceProvider to create one with the
     * agent callback and then registers the FileServiceImpl callback. mFileServiceProvider changes
     * only through setFileServiceProvider, so until that is called every call repeats this step. A
     * failure is only logged.
     */
    public void getInstance(Context context) {
        PadConnectLog.logDebug(TAG, "getInstance ");

        if (mFileServiceProvider == null) {
            try {
                PadConnectLog.logError(TAG, "start get FileServiceProvider instance.");
                FileServiceProvider.getInstance(context, mFileServiceProviderCallback);
                FileServiceImpl.setCallBack(mFileServiceCallBack);
            } catch (Exception e) {
                PadConnectLog.logError(TAG, "get FileServiceProvider instance " + e);
            }
        }
    }
}
