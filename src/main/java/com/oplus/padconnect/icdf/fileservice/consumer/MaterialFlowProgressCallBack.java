/*
 * Counts read progress for the single file of a material-flow receive. Each event adds its bytes
 * to the consumer's mLastReadLength and posts a ProgressUpdateTask of type 1, with no casting
 * check. Cancel compares that count with the consumer's mFileInfo size, deletes a mismatched file,
 * refreshes storage and calls the consumer's doCancelReceiveTask.
 */
package com.oplus.padconnect.icdf.fileservice.consumer;

import com.oplus.padconnect.icdf.fileservice.FileServiceProgressCallBack;
import com.oplus.padconnect.icdf.fileservice.FileServiceUtils;
import com.oplus.sdp.dialog2.HandlerThreadManager;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.notification.FileChunk;

public final class MaterialFlowProgressCallBack implements FileServiceProgressCallBack {

    public final FileChunk response;

    public final MaterialFlowFileServiceConsumerImpl consumer;
    public final String fileUri;

    public MaterialFlowProgressCallBack(FileChunk response, MaterialFlowFileServiceConsumerImpl materialFlowFileServiceConsumerImpl, String fileUri) {
        this.consumer = materialFlowFileServiceConsumerImpl;
        this.response = response;
        this.fileUri = fileUri;
    }

    @Override
    public final void onProgress(long readLength, long readTotalLengthOfAllFiles) {
        this.consumer.mLastReadLength += readLength;
        // Any type other than 0 makes the task read this callback as the material-flow kind.
        HandlerThreadManager.getInstance().post(new ProgressUpdateTask(this, readLength, readTotalLengthOfAllFiles, 1));
    }

    @Override
    public final void onComplete(int status) {
        PadConnectLog.logDebug("MaterialFlowFileServiceConsumer", "onComplete -> " + this.response);
    }

    @Override
    public final void onCancel() {
        PadConnectLog.logDebug("MaterialFlowFileServiceConsumer", "onCanceled");
        // For example, 900 counted bytes against a 1,000-byte size deletes the file, while 1,000
        // keeps it.
        if (this.consumer.mLastReadLength != this.consumer.mFileInfo.mFileSize) {
            PadConnectLog.logDebug("MaterialFlowFileServiceConsumer", "readSingleFile file size error");
            FileServiceUtils.deleteFileByUri(this.consumer.mContext, this.fileUri);
        }
        FileServiceUtils.refreshFile(this.consumer.mContext);
        this.consumer.doCancelReceiveTask();
    }
}
