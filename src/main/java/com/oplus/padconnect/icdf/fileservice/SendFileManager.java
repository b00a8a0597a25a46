/*
 * Process-wide holder for the state of files the pad sends to the phone: the file list, current
 * and total counts, and the sending, canceled and pad-sending flags. getInstance uses
 * double-checked locking on a volatile field, so concurrent first calls still create one instance.
 * The flags are volatile, so a write on one thread is seen by the others; the counts and the list
 * are plain fields.
 */
package com.oplus.padconnect.icdf.fileservice;

import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.notification.FileTransferInfo;

import java.util.ArrayList;
import java.util.List;

public class SendFileManager {
    private static final String TAG = "SendFileManager";
    private static volatile SendFileManager sInstance;
    private List<FileTransferInfo> mDataList = new ArrayList<>();
    private int mFileNum = 0;
    private volatile boolean mIsPadSendingToPhone = false;
    private volatile boolean mSendingState = false;
    private volatile boolean mCancelState = false;
    private int mTotalFileNum = 0;

    private SendFileManager() {
    }

    public static SendFileManager getInstance() {
        if (sInstance == null) {
            synchronized (SendFileManager.class) {
                if (sInstance == null) {
                    sInstance = new SendFileManager();
                }
            }
        }
        return sInstance;
    }

    public boolean isSendingState() {
        StringLogHelper.appendBoolAndLog(new StringBuilder("mSendingState = "), this.mSendingState, TAG);
        return this.mSendingState;
    }

    public void setSendingState(boolean sending) {
        this.mSendingState = sending;
    }

    public boolean isCancelState() {
        return this.mCancelState;
    }

    public void setCancelState(boolean canceled) {
        this.mCancelState = canceled;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getDataList.
     */
    public void setDataList(List<FileTransferInfo> list) {
        this.mDataList = list;
    }

    public List<FileTransferInfo> getDataList() {
        return this.mDataList;
    }

    /**
     * Sets the list to null, so getDataList returns null until setDataList runs. mTotalFileNum and
     * mIsPadSendingToPhone keep their values.
     */
    public void clear() {
        PadConnectLog.logDebug(TAG, "clear");
        this.mDataList = null;
        this.mSendingState = false;
        this.mCancelState = false;
        this.mFileNum = 0;
    }

    public int getTotalFileNum() {
        return this.mTotalFileNum;
    }

    public void setTotalFileNum(int totalFileNum) {
        StringLogHelper.logIntMessage("setTotalFileNum : ", totalFileNum, TAG);
        this.mTotalFileNum = totalFileNum;
    }

    public int getFileNum() {
        return this.mFileNum;
    }

    public void setFileNum(int fileNum) {
        this.mFileNum = fileNum;
    }

    public void setIsPadSendingToPhone(boolean sending) {
        this.mIsPadSendingToPhone = sending;
    }

    public boolean ismIsPadSendingToPhone() {
        return this.mIsPadSendingToPhone;
    }
}
