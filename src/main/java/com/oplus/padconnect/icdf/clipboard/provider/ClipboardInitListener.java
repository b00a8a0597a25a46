/*
 * Passes the outcome of starting the clipboard file service on to the shared ClipboardFileManager.
 * Success sends it an "Init_File" message, while failure and a missing peer-to-peer link go to
 * initIcdfCompleted as the matching InitIcdfResult.
 */
package com.oplus.padconnect.icdf.clipboard.provider;

import com.oplus.padconnect.icdf.clipboard.consumer.ClipboardFileServiceConsumer;
import com.oplus.sdp.dialog2.PadConnectLog;

public final class ClipboardInitListener
        implements ClipboardFileServiceConsumer.StatusListener {
    public final ClipboardFileManager fileManager;

    public ClipboardInitListener(ClipboardFileManager fileManager) {
        this.fileManager = fileManager;
    }

    /**
     * FILE开启成功
     */
    @Override
    public final void initSuccess() {
        PadConnectLog.logInfo("ClipboardFileManager", "Local: initSuccess");
        // Unlike the other two callbacks, success is not handed to initIcdfCompleted here; the
        // manager only receives the Init_File message.
        fileManager.publishDbsMessage("Init_File");
    }

    /**
     * FILE开启失败
     */
    @Override
    public final void initFail() {
        PadConnectLog.logError("ClipboardFileManager", "Local: initFail");
        fileManager.initIcdfCompleted(ClipboardFileManager.InitIcdfResult.FAIL);
    }

    /**
     * p2p未连接
     */
    @Override
    public final void needP2pConnect() {
        PadConnectLog.logInfo("ClipboardFileManager", "Local: needP2pConnect");
        fileManager.initIcdfCompleted(ClipboardFileManager.InitIcdfResult.NEED_P2P_CONNECT);
    }
}
