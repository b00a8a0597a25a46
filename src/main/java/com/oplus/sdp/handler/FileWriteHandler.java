package com.oplus.sdp.handler;

import com.oplus.padconnect.icdf.fileservice.FileServiceProgressCallBack;
import com.oplus.padconnect.icdf.fileservice.provider.FileServiceManager;
import com.oplus.sdp.dialog2.HandlerThreadManager;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.fileservice.MessageRunnable;

/**
 * Progress callback of one file the phone writes to the pad (transactionId). The bytes written so
 * far are kept on the manager, and the progress refresh runs on the shared handler thread.
 */
public final class FileWriteHandler implements FileServiceProgressCallBack {
    public final int transactionId;
    public final int kind;
    public final FileServiceManager manager;

    public FileWriteHandler(int transactionId, int kind, FileServiceManager manager) {
        this.transactionId = transactionId;
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void onProgress(long wroteLength, long chunkLength) {
        long wrote = FileServiceManager.getLastWroteLen(manager) + wroteLength;
        FileServiceManager.setLastWroteLen(manager, wrote);
        HandlerThreadManager.getInstance().post(new MessageRunnable((int) wrote, 0));
    }

    @Override
    public final void onComplete(int errorCode) {
        PadConnectLog.logDebug("FileServiceManager", "writeFile onComplete " + errorCode + " transactionId " + transactionId);
    }

    @Override
    public final void onCancel() {
        PadConnectLog.logDebug("FileServiceManager", "writeFile onCancel transactionId " + transactionId);
        FileServiceManager.invokeCancelReceiveTask(manager);
    }
}
