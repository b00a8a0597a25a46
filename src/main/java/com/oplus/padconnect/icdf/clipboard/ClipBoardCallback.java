/*
 * Collects an incoming clip, chunk by chunk, on the shared ClipBoardServiceManager, and serves the
 * local clipboard when a peer asks for it. onCopyToClip stores the stream's invoker under its hash
 * code and resets the manager's byte-array list, URI info list and text builder. onNext then
 * stores each chunk's feature and adds its payload either as raw bytes (feature 1) or as UTF-8
 * text. onCompleted hands the collected data to the manager and closes and removes the invoker.
 * All of this state lives on the manager, so a stream's chunks start from empty buffers only when
 * onCopyToClip runs first.
 */
package com.oplus.padconnect.icdf.clipboard;

import com.oplus.padconnect.Clipboard;
import com.oplus.padconnect.PadConnectApplication;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.ConnectPadUtil;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplusx.sysapi.utils.exception.UnSupportedOsVersionException;

import java.util.ArrayList;
import java.util.List;

public final class ClipBoardCallback implements ClipBoardServiceImpl.CallBack {

    public final ClipBoardServiceManager manager;

    public ClipBoardCallback(ClipBoardServiceManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onCompleted(int hashCode) {
        PadConnectLog.logDebug("ClipBoardServiceManager", "onCompleted");
        // Completion handling holds the lock on this callback; the other handlers in this class do
        // not take it.
        synchronized(this) {
            boolean deviceListActivityStatus = ConnectPadState.deviceListActivityStatus;
            // Only handle the data while clipboard sync is enabled.
            if (ConnectPadUtil.getClipboardSyncStatus(PadConnectApplication.f)) {
                // The feature is the one stored by the latest onNext, so the last chunk's value
                // decides which handler gets the whole clip.
                int feature = ClipBoardServiceManager.getFeature(manager);
                if (feature == 1) {
                    ClipBoardServiceManager.handleCompleteClipData(manager);
                } else {
                    String pureText = ClipBoardServiceManager.getClipBoardBuilder(manager).toString();
                    ClipBoardServiceManager.handlePureTextClipData(manager, pureText);
                }

                // The invoker stored by onCopyToClip under this hash code is shut down and then
                // dropped from the map; with no entry nothing is closed.
                if (ClipBoardServiceManager.getClipBoardInvokerMap(manager).get(hashCode) != null) {
                    ClipBoardServiceImpl.Invoker invoker =
                        ClipBoardServiceManager.getClipBoardInvokerMap(manager).get(hashCode);
                    invoker.shutdown();
                    ClipBoardServiceManager.getClipBoardInvokerMap(manager).remove(hashCode);
                }
            }
        }
    }

    @Override
    public final void onCopyToClip(int hashCode, ClipBoardServiceImpl.Invoker invoker) {
        PadConnectLog.logDebug("ClipBoardServiceManager", "onCopyToClip");
        boolean deviceListActivityStatus = ConnectPadState.deviceListActivityStatus;
        // Only handle the data while clipboard sync is enabled.
        if (!ConnectPadUtil.getClipboardSyncStatus(PadConnectApplication.f)) {
            return;
        }
        // save invoker
        ClipBoardServiceManager.getClipBoardInvokerMap(manager).put(hashCode, invoker);
        // init byte array list
        ClipBoardServiceManager.setClipDataByteArrayList(manager, new ArrayList<>());
        // A fresh empty list, so URI info from an earlier clip is not reused if this clip carries
        // none.
        ClipBoardServiceManager.setUriRawInfoList(manager, new ArrayList<>());
        // init clip builder
        ClipBoardServiceManager.getClipBoardBuilder(manager).delete(0,
            ClipBoardServiceManager.getClipBoardBuilder(manager).length());
    }

    @Override
    public final void onError(int hashCode, String message) {
        PadConnectLog.logError("ClipBoardServiceManager", "onError");
        // Only the map entry is dropped; the invoker is not shut down here, and any partial
        // buffers stay until the next onCopyToClip clears them.
        ClipBoardServiceManager.getClipBoardInvokerMap(manager).remove(hashCode);
    }

    @Override
    public final void onGetClipData(Clipboard.Type feature, int hashCode, ClipBoardServiceImpl.Invoker invoker) {
        PadConnectLog.logInfo("ClipBoardServiceManager", "onGetClipData");
        // save clip data invoker
        ClipBoardServiceManager.getClipBoardInvokerMap(manager).put(hashCode, invoker);
        byte[] clipData = null;
        try {
            // On an unsupported OS version the exception is logged and clipData stays null, which
            // takes the empty path below.
            clipData = ConnectPadUtil.getClipboardData();
        } catch (UnSupportedOsVersionException e) {
            PadConnectLog.logError("ClipBoardServiceManager", "onGetClipData: e=" + e.getMessage());
        }

        // With nothing to send, the stream is closed without a message and the invoker leaves the
        // map.
        if (clipData == null) {
            invoker.shutdown();
            ClipBoardServiceManager.getClipBoardInvokerMap(manager).remove(hashCode);
            return;
        }
        // The whole clipboard goes out as one message before the stream is closed.
        invoker.notify(clipData);
        invoker.shutdown();
    }

    @Override
    public final void onNext(int hashCode, Clipboard.ClipData clipData) {
        PadConnectLog.logDebug("ClipBoardServiceManager", "onNext -> " + "feature=" + clipData.getFeature());
        boolean deviceListActivityStatus = ConnectPadState.deviceListActivityStatus;
        // Only handle the data while clipboard sync is enabled.
        if (!ConnectPadUtil.getClipboardSyncStatus(PadConnectApplication.f)) {
            return;
        }

        int feature = clipData.getFeature();
        // Stored on the manager so onCompleted can pick the byte or text path after the last
        // chunk.
        ClipBoardServiceManager.setFeature(manager, feature);
        if (ClipBoardServiceManager.getFeature(manager) == 1) {
            // Each chunk becomes its own entry in the list, in arrival order.
            ClipBoardServiceManager.getClipDataByteArrayList(manager).add(clipData.getData().toByteArray());
            List<Clipboard.UriRawInfo> uriRawInfoList = clipData.getUriRawInfoList();
            // The list is replaced, not extended, so only the latest chunk's URI info is kept.
            ClipBoardServiceManager.setUriRawInfoList(manager, uriRawInfoList);
        } else {
            String content = clipData.getData().toStringUtf8();
            // Text chunks are joined in arrival order into one string.
            ClipBoardServiceManager.getClipBoardBuilder(manager).append(content);
        }
    }
}
