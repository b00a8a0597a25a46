/*
 * Bridges a cancelable stream of FileChunk values to the drag consumer. Data and completion events
 * go to its static callbacks, and an error removes the partial file at most once per transfer
 * before moving the consumer on.
 */
package com.oplus.padconnect.icdf.fileservice.consumer;

import com.oplus.sdp.stream.CancelableObserver;
import com.oplus.padconnect.icdf.fileservice.FileServiceUtils;
import com.oplus.padconnect.protocol.filetransfer.TransferFileInfo;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.notification.FileChunk;

/**
 * StreamObserver for reading one file in a drag transfer. It passes chunk and completion events to the
 * consumer along with this file's info, URI and size.
 */
public final class DragReadFileObserver extends CancelableObserver {
    public final DragFileServiceConsumerImpl consumer;
    public final String fileUri;
    public final long fileSize;
    public final TransferFileInfo transferFileInfo;

    public DragReadFileObserver(DragFileServiceConsumerImpl consumer, TransferFileInfo fileInfo, String fileUri, long fileSize) {
        this.consumer = consumer;
        this.transferFileInfo = fileInfo;
        this.fileUri = fileUri;
        this.fileSize = fileSize;
    }

    @Override
    public final void onNext(Object it) {
        // The cast assumes every stream element is a FileChunk.
        DragFileServiceConsumerImpl.callReadFileOnNextCallBack((FileChunk) it, this.consumer, this.transferFileInfo, this.fileUri);
    }

    @Override
    public final void onCompleted() {
        DragFileServiceConsumerImpl.callReadFileOnCompletedCallBack(this.consumer, this.transferFileInfo, this.fileUri, this.fileSize);
    }

    @Override
    public final void onError(Throwable it) {
        PadConnectLog.logError("DragFileServiceConsumer", "readSingleFile.onError " + it.toString());
        // mComplete is shared consumer state, so deletion happens only while the transfer is not
        // yet marked complete, and marking it stops a second deletion.
        if (!this.consumer.mComplete) {
            FileServiceUtils.deleteFileByUri(this.consumer.mContext, this.fileUri);
            this.consumer.mComplete = true;
        }
        // The next receive task runs whether or not a file was deleted, so an error does not stall
        // the consumer.
        DragFileServiceConsumerImpl.callDoNextReceiveTask(this.consumer);
    }
}
