/*
 * Owns three file services for a connection: a file service provider manager, a
 * DragFileServiceConsumerImpl held as DS, and a material flow consumer held as MF. create builds
 * whichever of them are absent. The send, receive and cancel methods delegate to the matching
 * consumer and do nothing when it is null. Teardown runs through clearedAll, which destroys and
 * nulls all three. onCleared skips that teardown while the MF consumer reports its agent runs over
 * WLAN, leaving disconnectWlanChannel or a WLAN-mode MF cancel to do it later.
 */
package com.oplus.padconnect.scene.impl;

import android.content.Context;

import com.oplus.padconnect.icdf.fileservice.MaterialFlowManager;
import com.oplus.padconnect.icdf.fileservice.consumer.DragFileServiceConsumerImpl;
import com.oplus.padconnect.icdf.fileservice.consumer.FileServiceConsumerImpl;
import com.oplus.padconnect.icdf.fileservice.consumer.MaterialFlowFileServiceConsumerImpl;
import com.oplus.padconnect.icdf.fileservice.provider.FileServiceManager;
import com.oplus.padconnect.protocol.filetransfer.TransferFileInfo;
import com.oplus.padconnect.util.FileInfo;
import com.oplus.sdp.panic.ClassTags;
import com.oplus.sdp.dialog2.PadConnectLog;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FileTransferScene extends Scene {
    private DragFileServiceConsumerImpl mDSFileServiceConsumer = null;
    private FileServiceManager mFileServiceManager = null;
    private MaterialFlowFileServiceConsumerImpl mMFFileServiceConsumer = null;

    public FileTransferScene(Context context) {
        super(context);
        Intrinsics.checkNotNull(context, "mContext");
    }

    /**
     * Runs the base cleanup first, then destroys each service that exists. Nulling them lets
     * createFileService rebuild all three afterwards.
     */
    private final void clearedAll() {
        super.onCleared();
        FileServiceManager fileServiceManager = this.mFileServiceManager;
        if (fileServiceManager != null) {
            if (fileServiceManager != null) {
                fileServiceManager.destroy();
            }
            this.mFileServiceManager = null;
        }
        // Held as the shared FileServiceConsumerImpl type, which declares the destroy used for
        // both consumers.
        FileServiceConsumerImpl dragFileServiceConsumerImpl = this.mDSFileServiceConsumer;
        if (dragFileServiceConsumerImpl != null) {
            if (dragFileServiceConsumerImpl != null) {
                dragFileServiceConsumerImpl.destroy();
            }
            this.mDSFileServiceConsumer = null;
        }
        FileServiceConsumerImpl fileServiceConsumerImpl = this.mMFFileServiceConsumer;
        if (fileServiceConsumerImpl != null) {
            if (fileServiceConsumerImpl != null) {
                fileServiceConsumerImpl.destroy();
            }
            this.mMFFileServiceConsumer = null;
        }
    }

    /**
     * Each service is built and given the scene context only when its field is null. Existing ones
     * are kept and only logged, so calling this twice creates nothing new.
     */
    private final void createFileService() {
        PadConnectLog.logDebug(ClassTags.getTag(this), "createFileService");
        if (this.mFileServiceManager == null) {
            this.mFileServiceManager = new FileServiceManager(getMContext());
            FileServiceManager fileServiceManager = this.mFileServiceManager;
            if (fileServiceManager != null) {
                fileServiceManager.getInstance(getMContext());
            }
        } else {
            PadConnectLog.logDebug(ClassTags.getTag(this), "mFileServiceManager != null");
        }
        if (this.mDSFileServiceConsumer == null) {
            this.mDSFileServiceConsumer = new DragFileServiceConsumerImpl();
            DragFileServiceConsumerImpl dragFileServiceConsumerImpl = this.mDSFileServiceConsumer;
            if (dragFileServiceConsumerImpl != null) {
                dragFileServiceConsumerImpl.getInstance(getMContext());
            }
        } else {
            PadConnectLog.logDebug(ClassTags.getTag(this), "mDSFileServiceConsumer != null");
        }
        if (this.mMFFileServiceConsumer == null) {
            this.mMFFileServiceConsumer = new MaterialFlowFileServiceConsumerImpl();
            MaterialFlowFileServiceConsumerImpl materialFlowFileServiceConsumerImpl = this.mMFFileServiceConsumer;
            if (materialFlowFileServiceConsumerImpl != null) {
                materialFlowFileServiceConsumerImpl.getInstance(getMContext());
                return;
            }
            return;
        }
        PadConnectLog.logDebug(ClassTags.getTag(this), "mMFFileServiceConsumer != null");
    }

    /**
     * This and the other cancel methods are no-ops when their consumer is null.
     */
    public final void cancelReceiveDSFile() {
        DragFileServiceConsumerImpl dragFileServiceConsumerImpl = this.mDSFileServiceConsumer;
        if (dragFileServiceConsumerImpl != null) {
            dragFileServiceConsumerImpl.cancelReceiveFile();
        }
    }

    /**
     * Cancels through the MaterialFlowManager singleton before the consumer's receive cancel, then
     * checks WLAN mode on the same singleton. In WLAN mode all services are torn down, because
     * onCleared would not do it.
     */
    public final void cancelReceiveMFFile() {
        MaterialFlowManager.getInstance().cancel();
        MaterialFlowFileServiceConsumerImpl materialFlowFileServiceConsumerImpl = this.mMFFileServiceConsumer;
        if (materialFlowFileServiceConsumerImpl != null) {
            materialFlowFileServiceConsumerImpl.cancelReceiveFile();
        }
        if (MaterialFlowManager.getInstance().isRunningInWlan()) {
            disconnectWlanChannel();
        }
    }

    public final void cancelSendDSFile() {
        DragFileServiceConsumerImpl dragFileServiceConsumerImpl = this.mDSFileServiceConsumer;
        if (dragFileServiceConsumerImpl != null) {
            dragFileServiceConsumerImpl.cancelSendFile();
        }
    }

    @Override
    public void create() {
        super.create();
        createFileService();
    }

    /**
     * An existing MF consumer gets saveFailed before the services are ensured. Because
     * createFileService keeps services that are present, the same MF consumer stays in use.
     */
    public final void createByP2pReused() {
        MaterialFlowFileServiceConsumerImpl materialFlowFileServiceConsumerImpl = this.mMFFileServiceConsumer;
        if (materialFlowFileServiceConsumerImpl != null) {
            if (materialFlowFileServiceConsumerImpl != null) {
                materialFlowFileServiceConsumerImpl.saveFailed();
            }
        }
        createFileService();
    }

    /**
     * Tears everything down regardless of WLAN mode, unlike onCleared.
     */
    public final void disconnectWlanChannel() {
        clearedAll();
    }

    @Override
    public void onCleared() {
        // Keep the file services alive while the material flow agent runs over WLAN
        FileServiceConsumerImpl fileServiceConsumerImpl = this.mMFFileServiceConsumer;
        // A null MF consumer counts as not WLAN, so teardown runs. In WLAN mode neither
        // super.onCleared nor any destroy runs.
        if (fileServiceConsumerImpl == null || !fileServiceConsumerImpl.isAgentRunByWlan()) {
            clearedAll();
        } else {
            PadConnectLog.logDebug(ClassTags.getTag(this), "onCleard but now is wlan");
        }
    }

    /**
     * Received files go only to the DS consumer. Before create or after teardown the list is
     * dropped without error.
     */
    public final void receiveDSFile(List<? extends TransferFileInfo> list) {
        Intrinsics.checkNotNull(list, "list");
        DragFileServiceConsumerImpl dragFileServiceConsumerImpl = this.mDSFileServiceConsumer;
        if (dragFileServiceConsumerImpl != null) {
            dragFileServiceConsumerImpl.receiveFile((List) list);
        }
    }

    /**
     * The same holds for a single MF file: it is dropped silently when no MF consumer exists.
     */
    public final void receiveMFFile(TransferFileInfo transferFileInfo) {
        Intrinsics.checkNotNull(transferFileInfo, "file");
        MaterialFlowFileServiceConsumerImpl materialFlowFileServiceConsumerImpl = this.mMFFileServiceConsumer;
        if (materialFlowFileServiceConsumerImpl != null) {
            materialFlowFileServiceConsumerImpl.receiveFile(transferFileInfo);
        }
    }

    /**
     * The flag isDragToPhone is passed unchanged to the DS consumer.
     */
    public final void sendDSFile(List<? extends FileInfo> fileList, boolean isDragToPhone) {
        Intrinsics.checkNotNull(fileList, "fileList");
        DragFileServiceConsumerImpl dragFileServiceConsumerImpl = this.mDSFileServiceConsumer;
        // Null before create or after teardown, in which case nothing is sent.
        if (dragFileServiceConsumerImpl != null) {
            dragFileServiceConsumerImpl.sendFile((List) fileList, isDragToPhone);
        }
    }
}
