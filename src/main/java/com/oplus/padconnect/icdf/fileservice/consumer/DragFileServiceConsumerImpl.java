/*
 * Drives file transfers between a tablet and a connected phone in both directions, one file at a
 * time, and ends a completed receive by dragging the received files into the app on screen. The
 * public sendFile and receiveFile methods store the list and queue a start message on
 * mFileHandler. doHandlerMessage then sends or reads the first file. Each finished file triggers
 * doNextSendTask or doNextReceiveTask, which queue the next file or finish. A cancel request only
 * sets a flag on the manager; the per-chunk and per-file callbacks check that flag and reset the
 * shared indices, totals and URI list.
 */
package com.oplus.padconnect.icdf.fileservice.consumer;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.oplus.padconnect.icdf.fileservice.FileServiceUtils;
import com.oplus.padconnect.icdf.fileservice.ReceiveFileFromPhoneManager;
import com.oplus.padconnect.icdf.fileservice.SendFileToPhoneManager;
import com.oplus.padconnect.protocol.SynergyCmd;
import com.oplus.padconnect.protocol.filetransfer.TransferFileInfo;
import com.oplus.padconnect.util.FileInfo;
import com.oplus.padconnect.icdf.fileservice.SendFileManager;
import com.oplus.sdp.notification.CommonUtils;
import com.oplus.sdp.notification.FileChunk;
import com.oplus.sdp.notification.FileTransferInfo;
import com.oplus.sdp.floatwindow.FloatWindowManager;
import com.oplus.sdp.floatwindow.FloatingWindowHelper;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.dialog2.SystemUtils;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.socket.SocketServerHolder;
import com.oplus.sdp.statistic.PadStatistics;
import com.oplus.sdp.stream.CancelableObserver;

import io.grpc.stub.StreamObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Keeps separate state for each direction. The create index, list and written total belong to
 * sending; the read index, list and read total belong to receiving. The callback classes reach
 * this state through the static accessors below.
 */
public class DragFileServiceConsumerImpl extends FileServiceConsumerImpl {
    /**
     * Milliseconds that doHandlerMessage waits before starting a send after MSG_CREATE_FILE
     * arrives.
     */
    private static final int DELAY_TIME = 200;

    private static final int MSG_CREATE_FILE = 9;

    private static final int MSG_CREATE_NEXT_FILE = 10;

    private static final int MSG_READ_FILE = 7;

    private static final int MSG_READ_NEXT_FILE = 8;

    private static final float PROGRESS_MAX = 100.0f;

    private static final int STATUS_NO_SPACE_RECEIVER = 4;

    private static final int STATUS_SUCCESS_RECEIVER = 0;

    private static final String TAG = "DragFileServiceConsumer";

    /**
     * Matches a whole activity component name: one fixed package, one of four module names with
     * the matching activity name, and a trailing run of digits.
     */
    private static final String WPS_ACTIVITY_PATTERN =
            "cn\\.wps\\.moffice_eng/cn\\.wps\\.moffice\\.(writer|presentation|spreadsheet|pdf)\\.multiactivity\\.(Writer|Presentation|Spreadsheet|PDFReader)\\d+";

    private static final Pattern WPS_ACTIVITY_REGEX = Pattern.compile(WPS_ACTIVITY_PATTERN);

    private List<FileInfo> mCreateFileInfoList = new ArrayList<>();

    private int mCreateCurrentFileIndex = 0;

    /**
     * Bytes received across the current receive list; reported to statistics when the list
     * completes and reset to 0 then or on cancel.
     */
    private long mReadTotalLength;

    private int mReadCurrentFileIndex = 0;

    private long mFileListTotalSize;

    private long mFileListTotalSizeToPhone;

    private List<TransferFileInfo> mReadFileList = new ArrayList<>();

    /**
     * Bytes written across the current send list, the counterpart of mReadTotalLength for sending.
     */
    private long mWroteTotalLength;

    /**
     * Kept so doCancelReceiveTask can cancel the stream of the file being read; it is replaced on
     * every readSingleFile call.
     */
    private StreamObserver mReceiveFileDataStreamObserver;

    /**
     * Counts received files whose final length matched the announced size; reset to 0 when a new
     * receive list starts.
     */
    private int mTransSuccessFileNum = 0;

    private int mPhoneStatus = 0;

    /**
     * URIs of files received intact during the current list; copied and handed to the drag at the
     * end, cleared on finish or cancel.
     */
    private List<String> mFilesUriList = new ArrayList<>();

    // Accessors used by the transfer callback classes of this package.
    public static int getCreateCurrentFileIndex(DragFileServiceConsumerImpl impl) {
        return impl.mCreateCurrentFileIndex;
    }

    public static List<FileInfo> getCreateFileInfoList(DragFileServiceConsumerImpl impl) {
        return impl.mCreateFileInfoList;
    }

    public static long getFileListTotalSize(DragFileServiceConsumerImpl impl) {
        return impl.mFileListTotalSize;
    }

    public static long getFileListTotalSizeToPhone(DragFileServiceConsumerImpl impl) {
        return impl.mFileListTotalSizeToPhone;
    }

    public static int getPhoneStatus(DragFileServiceConsumerImpl impl) {
        return impl.mPhoneStatus;
    }

    public static long getReadTotalLength(DragFileServiceConsumerImpl impl) {
        return impl.mReadTotalLength;
    }

    public static long getWroteTotalLength(DragFileServiceConsumerImpl impl) {
        return impl.mWroteTotalLength;
    }

    public static void setCreateCurrentFileIndex(DragFileServiceConsumerImpl impl, int createCurrentFileIndex) {
        impl.mCreateCurrentFileIndex = createCurrentFileIndex;
    }

    public static void setPhoneStatus(DragFileServiceConsumerImpl impl, int phoneStatus) {
        impl.mPhoneStatus = phoneStatus;
    }

    public static void setReadTotalLength(DragFileServiceConsumerImpl impl, long readTotalLength) {
        impl.mReadTotalLength = readTotalLength;
    }

    public static void setWroteTotalLength(DragFileServiceConsumerImpl impl, long wroteTotalLength) {
        impl.mWroteTotalLength = wroteTotalLength;
    }

    public static void callDoCancelReceiveTask(DragFileServiceConsumerImpl impl) {
        impl.doCancelReceiveTask();
    }

    public static void callDoCancelSendTask(DragFileServiceConsumerImpl impl) {
        impl.doCancelSendTask();
    }

    public static void callDoNextReceiveTask(DragFileServiceConsumerImpl impl) {
        impl.doNextReceiveTask();
    }

    public static void callDoNextSendTask(DragFileServiceConsumerImpl impl) {
        impl.doNextSendTask();
    }

    public static void callReadFileOnCompletedCallBack(DragFileServiceConsumerImpl impl,
            TransferFileInfo fileInfo, String uriFileName, long startTime) {
        impl.readFileOnCompletedCallBack(fileInfo, uriFileName, startTime);
    }

    public static void callReadFileOnNextCallBack(FileChunk chunk, DragFileServiceConsumerImpl impl,
            TransferFileInfo fileInfo, String uriFileName) {
        impl.readFileOnNextCallBack(fileInfo, uriFileName, chunk);
    }

    public static void callTransferError(DragFileServiceConsumerImpl impl) {
        impl.transferError();
    }

    public static void callStartDragToThirdApp(DragFileServiceConsumerImpl impl, ArrayList<String> filesPath) {
        impl.runDragFileToThirdApp(filesPath);
    }

    /**
     * Turns each string into a Uri and gives the whole list to the helper registered as
     * "float_window_normal", which performs the drag.
     */
    private void dragFileToThirdApp(List<String> files) {
        PadConnectLog.logDebug("DragFileServiceConsumer", "dragFileToThirdApp ");
        List<Uri> uris = new ArrayList<>();
        for (String file : files) {
            uris.add(Uri.parse(file));
        }
        FloatWindowManager.getHelper("float_window_normal").handleFileDrag(uris);
    }

    /**
     * Starts a send list. It resets the index and byte total, sends the phone a command describing
     * every file before the first file is created, and then starts the statistics timer. With an
     * empty list, get(0) throws before anything is sent; the exception is caught and only logged.
     */
    private void createFileMessage(boolean isDragToPhone) {
        try {
            PadConnectLog.logDebug("DragFileServiceConsumer", "MSG_CREATE_FILE");
            mCreateCurrentFileIndex = 0;
            mWroteTotalLength = 0;
            FileInfo fileInfo = mCreateFileInfoList.get(mCreateCurrentFileIndex);
            FileServiceUtils.sendFileCmdToPhone(mCreateFileInfoList);
            if (isDragToPhone) {
               SendFileToPhoneManager.getInstance().startTransFerAnimation();
            }
            createSingleFile(fileInfo, isDragToPhone);
            PadStatistics.startFileTransfer();
        } catch (Exception e) {
            PadConnectLog.logDebug("DragFileServiceConsumer", "MSG_CREATE_FILE exception "+e);
        }
    }

    /**
     * Continues a send at mCreateCurrentFileIndex, which doNextSendTask has already advanced. An
     * index at or past the list size ends the transfer through abnormalExit instead of creating a
     * file.
     */
    private void createNextFileMessage(boolean isDragToPhone) {
        try {
            PadConnectLog.logDebug("DragFileServiceConsumer", "MSG_CREATE_NEXT_FILE");
            if (mCreateCurrentFileIndex >= mCreateFileInfoList.size()) {
                SendFileToPhoneManager.getInstance().abnormalExit();
                PadConnectLog.logDebug("DragFileServiceConsumer", "file num error!");
                return;
            }
            FileInfo fileInfo = mCreateFileInfoList.get(mCreateCurrentFileIndex);
            createSingleFile(fileInfo, isDragToPhone);
        } catch (Exception e) {
            PadConnectLog.logDebug("DragFileServiceConsumer", "MSG_CREATE_NEXT_FILE exception "+e);
        }
    }

    /**
     * Shows one-based progress only when createFile reports success. For example, index 0 of a
     * three-file list shows 1 of 3, and index 2 shows 3 of 3.
     */
    private void createSingleFile(FileInfo fileInfo, boolean isDragToPhone) {
        try {
            boolean isReturnSuccess = createFile(fileInfo, isDragToPhone, new FileTransferObserver(this, fileInfo));
            if (isReturnSuccess) {
                SendFileToPhoneManager.getInstance().currentAndTotalTransmissionFileNum(mCreateCurrentFileIndex + 1, mCreateFileInfoList.size());
            }
        } catch (Exception e) {
            PadConnectLog.logDebug("DragFileServiceConsumer", "createSingleFile "+e);
        }
    }

    /**
     * Clears all receive state and sets the shown progress to 0. It then cancels the stream of the
     * file being read, which needs the stored observer to be a CancelableObserver.
     */
    private void doCancelReceiveTask() {
        mReadTotalLength = 0;
        FileServiceUtils.removeProgressNotification();
        mFilesUriList.clear();
        mReadCurrentFileIndex = 0;
        sFileServiceConsumerHelper.transmissionOver();
        ReceiveFileFromPhoneManager.getInstance().refreshTransmissionProgress(0.0f);
        if (mReceiveFileDataStreamObserver != null) {
            ((CancelableObserver) mReceiveFileDataStreamObserver).requestStream.cancel("cancel", new Throwable());
        }
    }

    /**
     * Undoes the send state: the byte total, the index, the sending flags on both managers, the
     * notification and the URI list. No stream is cancelled here.
     */
    private void doCancelSendTask() {
        PadConnectLog.logDebug("DragFileServiceConsumer", "onCancel index = " + mCreateCurrentFileIndex);
        mWroteTotalLength = 0;
        SendFileToPhoneManager.getInstance().setSendingStateToPhone(false);
        FileServiceUtils.removeProgressNotification();
        SendFileManager.getInstance().setIsPadSendingToPhone(false);
        mCreateCurrentFileIndex = 0;
        mFilesUriList.clear();
        sFileServiceConsumerHelper.transmissionOver();
        SendFileToPhoneManager.getInstance().refreshTransmissionProgress(0.0f);
    }

    /**
     * Runs after each received file ends, whether it succeeded or failed. The index is advanced
     * first, so the checks below see the next file. Lost casting takes priority over a cancel, and
     * a cancel takes priority over continuing.
     */
    private void doNextReceiveTask() {
        mReadCurrentFileIndex++;
        PadConnectLog.logDebug("DragFileServiceConsumer", "doReadTaskFinal index = " + mReadCurrentFileIndex);
        if (!ConnectPadState.isCasting()) {
            PadConnectLog.logDebug("DragFileServiceConsumer", "The screen is disconnected");
            ReceiveFileFromPhoneManager.getInstance().abnormalExit();
            return;
        }
        // Runs before the cancel check, so files already written are picked up even if the task is
        // then cancelled.
        FileServiceUtils.refreshFile(mContext);
        if (ReceiveFileFromPhoneManager.getInstance().isCanceled()) {
            PadConnectLog.logDebug("DragFileServiceConsumer", "doNextReceiveTask receive task is canceled!");
            doCancelReceiveTask();
            return;
        }
        // The next file's index is still in range; mComplete is cleared before the next read is queued.
        if (mReadCurrentFileIndex < mReadFileList.size()) {
            mComplete = false;
            mFileHandler.sendEmptyMessage(MSG_READ_NEXT_FILE);
            PadConnectLog.logDebug("DragFileServiceConsumer", "read file next");
        } else {
            // For example, with three files the index goes 1 and 2 (read next), then 3, which
            // equals the size and finishes the list. An index past the size only resets to 0, with
            // no completion command or drag.
            if (mReadCurrentFileIndex == mReadFileList.size()) {
                PadConnectLog.logDebug("DragFileServiceConsumer", "read file all completed");
                PadStatistics.endFileTransfer(mContext, -1, mReadTotalLength);
                mReadTotalLength = 0;
                FileServiceUtils.removeProgressNotification();
                ReceiveFileFromPhoneManager.getInstance().transmissionOver();
                sendReceiveCompleteCmd();
                // Copied so that clearing mFilesUriList below does not empty the list handed to
                // the drag, which runs later on the main looper.
                List<String> filesPath = new ArrayList<>(mFilesUriList);
                startDragToThirdApp((ArrayList<String>)filesPath);
                PadConnectLog.logDebug("DragFileServiceConsumer", "filesPath" + filesPath);
                mFilesUriList.clear();
                PadConnectLog.logDebug("DragFileServiceConsumer", "onFileOpenSaved");
            }
            mReadCurrentFileIndex = 0;
        }
    }

    /**
     * The send counterpart of doNextReceiveTask. It advances the index, then checks in order: lost
     * casting, a cancel, more files to send, or completion.
     */
    private void doNextSendTask() {
        mCreateCurrentFileIndex++;
        PadConnectLog.logDebug("DragFileServiceConsumer", "doWriteTaskFinal index = " + mCreateCurrentFileIndex);
        if (!ConnectPadState.isCasting()) {
            PadConnectLog.logDebug("DragFileServiceConsumer", "The screen is disconnected");
            SendFileToPhoneManager.getInstance().abnormalExit();
            return;
        } else if (SendFileToPhoneManager.getInstance().isCanceled()) {
            PadConnectLog.logDebug("DragFileServiceConsumer", "onCancel index = " + mCreateCurrentFileIndex);
            doCancelSendTask();
            return;
        } else if (mCreateCurrentFileIndex < mCreateFileInfoList.size()) {
            // Sent empty, so doHandlerMessage passes false as isDragToPhone to
            // createNextFileMessage.
            mFileHandler.sendEmptyMessage(MSG_CREATE_NEXT_FILE);
            PadConnectLog.logDebug("DragFileServiceConsumer", "Write file next");
            return;
        } else {
            PadConnectLog.logDebug("DragFileServiceConsumer", "Write file all onCompleted");
            // Statistics get the byte total before it is reset; the index is reset last so a new
            // sendFile starts from 0.
            PadStatistics.endFileTransfer(mContext, -1, mWroteTotalLength);
            mWroteTotalLength = 0;
            FileServiceUtils.removeProgressNotification();
            SendFileToPhoneManager.getInstance().transmissionOver();
            SendFileManager.getInstance().setIsPadSendingToPhone(false);
            sendSendCompleteCmd();
            mCreateCurrentFileIndex = 0;
            return;
        }
    }

    /**
     * Needs the whole string to match the pattern, not just part of it.
     */
    public static boolean isWPSDoc(String packageName){
        return WPS_ACTIVITY_REGEX.matcher(packageName).matches();
    }

    /**
     * The send starts before its statistics event is counted. The direction sets transferType to 1
     * (drag to phone) or 3.
     */
    private void onCreateFileWithStatistics(boolean isDragToPhone) {
        createFileMessage(isDragToPhone);
        if (isDragToPhone) {
            PadConnectLog.logDebug("StatisticEvent", "startNearbyConnect");
            PadStatistics.transferType = 1;
            PadStatistics.addEventCount(mContext, "CHR_PAD_SHARE_TO_PHONE");
        } else {
            PadConnectLog.logDebug("StatisticEvent", "startNearbyConnect");
            PadStatistics.transferType = 3;
            PadStatistics.addEventCount(mContext, "CHR_PAD_DRAG_TO_PHONE");
        }
    }

    /**
     * Starts a receive list. The free-space check covers only the first file's size;
     * readNextFileMessage repeats it for each later file. When space runs out, showNoSpace is
     * called and nothing further is queued.
     */
    private void readFileMessage() {
        try {
            PadConnectLog.logDebug("DragFileServiceConsumer", "MSG_READ_FILE");
            mReadCurrentFileIndex = 0;
            mTransSuccessFileNum = 0;
            TransferFileInfo fileInfo = mReadFileList.get(mReadCurrentFileIndex);
            if (CommonUtils.getFreeStorageSpace() < fileInfo.mFileSize) {
                showNoSpace();
                return;
            }
            // The cancel flag is reset only at the start of a new list, so a cancel raised during
            // one list is not carried into the next.
            ReceiveFileFromPhoneManager.getInstance().resetCancel();
            String uriFileName = FileServiceUtils.createFileByFileName(fileInfo.mFileName);
            if (!TextUtils.isEmpty(uriFileName)) {
                ReceiveFileFromPhoneManager.getInstance().currentAndTotalTransmissionFileNum(mReadCurrentFileIndex + 1, mReadFileList.size());
                readSingleFile(fileInfo, uriFileName);
                PadStatistics.startFileTransfer();
                return;
            }
            // A file that could not be created still counts in the progress numbering. The error
            // toast is shown and doNextReceiveTask moves on to the next file.
            ReceiveFileFromPhoneManager.getInstance().currentAndTotalTransmissionFileNum(mReadCurrentFileIndex + 1, mReadFileList.size());
            transferError();
            doNextReceiveTask();
        } catch (Exception e) {
            PadConnectLog.logDebug("DragFileServiceConsumer", "MSG_READ_FILE exception "+e);
        }
    }

    /**
     * Keeps the elapsed time at least 1 ms, so a file that finishes within the same millisecond
     * still gives a positive duration.
     */
    private void readFileOnCompletedCallBack(TransferFileInfo fileInfo, String uriFileName, long startTime) {
        speedDebugLog(fileInfo.mFileSize, Math.max(1L, System.currentTimeMillis() - startTime), "writeFileForPad");
        PadConnectLog.logDebug("DragFileServiceConsumer", "readSingleFile.onCompleted mLastReadLength = " + mLastReadLength + " filesize = " + fileInfo.mFileSize);
        // A file whose received length differs from its announced size is deleted and left out of
        // the URI list. The loop still goes on to the next file.
        if (mLastReadLength != fileInfo.mFileSize) {
            PadConnectLog.logDebug("DragFileServiceConsumer", "readSingleFile file size error ");
            FileServiceUtils.deleteFileByUri(mContext, uriFileName);
        } else {
            mFilesUriList.add(uriFileName);
            mTransSuccessFileNum++;
        }
        mComplete = true;
        sFileServiceConsumerHelper.transmissionOver();
        doNextReceiveTask();
    }

    /**
     * Checks the cancel flag at every chunk. A partly written file is deleted and the store
     * refreshed before the receive state is reset.
     */
    private void readFileOnNextCallBack(TransferFileInfo fileInfo, String uriFileName, FileChunk chunk) {
        PadConnectLog.logDebug("DragFileServiceConsumer", "readSingleFile.onNext");
        if (ReceiveFileFromPhoneManager.getInstance().isCanceled()) {
            PadConnectLog.logDebug("DragFileServiceConsumer", "onNext receive task is canceled!");
            if (mLastReadLength != fileInfo.mFileSize) {
                FileServiceUtils.deleteFileByUri(mContext, uriFileName);
            }
            FileServiceUtils.refreshFile(mContext);
            doCancelReceiveTask();
            return;
        }
        // Each chunk goes to the shared helper, which writes it to uriFileName and reports
        // progress through DragReadProgressCallBack.
        ReceiveFileFromPhoneManager.getInstance().setReceiveFileFromPhoneState(true);
        ReceiveFileFromPhoneManager.getInstance().setIsMaterialFlow(false);
        sFileServiceConsumerHelper.receiveFile(mContext, uriFileName, chunk, new DragReadProgressCallBack(chunk, this, fileInfo, uriFileName), fileInfo.mFileSize);
    }

    /**
     * Reads the file at the index that doNextReceiveTask has already advanced. Unlike
     * readFileMessage, progress is shown before the target file is created.
     */
    private void readNextFileMessage() {
        try {
            PadConnectLog.logDebug("DragFileServiceConsumer", "MSG_READ_NEXT_FILE");
            if (mReadCurrentFileIndex >= mReadFileList.size()) {
                PadConnectLog.logDebug("DragFileServiceConsumer", "file num error!");
                ReceiveFileFromPhoneManager.getInstance().abnormalExit();
                return;
            }
            TransferFileInfo fileInfo = mReadFileList.get(mReadCurrentFileIndex);
            if (CommonUtils.getFreeStorageSpace() < fileInfo.mFileSize) {
                showNoSpace();
                return;
            }
            ReceiveFileFromPhoneManager.getInstance().currentAndTotalTransmissionFileNum(mReadCurrentFileIndex + 1, mReadFileList.size());
            String uriFileName = FileServiceUtils.createFileByFileName(fileInfo.mFileName);
            if (!TextUtils.isEmpty(uriFileName)) {
                readSingleFile(fileInfo, uriFileName);
            } else {
                transferError();
                doNextReceiveTask();
            }
        } catch (Exception e) {
            PadConnectLog.logDebug("DragFileServiceConsumer", "MSG_READ_NEXT_FILE exception "+e);
        }
    }

    private void runDragFileToThirdApp(ArrayList<String> filesPath){
        dragFileToThirdApp(filesPath);
    }

    /**
     * Posts the error toast to mHandler, so it is shown on that handler's thread whichever thread
     * reports the error.
     */
    private void transferError() {
        mHandler.post(new TransferErrorToastTask(this));
    }


    /**
     * Only marks the receive as cancelled and tells the phone. The local cleanup happens later,
     * when readFileOnNextCallBack or doNextReceiveTask sees the flag.
     */
    public void cancelReceiveFile() {
        PadConnectLog.logDebug("DragFileServiceConsumer", "cancelReadFile");
        ReceiveFileFromPhoneManager.getInstance().cancel();
        sendReceiveCancelCmd();
    }

    /**
     * Only marks the send as cancelled and tells the phone; doNextSendTask notices the flag after
     * the current file ends.
     */
    public void cancelSendFile() {
        PadConnectLog.logDebug("DragFileServiceConsumer", "cancelCreateFile");
        SendFileToPhoneManager.getInstance().cancel();
        sendSendCancelCmd();
    }

    /**
     * Drops both lists, clears the sending and receiving states and the notification, then sends
     * the phone an "enddragfile" command with an empty body.
     */
    @Override
    public void doDestroy() {
        mCreateFileInfoList = null;
        mReadFileList = null;
        SendFileToPhoneManager.getInstance().setSendingStateToPhone(false);
        ReceiveFileFromPhoneManager.getInstance().setReceiveFileFromPhoneState(false);
        FileServiceUtils.removeProgressNotification();
        SynergyCmd dragCmd =
                new SynergyCmd.Builder().setType("enddragfile").setBody("").build();
        SocketServerHolder.server.sendSynergyCmd(dragCmd);
    }

    @Override
    public void doHandlerMessage(Message msg) {
        Object payload = msg.obj;
        boolean isDragToPhone;
        // msg.obj must be a Boolean or null. MSG_READ_NEXT_FILE and MSG_CREATE_NEXT_FILE are sent
        // empty here, so they always see false.
        if (payload != null) {
            isDragToPhone = (Boolean)payload;
        } else {
            isDragToPhone = false;
        }
        // Only MSG_CREATE_FILE uses the Boolean read above. Read messages and unknown codes ignore
        // it.
        switch (msg.what) {
            case MSG_READ_FILE:
                PadConnectLog.logDebug("StatisticEvent", "startNearbyConnect");
                // The receive direction uses transferType 4, alongside 1 and 3 for sends.
                PadStatistics.transferType = 4;
                PadStatistics.addEventCount(mContext, "CHR_PHONE_DRAG_TO_PAD");
                readFileMessage();
                return;
            case MSG_READ_NEXT_FILE:
                readNextFileMessage();
                return;
            case MSG_CREATE_FILE:
                // The send starts DELAY_TIME ms later on mHandler rather than on mFileHandler. The
                // lambda captures this message's isDragToPhone value.
                mHandler.postDelayed(() -> onCreateFileWithStatistics(isDragToPhone), DELAY_TIME);
                return;
            case MSG_CREATE_NEXT_FILE:
                createNextFileMessage(isDragToPhone);
                return;
            default:
                return;
        }
    }

    /**
     * Logs the top activity and returns true in every case, so startDragToThirdApp always takes
     * its drag branch.
     */
    public boolean isSupportDrag() {
        StringLogHelper.appendAndLog(new StringBuilder("currentActivity "), SystemUtils.getTopActivity(mContext), "DragFileServiceConsumer");
        return true;
    }

    /**
     * Resets the helper's written length before each file, so the length check in
     * readFileOnCompletedCallBack covers just this file. The start time is captured for the speed
     * log.
     */
    public void readSingleFile(final TransferFileInfo fileInfo, final String uriFileName) {
        PadConnectLog.logDebug("DragFileServiceConsumer", "readSingleFile: " + fileInfo.toString());
        final long startTime = System.currentTimeMillis();
        sFileServiceConsumerHelper.initWroteLength();
        mReceiveFileDataStreamObserver = new DragReadFileObserver(this, fileInfo, uriFileName, startTime);
        readFile(fileInfo, uriFileName, mReceiveFileDataStreamObserver);
    }

    /**
     * Returns without doing anything when the shared sFileConsumer is null. Otherwise it replaces
     * the read list, computes the list's total size for progress, and starts the receive through
     * MSG_READ_FILE.
     */
    public void receiveFile(List<TransferFileInfo> readFileList) {
        PadConnectLog.logDebug("DragFileServiceConsumer", "readFile: ");
        if (FileServiceConsumerImpl.sFileConsumer == null) {
            PadConnectLog.logDebug("DragFileServiceConsumer", "mFileConsumer == null!");
            return;
        }
        // Empties the previous list object before the field is pointed at readFileList.
        mReadFileList.clear();
        mReadFileList = readFileList;
        mFileListTotalSize = FileServiceUtils.getTotalFileSize(readFileList);
        mFileHandler.sendEmptyMessage(MSG_READ_FILE);
        // Resets the percentage on the minimized float window, if one exists, so the new transfer
        // starts from zero.
        FloatingWindowHelper floatWindow = FloatWindowManager.getHelper("float_window_minimize");
        if (floatWindow != null) {
            floatWindow.resetBallPercentage();
        }
    }

    /**
     * Mirrors receiveFile for sending. The list's total size for the phone is computed before the
     * start message is queued.
     */
    public void sendFile(List<FileInfo> createFileInfoList, boolean isDragToPhone) {
        PadConnectLog.logDebug("DragFileServiceConsumer", "createFile: " + createFileInfoList.toString());
        if (FileServiceConsumerImpl.sFileConsumer == null) {
            PadConnectLog.logDebug("DragFileServiceConsumer", "mFileConsumer == null!");
            return;
        }
        mCreateFileInfoList.clear();
        mCreateFileInfoList = createFileInfoList;
        mFileListTotalSizeToPhone = FileServiceUtils.getTotalFileSizeToPhone(createFileInfoList);
        Message message = new Message();
        message.what = MSG_CREATE_FILE;
        // doHandlerMessage reads this Boolean back for MSG_CREATE_FILE only.
        message.obj = isDragToPhone;
        mFileHandler.sendMessage(message);
        FloatingWindowHelper floatWindow = FloatWindowManager.getHelper("float_window_minimize");
        if (floatWindow != null) {
            floatWindow.resetBallPercentage();
        }
    }

    /**
     * Notifications are turned off when the files are dragged. The drag runs on the main looper,
     * while this method is reached from the receive callbacks.
     */
    public void startDragToThirdApp(ArrayList<String> filesUriList) {
        boolean supportDrag = isSupportDrag();
        StringLogHelper.appendBoolAndLog(new StringBuilder("supportDrag2: "), supportDrag, "DragFileServiceConsumer");
        if (supportDrag) {
            FileServiceUtils.setNeedNotificationFlag(false);
            new Handler(Looper.getMainLooper()).post(() -> runDragFileToThirdApp(filesUriList));
            return;
        }
        FileServiceUtils.setNeedNotificationFlag(true);
    }

    /**
     * Resets the written length before each file. DragWriteObserver gets the start time for
     * timing, and DragSendFileListener handles the send events.
     */
    public void writeSingleFile(final FileTransferInfo writeFileTask) {
        PadConnectLog.logDebug("DragFileServiceConsumer", "padWriteSingleFile");
        final long startTime = System.currentTimeMillis();
        sFileServiceConsumerHelper.initWroteLength();
        writeFile(writeFileTask, new DragWriteObserver(this, writeFileTask, startTime), new DragSendFileListener(this));
    }
}
