/*
 * Counts read progress for one file of a drag transfer. Each event adds its byte count to two
 * counters: the consumer's read total across the file list and its per-file mLastReadLength. It
 * then posts a drag-type ProgressUpdateTask to the shared handler thread, or deletes the file once
 * casting has stopped. On cancel, a per-file count that differs from the announced size removes
 * the file before the consumer's cancel path runs.
 */
package com.oplus.padconnect.icdf.fileservice.consumer;

import com.oplus.padconnect.icdf.fileservice.FileServiceProgressCallBack;
import com.oplus.padconnect.icdf.fileservice.FileServiceUtils;
import com.oplus.padconnect.protocol.filetransfer.TransferFileInfo;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.HandlerThreadManager;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.notification.FileChunk;

public final class DragReadProgressCallBack implements FileServiceProgressCallBack {
    public final DragFileServiceConsumerImpl consumer;
    public final String fileUri;
    public final FileChunk response;
    public final TransferFileInfo transferFileInfo;

    public DragReadProgressCallBack(FileChunk response, DragFileServiceConsumerImpl dragFileServiceConsumerImpl, TransferFileInfo transferFileInfo, String fileUri) {
        this.consumer = dragFileServiceConsumerImpl;
        this.fileUri = fileUri;
        this.response = response;
        this.transferFileInfo = transferFileInfo;
    }

    @Override
    public final void onProgress(long offset, long readTotalLength) {
        // offset is the bytes of this step, not a position, so events of 400 and 200 raise the
        // total from 0 to 600.
        DragFileServiceConsumerImpl.setReadTotalLength(this.consumer, DragFileServiceConsumerImpl.getReadTotalLength(this.consumer) + offset);
        this.consumer.mLastReadLength += offset;
        if (ConnectPadState.isCasting()) {
            // Type 0 selects the drag branch of the task.
            HandlerThreadManager.getInstance().post(new ProgressUpdateTask(this, offset, readTotalLength, 0));
        } else {
            PadConnectLog.logDebug("DragFileServiceConsumer", "The screen is disconnected");
            FileServiceUtils.deleteFileByUri(this.consumer.mContext, this.fileUri);
        }
    }

    @Override
    public final void onComplete(int result) {
        PadConnectLog.logDebug("DragFileServiceConsumer", "onComplete -> " + this.response);
    }

    @Override
    public final void onCancel() {
        PadConnectLog.logDebug("DragFileServiceConsumer", "onCanceled");
        // Any difference, short or long, counts as a bad file.
        if (this.consumer.mLastReadLength != this.transferFileInfo.mFileSize) {
            PadConnectLog.logDebug("DragFileServiceConsumer", "readSingleFile file size error");
            FileServiceUtils.deleteFileByUri(this.consumer.mContext, this.fileUri);
        }
        FileServiceUtils.refreshFile(this.consumer.mContext);
        DragFileServiceConsumerImpl.callDoCancelReceiveTask(this.consumer);
    }
}
