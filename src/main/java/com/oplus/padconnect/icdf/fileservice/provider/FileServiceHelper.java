/*
 * Serves the provider side of file requests: create, open and delete each answer once through an
 * InvokerResult, and incoming file data is written chunk by chunk. A write runs in the order
 * writeFileBegin, then repeated writeFile, then writeFileEnd. Between these calls the instance
 * keeps the stream, status invoker, written-byte count and path, so it handles one file at a time.
 * The first writeFile of a session creates the target from the chunk's name and opens a stream
 * sized to the file. writeFileEnd closes it and reports the final status and byte count.
 */
package com.oplus.padconnect.icdf.fileservice.provider;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.oplus.padconnect.icdf.fileservice.FileServiceProgressCallBack;
import com.oplus.padconnect.icdf.fileservice.FileServiceUtils;
import com.oplus.padconnect.icdf.fileservice.ReceiveFileFromPhoneManager;
import com.oplus.padconnect.icdf.fileservice.SendFileManager;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.notification.CommonUtils;
import com.oplus.sdp.notification.FileChunk;
import com.oplus.sdp.notification.FileTransferInfo;
import com.oplus.sdp.notification.NotifyStatus;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class FileServiceHelper {

    /**
     * Action codes that select the branch in doCommonFile.
     */
    public static final int OPEN = 2;
    public static final int CREATE = 1;
    public static final int DELETE = 3;

    /**
     * Status codes sent back to callers; doCommonFile produces only success, failed and no-space.
     */
    public static final int STATUS_FAILED = 1;
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_BUSY = 2;
    public static final int STATUS_EXCEPTION = 3;
    public static final int STATUS_NOSPACE = 4;

    /**
     * Text paired with each status in a result.
     */
    public static final String INFO_FAILED = "failed";
    public static final String INFO_SUCCESS = "success";
    public static final String INFO_BUSY = "busy";
    public static final String INFO_EXCEPTION = "exception";
    public static final String INFO_NOSPACE = "nospace";

    public static final int FILE_FLAG_ISDIR = 1;

    private static final String TAG = "FileServiceHelper";

    /**
     * 400 × 1024 = 409,600 bytes, which is both the largest output buffer and the most bytes
     * written for one chunk.
     */
    private static final int BUFFER_LENGTH = 400 * 1024;

    /**
     * Stream of the file being written; null means the next writeFile must create the file first.
     */
    private BufferedOutputStream mBufferedOutputStream = null;
    /**
     * Status channel of the current write session, replaced by writeFileBegin and used by clear.
     */
    private FileServiceImpl.InvokerStatus mInvokerStatus = null;
    /**
     * Bytes written since writeFileBegin, sent in every status.
     */
    private long mWroteLength = 0;
    /**
     * Set by writeFileBegin; generateFile fills it with the created URI only when it is still
     * null.
     */
    private String mFilePath = null;

    /**
     * Closes the stream, then sends one final status holding the byte count and shuts the invoker
     * down. If close throws, the stream reference stays set until writeFileBegin drops it.
     */
    private void clear(FileServiceImpl.InvokerStatus invokerStatus, int status) {
        if (null != mBufferedOutputStream) {
            try {
                mBufferedOutputStream.close();
                mBufferedOutputStream = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (null != invokerStatus) {
            invokerStatus.notifyStatus(FileServiceUtils.createFileStatus(status, mWroteLength));
            invokerStatus.shutdown();
        }
    }

    /**
     * 文件创建读写打开删除公共方法
     *
     * @param context           上下文对象
     * @param fileTransferInfo  文件信息
     * @param invokerResult     文件处理回调
     * @param doFileWriteAction 文件操作枚举
     * @return 返回文件地址
     */
    private String doCommonFile(Context context, FileTransferInfo fileTransferInfo, FileServiceImpl.InvokerResult invokerResult, int doFileWriteAction) {
        String currentFile = null;
        // If context, info or invoker is null, nothing is sent and null is returned.
        if (null != context && fileTransferInfo != null && invokerResult != null) {
            String info = "";
            int status = 0;
            // CREATE only checks space and leaves currentFile null, while OPEN and DELETE take the
            // path FileServiceUtils returns.
            switch (doFileWriteAction) {
                case CREATE:
                    // 创建时只检查剩余存储空间
                    if (CommonUtils.getFreeStorageSpace() < fileTransferInfo.getLength()) {
                        status = STATUS_NOSPACE;
                    }
                    break;
                case OPEN:
                    currentFile = FileServiceUtils.openFile(context, fileTransferInfo);
                    break;
                case DELETE:
                    currentFile = FileServiceUtils.deleteFile(context, fileTransferInfo);
                    break;
                default:
                    break;
            }
            NotifyStatus notifyStatus = null;
            // Only the CREATE space check sets status, so nonzero always means no space. For
            // example, a 5,000,000-byte file with 4,000,000 bytes free gets STATUS_NOSPACE.
            if (status != 0) {
                info = INFO_NOSPACE;
                notifyStatus = FileServiceUtils.createFileResult(STATUS_NOSPACE, info, currentFile);
                PadConnectLog.logDebug(TAG, "doCommonFile filed: " + info);
            } else {
                // An empty path fails every action except CREATE, which succeeds with a null path.
                if (doFileWriteAction != CREATE && TextUtils.isEmpty(currentFile)) {
                    info = INFO_FAILED;
                    notifyStatus = FileServiceUtils.createFileResult(STATUS_FAILED, info, currentFile);
                } else {
                    info = INFO_SUCCESS;
                    notifyStatus = FileServiceUtils.createFileResult(STATUS_SUCCESS, info, currentFile);
                }
            }
            // Each request gets one result, and then its invoker is shut down.
            invokerResult.notify(notifyStatus);
            invokerResult.shutdown();
            PadConnectLog.logDebug(TAG, "doCommonFile" + " " + doFileWriteAction + " " + ", currentFile = " + currentFile);
        }
        return currentFile;
    }

    /**
     * 创建文件
     *
     * @param context          上下文对象
     * @param info             文件信息
     * @param invokerResult    回调函数
     */
    public String createFile(Context context, FileTransferInfo info, FileServiceImpl.InvokerResult invokerResult) {
        // Makes nothing on disk: the answer only tells whether space suffices, and the first
        // writeFile creates the file.
        return doCommonFile(context, info, invokerResult, CREATE);
    }

    /**
     * 删除文件
     *
     * @param context          上下文对象
     * @param info             文件信息
     * @param invokerResult    回调函数
     * @return 返回删除文件的路径
     */
    public String deleteFile(Context context, FileTransferInfo info, FileServiceImpl.InvokerResult invokerResult) {
        return doCommonFile(context, info, invokerResult, DELETE);
    }

    /**
     * 获取文件路径
     *
     * @return 返回获取文件的路径
     */
    public String getFilePath() {
        return mFilePath;
    }

    /**
     * 打开文件
     *
     * @param context          上下文对象
     * @param info             文件信息
     * @param invokerResult    回调函数
     * @return 返回打开文件的路径
     */
    public String openFile(Context context, FileTransferInfo info, FileServiceImpl.InvokerResult invokerResult) {

        return doCommonFile(context, info, invokerResult, OPEN);
    }

    /**
     * 读取文件
     *
     * @param context          上下文对象
     * @param info             文件信息
     * @param invokerFile      回调函数
     */
    public String readFile(Context context, FileTransferInfo info, FileServiceImpl.InvokerFile invokerFile) {
        return null;
    }

    private void generateFile(Context context, FileChunk fileInfo, long fileTotalLen) {
        PadConnectLog.logDebug(TAG, "generateFile ");
        // An empty name or one with a '..' segment leaves the stream null, which writeFile treats
        // as nothing to write.
        if (!TextUtils.isEmpty(fileInfo.getInfo())) {
            if (hasParentReference(fileInfo.getInfo())) {
                PadConnectLog.logDebug(TAG, "generateFile invalid file name");
                return;
            }
            String uri = FileServiceUtils.createFileByFileName(fileInfo.getInfo());
            if (mFilePath == null) {
                mFilePath = uri;
            }
            PadConnectLog.logDebug(TAG, "generateFile generate by path = " + uri);
            // A failed open also leaves the stream null.
            mBufferedOutputStream = getOutputFormUri(context, Uri.parse(uri), fileTotalLen);
            if (null != mInvokerStatus) {
                // Reports readiness with the current count, which is 0 right after writeFileBegin.
                mInvokerStatus.notifyStatus(FileServiceUtils.createFileStatus(STATUS_SUCCESS, mWroteLength));
            }
        }
    }

    private static boolean hasParentReference(String name) {
        // Splits on both slash and backslash and trims each part, so 'a/../b' and 'a\ .. \b' are
        // rejected while 'a..b' is not.
        for (String part : name.split("[/\\\\]")) {
            if ("..".equals(part.trim())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取输出流
     *
     * @param context      上下文对象
     * @param uri          文件地址
     * @param fileTotalLen 文件总长度
     * @return 返回输出流，失败时为 null
     */
    private BufferedOutputStream getOutputFormUri(Context context, Uri uri, long fileTotalLen) {
        OutputStream os = null;
        BufferedOutputStream bufferedOutputStream = null;
        try {
            os = context.getContentResolver().openOutputStream(uri);
            if (os != null) {
                // The buffer is the file length capped at BUFFER_LENGTH, so 100 bytes gets 100 and
                // 1,000,000 gets 409,600. A length of 0 or less makes BufferedOutputStream throw,
                // and the catch turns that into null.
                if (fileTotalLen > BUFFER_LENGTH) {
                    bufferedOutputStream = new BufferedOutputStream(os, BUFFER_LENGTH);
                } else {
                    int length = (int) fileTotalLen;
                    bufferedOutputStream = new BufferedOutputStream(os, length);
                }
            }
        } catch (Exception e) {
            PadConnectLog.logDebug(TAG, "getOutputFormUri error" + e.toString());
            // The raw stream is closed only when wrapping it failed, so the caller never gets null
            // with a stream left open.
            if (bufferedOutputStream == null && os != null) {
                try {
                    os.close();
                } catch (Exception closeException) {
                    PadConnectLog.logDebug(TAG, "getOutputFormUri close error" + closeException.toString());
                }
            }
        }
        return bufferedOutputStream;
    }

    private BufferedOutputStream getOutputFromPath(Context context, String path, FileChunk fileChunk, long fileTotalLen) {
        BufferedOutputStream bufferedOutputStream = null;
        try {
            if (fileTotalLen > BUFFER_LENGTH) {
                bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(path), BUFFER_LENGTH);
            } else {
                int length = (int) fileTotalLen;
                bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(path), length);
            }
        } catch (Exception e) {
            PadConnectLog.logDebug(TAG, "getOutputFormPath error" + e.toString());
        }
        return bufferedOutputStream;
    }

    /**
     * 写文件初始化
     *
     * @param filePath          文件地址
     * @param callBackInvoker   回调函数
     */
    public void writeFileBegin(String filePath, FileServiceImpl.InvokerStatus callBackInvoker) {
        // Starts a new file by replacing the invoker and the path and resetting the written-byte
        // counter. Any open stream is closed so
        // the next writeFile opens a fresh one. A close failure is logged and the reference is
        // still dropped.
        mInvokerStatus = callBackInvoker;
        mFilePath = filePath;
        mWroteLength = 0;
        if (null != mBufferedOutputStream) {
            try {
                mBufferedOutputStream.close();
            } catch (Exception e) {
                PadConnectLog.logDebug(TAG, "writeFileBegin , close stream error = " + e.toString());
            }
        }
        mBufferedOutputStream = null;
        PadConnectLog.logDebug(TAG, "writeFileBegin , mFilePath = " + mFilePath);
    }

    /**
     * 写文件
     *
     * @param context        上下文对象
     * @param fileChunk      文件信息
     * @param callBack       回调函数
     * @param fileTotalLen   文件总字节数
     */
    public void writeFile(Context context, FileChunk fileChunk, FileServiceProgressCallBack callBack, long fileTotalLen) {
        try {
            // The first call after writeFileBegin creates the file, sets the send manager's
            // sending state and marks the transfer as not material flow.
            if (null == mBufferedOutputStream) {
                generateFile(context, fileChunk, fileTotalLen);
                SendFileManager.getInstance().setSendingState(true);
                ReceiveFileFromPhoneManager.getInstance().setIsMaterialFlow(false);
            }
            // If no stream could be opened, the chunk is dropped and completion is reported with
            // STATUS_SUCCESS.
            if (null == mBufferedOutputStream) {
                callBack.onComplete(STATUS_SUCCESS);
                return;
            }
            // Cancellation is checked before every write, so no bytes are written once the manager
            // reports it.
            if (ReceiveFileFromPhoneManager.getInstance().isCanceled()) {
                callBack.onCancel();
                return;
            }

            // Writes at most the remaining file length, capped at BUFFER_LENGTH and the chunk
            // length. For example, with
            // a total of 1,000,000 and 819,200 already written, this gives 180,800.
            long needWriteLen = fileTotalLen - mWroteLength;
            if (needWriteLen > BUFFER_LENGTH) {
                needWriteLen = BUFFER_LENGTH;
            }
            byte[] chunkData = fileChunk.getBuffer().toByteArray();
            // This cap keeps the write inside the array, so with 180,800 bytes still needed and a
            // 65,536-byte chunk, 65,536 bytes are written.
            if (needWriteLen > chunkData.length) {
                needWriteLen = chunkData.length;
            }
            mBufferedOutputStream.write(chunkData, 0, (int) needWriteLen);
            mWroteLength += needWriteLen;
            // onProgress gets this step's byte count, which the read callbacks add to their
            // running totals, plus the chunk's declared length.
            if (null != callBack && fileChunk.getBuffer() != null) {
                callBack.onProgress(needWriteLen, fileChunk.getLength());
            }
        } catch (Exception e) {
            // A write error is logged and cancels the transfer through the callback.
            // mWroteLength does not advance.
            PadConnectLog.logDebug(TAG, "writeFile , error = " + e.toString());
            if (null != callBack) {
                callBack.onCancel();
            }
        }
    }

    /**
     * 写文件结束
     */
    public void writeFileEnd(int status) {
        PadConnectLog.logDebug(TAG, "writeFileEnd status = " + status);
        // The sending state is cleared before clear runs, even when the status reports failure.
        SendFileManager.getInstance().setSendingState(false);
        // mFilePath is left set, so getFilePath still returns this file's path after the session
        // ends.
        clear(mInvokerStatus, status);
    }
}
