/*
 * Observes the response of the streaming call that writes one file to the phone. On completion it
 * logs the transfer speed, tells the shared helper the transmission is over, and moves the owner
 * on to its next send task. On error it only logs and moves on, so one failed file does not stop
 * the queue.
 */
package com.oplus.padconnect.icdf.fileservice.consumer;

import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.notification.FileTransferInfo;

import io.grpc.Status;
import io.grpc.stub.StreamObserver;

public final class DragWriteObserver implements StreamObserver {
    public final DragFileServiceConsumerImpl owner;

    public final FileTransferInfo request;

    public final long startTime;

    public DragWriteObserver(DragFileServiceConsumerImpl owner, FileTransferInfo request, long startTime) {
        this.owner = owner;
        this.request = request;
        this.startTime = startTime;
    }

    @Override
    public void onCompleted() {
        PadConnectLog.logDebug("DragFileServiceConsumer", "StreamObserver onCompleted");
        long length = request.getLength();
        // The elapsed time is clamped to at least 1 ms because speedDebugLog divides by it, and a
        // BigDecimal division by zero would throw.
        long elapsed = Math.max(1L, System.currentTimeMillis() - startTime);
        owner.speedDebugLog(length, elapsed, "sendFileToPhone");
        FileServiceConsumerImpl.sFileServiceConsumerHelper.transmissionOver();
        DragFileServiceConsumerImpl.callDoNextSendTask(owner);
    }

    @Override
    public void onError(Throwable throwable) {
        PadConnectLog.logDebug("DragFileServiceConsumer", "padWriteSingleFile.onError " + Status.fromThrowable(throwable).toString());
        DragFileServiceConsumerImpl.callDoNextSendTask(owner);
    }

    @Override
    public void onNext(Object ignored) {
        // Intermediate responses are only logged; all progress decisions wait for onCompleted or
        // onError.
        PadConnectLog.logDebug("DragFileServiceConsumer", "padWriteSingleFile.onNext");
    }
}
