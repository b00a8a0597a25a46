/*
 * Receives status callbacks from the clipboard file service consumer and logs each one under the
 * ClipboardFileManager tag; only a successful init has a further effect, publishing "Ready_File"
 * through the stored manager.
 */
package com.oplus.sdp.clipboard4;

import com.oplus.padconnect.icdf.clipboard.consumer.ClipboardFileServiceConsumer;
import com.oplus.padconnect.icdf.clipboard.provider.ClipboardFileManager;
import com.oplus.sdp.dialog2.PadConnectLog;

/**
 * 监听读写服务状态，透传给外面
 */
public final class ClipboardStatusListener implements ClipboardFileServiceConsumer.StatusListener {
    public final ClipboardFileManager manager;

    public ClipboardStatusListener(final ClipboardFileManager manager) {
        this.manager = manager;
    }

    @Override
    public void needP2pConnect() {
        PadConnectLog.logInfo("ClipboardFileManager", "Peer: needP2pConnect");
    }

    @Override
    public void initSuccess() {
        PadConnectLog.logInfo("ClipboardFileManager", "Peer: initSuccess");

        // Needs a non-null manager here; the other two callbacks never touch it.
        manager.publishDbsMessage("Ready_File");
    }

    @Override
    public void initFail() {
        PadConnectLog.logError("ClipboardFileManager", "Peer: initFail");
    }
}
