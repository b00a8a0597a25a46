/*
 * Listens to a file being sent to the phone for a drag consumer. While casting lasts, progress is
 * posted as a ProgressUpdateRunnable on the shared handler thread, and otherwise it is just
 * logged. Completion only logs, and cancellation ends the helper's transmission before handing
 * over to the drag consumer's cancel-send path.
 */
package com.oplus.padconnect.icdf.fileservice.consumer;

import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.HandlerThreadManager;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.transfer.ProgressUpdateRunnable;

public final class DragSendFileListener implements FileServiceConsumerImpl.SendFileToPhoneListener {

    public final DragFileServiceConsumerImpl dragConsumer;

    public DragSendFileListener(DragFileServiceConsumerImpl dragConsumer) {
        this.dragConsumer = dragConsumer;
    }

    @Override
    public final void onProgress(long bytesRead, long bytesTotal) {
        if (ConnectPadState.isCasting()) {
            // Events that arrive after casting stops are dropped rather than queued.
            HandlerThreadManager.getInstance().post(new ProgressUpdateRunnable(this, bytesRead, bytesTotal));
        } else {
            PadConnectLog.logDebug("DragFileServiceConsumer", "The screen is disconnected");
        }
    }

    @Override
    public final void onCompleted() {
        PadConnectLog.logDebug("DragFileServiceConsumer", "sendFile is onCompleted");
    }

    @Override
    public final void onCancel() {
        PadConnectLog.logDebug("DragFileServiceConsumer", "sendFile is canceled");
        // The shared helper is told the transmission is over before the drag consumer cancels its
        // send task.
        FileServiceConsumerImpl.sFileServiceConsumerHelper.transmissionOver();
        DragFileServiceConsumerImpl dragFileServiceConsumerImpl = dragConsumer;
        PadConnectLog.logDebug("DragFileServiceConsumer", "onCancel index = " + DragFileServiceConsumerImpl.getCreateCurrentFileIndex(dragFileServiceConsumerImpl));
        DragFileServiceConsumerImpl.callDoCancelSendTask(dragFileServiceConsumerImpl);
    }
}
