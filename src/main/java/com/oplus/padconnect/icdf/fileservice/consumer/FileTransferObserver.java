/*
 * One response observer serving two flows, chosen by mode: 0 for the drag create-file call, whose
 * values are NotifyStatus, and any other value for the material-flow read, whose values are
 * FileChunk. In drag mode, onNext records the phone's status and target path. onCompleted then
 * either cancels, reports an error and moves to the next task, or starts writing the same file to
 * that path. In material mode, chunks and completion are forwarded to the owner, and an error
 * clears the receive state, deletes an unfinished file and resets the network.
 */
package com.oplus.padconnect.icdf.fileservice.consumer;

import com.oplus.padconnect.icdf.fileservice.FileServiceUtils;
import com.oplus.padconnect.icdf.fileservice.ReceiveFileFromPhoneManager;
import com.oplus.padconnect.icdf.fileservice.SendFileToPhoneManager;
import com.oplus.padconnect.util.FileInfo;
import io.grpc.stub.StreamObserver;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.notification.FileChunk;
import com.oplus.sdp.notification.FileTaskBuilder;
import com.oplus.sdp.notification.FileTransferInfo;
import com.oplus.sdp.notification.NotifyStatus;
import com.oplus.sdp.notify.NotificationHelper2;

import java.util.Objects;

public final class FileTransferObserver implements StreamObserver {
    /**
     * 0 selects the drag branches; every other value falls to the default branches, which cast the
     * owner to the material-flow class.
     */
    public final int mode;
    public final FileServiceConsumerImpl owner;
    /**
     * A String in material mode and a FileInfo in drag mode; each branch's cast relies on this
     * pairing.
     */
    public final Object payload;
    /**
     * Given at construction in material mode. In drag mode it starts null and is filled only when
     * onNext receives status 0.
     */
    public String phonePath;

    public FileTransferObserver(MaterialFlowFileServiceConsumerImpl owner, String phonePath, String payload) {
        this.mode = 1;
        this.owner = owner;
        this.phonePath = phonePath;
        this.payload = payload;
    }

    public FileTransferObserver(DragFileServiceConsumerImpl owner, FileInfo payload) {
        this.mode = 0;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void onCompleted() {
        switch (mode) {
        default: {
            PadConnectLog.logDebug("MaterialFlowFileServiceConsumer", "readSingleFile onCompleted");
            MaterialFlowFileServiceConsumerImpl materialImpl = (MaterialFlowFileServiceConsumerImpl) owner;
            materialImpl.isReceivingMFFile = false;
            materialImpl.readFileOnCompletedCallBack(phonePath, (String) payload);
            return;
        }

        case 0:
            PadConnectLog.logDebug("DragFileServiceConsumer", "File.createFile.onCompleted");
            if (SendFileToPhoneManager.getInstance().isCanceled()) {
                PadConnectLog.logDebug("DragFileServiceConsumer", "File.createFile.onCompleted.....Cancel");
                DragFileServiceConsumerImpl.callDoCancelSendTask((DragFileServiceConsumerImpl) owner);
            } else {
                StringLogHelper.appendAndLog(new StringBuilder("File.createFile.onCompleted mPhonePath = "), phonePath,
                        "DragFileServiceConsumer");
                // No phone path arrived. Status 4 is skipped here because onNext() already advanced the
                // task queue for it, so the queue is not advanced twice.
                if (phonePath == null) {
                    DragFileServiceConsumerImpl dragImpl = (DragFileServiceConsumerImpl) owner;
                    if (DragFileServiceConsumerImpl.getPhoneStatus(dragImpl) != 4) {
                        // The error is reported first, then the queue advances so the remaining
                        // files still get sent.
                        DragFileServiceConsumerImpl.callTransferError(dragImpl);
                        DragFileServiceConsumerImpl.callDoNextSendTask(dragImpl);
                    }
                } else {
                    // The write request targets the path the phone returned, while also carrying
                    // the pad-side path and the original uri and length.
                    FileTaskBuilder fileTaskBuilder = FileTransferInfo.newBuilder();
                    // Phone-side path first, then uri, length and the pad-side path.
                    fileTaskBuilder.setFilepath(Objects.requireNonNull(phonePath));
                    FileInfo fileInfo = (FileInfo) payload;
                    fileTaskBuilder.setUri(fileInfo.uri.toString());
                    fileTaskBuilder.setLength(fileInfo.size);
                    fileTaskBuilder.setPadFilepath(Objects.requireNonNull(fileInfo.path));
                    ((DragFileServiceConsumerImpl) owner).writeSingleFile(fileTaskBuilder.build());
                }
            }
            return;
        }
    }

    @Override
    public void onError(Throwable throwable) {
        switch (mode) {
        default: {
            PadConnectLog.logError("MaterialFlowFileServiceConsumer", "readSingleFile.onError " + throwable.toString());
            MaterialFlowFileServiceConsumerImpl materialImpl = (MaterialFlowFileServiceConsumerImpl) owner;
            materialImpl.isReceivingMFFile = false;
            ReceiveFileFromPhoneManager.getInstance().setReceiveFileFromPhoneState(false);
            ReceiveFileFromPhoneManager.getInstance().setIsMaterialFlow(false);
            NotificationHelper2.getInstance().removeMaterialFlowSavingNotification();
            // The unfinished file is removed only once; setting mComplete keeps a later cleanup
            // from deleting it again. The failure notice is skipped when the receive was canceled
            // by the user.
            if (!materialImpl.mComplete) {
                FileServiceUtils.deleteFileByUri(materialImpl.mContext, phonePath);
                if (!ReceiveFileFromPhoneManager.getInstance().isCanceled()) {
                    NotificationHelper2.getInstance().showMaterialFlowSaveFailNotification();
                }
                materialImpl.mComplete = true;
            }
            // Runs on every error, whether or not a file was deleted.
            materialImpl.resetNetworkAfterMaterial();
            return;
        }

        case 0:
            PadConnectLog.logDebug("DragFileServiceConsumer", "File.createFile.onError: " + throwable.toString());
            PadConnectLog.logDebug("DragFileServiceConsumer", "Throwable cause: " + throwable.getCause());
            // Unlike onCompleted, a drag error advances the queue without calling
            // callTransferError.
            DragFileServiceConsumerImpl.callDoNextSendTask((DragFileServiceConsumerImpl) owner);
            return;
        }
    }

    @Override
    public void onNext(Object value) {
        switch (mode) {
        default:
            ((MaterialFlowFileServiceConsumerImpl) owner).readFileOnNextCallBack(phonePath,
                    (FileChunk) value);
            return;

        case 0: {
            NotifyStatus status = (NotifyStatus) value;
            DragFileServiceConsumerImpl dragImpl = (DragFileServiceConsumerImpl) owner;
            DragFileServiceConsumerImpl.setPhoneStatus(dragImpl, status.getStatus());
            // Status 0 carries the phone's path for the new file. Any status other than 0 and 4 is
            // only stored and logged.
            if (DragFileServiceConsumerImpl.getPhoneStatus(dragImpl) == 0) {
                phonePath = status.getFile();
            } else if (DragFileServiceConsumerImpl.getPhoneStatus(dragImpl) == 4) {
                PadConnectLog.logWarning("DragFileServiceConsumer", "File.createFile NO SPACE ");
                // The create index jumps to the last entry of the create list before advancing;
                // with 5 entries it becomes 4.
                DragFileServiceConsumerImpl.setCreateCurrentFileIndex(dragImpl,
                        DragFileServiceConsumerImpl.getCreateFileInfoList(dragImpl).size() - 1);
                DragFileServiceConsumerImpl.callDoNextSendTask(dragImpl);
                // The dialog is posted to the main-looper handler, since this callback does not
                // run on that looper.
                dragImpl.mHandler.post(() -> FileServiceUtils.showNoSpaceDialog(1, dragImpl.mContext));
            }
            PadConnectLog.logDebug("DragFileServiceConsumer",
                    "File.createFile.onNext -> value.getStatus() =" + DragFileServiceConsumerImpl.getPhoneStatus(dragImpl));
            return;
        }
        }
    }

}
