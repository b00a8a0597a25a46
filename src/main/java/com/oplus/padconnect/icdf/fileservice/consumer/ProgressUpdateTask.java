/*
 * Runnable posted to the shared handler thread that turns one progress event into visible
 * progress. The type decides how the stored callback is read. With 0 it is a drag callback, and
 * the consumer's read total over the whole file list is reported through
 * ReceiveFileFromPhoneManager. Any other value makes it a material-flow callback, and a progress
 * notification is shown for its one file. bytesDone and bytesTotal are only logged, and the
 * percentage comes from consumer state read when the task runs.
 */
package com.oplus.padconnect.icdf.fileservice.consumer;

import com.oplus.padconnect.icdf.fileservice.FileServiceProgressCallBack;
import com.oplus.padconnect.icdf.fileservice.FileServiceUtils;
import com.oplus.padconnect.icdf.fileservice.ReceiveFileFromPhoneManager;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.notify.NotificationHelper2;

public final class ProgressUpdateTask implements Runnable {
    public final int type;
    public final FileServiceProgressCallBack callBack;
    public final long bytesDone;
    public final long bytesTotal;

    public ProgressUpdateTask(FileServiceProgressCallBack callBack, long bytesDone, long bytesTotal, int type) {
        this.type = type;
        this.callBack = callBack;
        this.bytesDone = bytesDone;
        this.bytesTotal = bytesTotal;
    }

    @Override
    public final void run() {
        // A type that does not match the callback's class fails with ClassCastException at the
        // cast.
        switch (this.type) {
            case 0:
                DragReadProgressCallBack dragReadProgressCallBack = (DragReadProgressCallBack) this.callBack;
                // getClass() only forces a NullPointerException if the callback is null.
                dragReadProgressCallBack.getClass();
                PadConnectLog.logDebug("DragFileServiceConsumer",
                        "progress : " + this.bytesDone + " filetotal " + this.bytesTotal + " fileListTotal " + DragFileServiceConsumerImpl.getFileListTotalSize(dragReadProgressCallBack.consumer) + " mReadTotalLength " + DragFileServiceConsumerImpl.getReadTotalLength(dragReadProgressCallBack.consumer));
                // Because the total is list-wide, the second file's progress continues from the
                // bytes of the first.
                float fileTransmissionProgress = FileServiceUtils.getFileTransmissionProgress(DragFileServiceConsumerImpl.getReadTotalLength(dragReadProgressCallBack.consumer), DragFileServiceConsumerImpl.getFileListTotalSize(dragReadProgressCallBack.consumer));
                PadConnectLog.logDebug("DragFileServiceConsumer", "receive fileProgress : " + fileTransmissionProgress);
                ReceiveFileFromPhoneManager.getInstance().refreshTransmissionProgress(fileTransmissionProgress);
                return;
            default:
                MaterialFlowProgressCallBack materialFlowProgressCallBack = (MaterialFlowProgressCallBack) this.callBack;
                materialFlowProgressCallBack.getClass();
                PadConnectLog.logDebug("MaterialFlowFileServiceConsumer",
                        "progress : " + this.bytesDone + " filetotal " + this.bytesTotal + " mReadTotalLength " + materialFlowProgressCallBack.consumer.mLastReadLength);
                float fileTransmissionProgress2 = FileServiceUtils.getFileTransmissionProgress(materialFlowProgressCallBack.consumer.mLastReadLength, materialFlowProgressCallBack.consumer.mFileInfo.mFileSize);
                PadConnectLog.logDebug("MaterialFlowFileServiceConsumer", "receive fileProgress : " + fileTransmissionProgress2);
                // Without a bitmap nothing is shown, so progress is only logged.
                if (materialFlowProgressCallBack.consumer.mMaterialFileInfo.getBitmap() != null) {
                    // The float is truncated, so 42.9 shows as 42.
                    NotificationHelper2.getInstance().showProgressNotification((int) fileTransmissionProgress2, materialFlowProgressCallBack.consumer.mMaterialFileInfo.getBitmap());
                    return;
                }
                return;
        }
    }
}
