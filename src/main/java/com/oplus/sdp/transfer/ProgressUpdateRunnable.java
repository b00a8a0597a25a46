/*
 * Applies one chunk of a file being sent to the phone. It adds the chunk size to the drag
 * consumer's running byte total, logs the totals, computes progress of that total against the size
 * of the whole file list, and pushes the value to the send manager.
 */
package com.oplus.sdp.transfer;

import com.oplus.padconnect.icdf.fileservice.FileServiceUtils;
import com.oplus.padconnect.icdf.fileservice.SendFileToPhoneManager;
import com.oplus.padconnect.icdf.fileservice.consumer.DragFileServiceConsumerImpl;
import com.oplus.padconnect.icdf.fileservice.consumer.DragSendFileListener;
import com.oplus.sdp.dialog2.PadConnectLog;

public final class ProgressUpdateRunnable implements Runnable {
    public final DragSendFileListener consumer;
    public final long bytesWritten;
    public final long fileSize;

    public ProgressUpdateRunnable(DragSendFileListener consumer, long bytesWritten, long fileSize) {
        this.consumer = consumer;
        this.bytesWritten = bytesWritten;
        this.fileSize = fileSize;
    }

    @Override
    public void run() {
        DragFileServiceConsumerImpl dI = consumer.dragConsumer;
        // bytesWritten is a delta, so each runnable must run exactly once; for example, a total of
        // 400 plus a 200-byte chunk stores 600.
        DragFileServiceConsumerImpl.setWroteTotalLength(dI, DragFileServiceConsumerImpl.getWroteTotalLength(dI) + bytesWritten);
        StringBuilder builder = new StringBuilder("progress : ").append(bytesWritten).append("mWroteTotalLength:");
        PadConnectLog.logDebug("DragFileServiceConsumer", builder.append(
                DragFileServiceConsumerImpl.getWroteTotalLength(consumer.dragConsumer)).append(" filetotal ").append(fileSize)
                .append(" fileListTotal ").append(DragFileServiceConsumerImpl.getFileListTotalSizeToPhone(consumer.dragConsumer))
                .toString());
        // Uses the file-list total rather than fileSize, so progress spans every file in the
        // batch, not just the current one.
        float fileProgress = FileServiceUtils.getFileTransmissionProgress(
                DragFileServiceConsumerImpl.getWroteTotalLength(consumer.dragConsumer),
                DragFileServiceConsumerImpl.getFileListTotalSizeToPhone(consumer.dragConsumer));
        PadConnectLog.logDebug("DragFileServiceConsumer", "fileProgress : " + fileProgress);
        // Values of 100 or more are not pushed, so completion is not reported from this runnable.
        if (fileProgress < 100) {
            SendFileToPhoneManager sendFileToPhoneManager = SendFileToPhoneManager.getInstance();
            sendFileToPhoneManager.refreshTransmissionProgress(fileProgress);
        }
    }
}
