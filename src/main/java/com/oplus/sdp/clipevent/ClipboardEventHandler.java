/*
 * Handles string events from a data-bus subscription for clipboard, file and P2P sync. Nothing is
 * handled until the stored consent flag is false. "Init" registers the scene manager, dispatches a
 * scene code, and either publishes "Ready" or sets a flag, depending on whether the clipboard
 * scene is initialised. "Ready" copies clipboard data only when a receive time was recorded within
 * the last 3000 ms. The file and P2P strings each map to a fixed dispatch code, and unrecognised
 * payloads are ignored.
 */
package com.oplus.sdp.clipevent;

import com.oplus.sdp.link.LinkManager;
import android.os.Bundle;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.icdf.IcdfManager;
import com.oplus.padconnect.scene.SceneDispatcher;
import com.oplus.padconnect.scene.manager.ICDFSceneManager;
import com.oplus.sdp.databus.DbsPublisherManager;
import com.oplus.sdp.databus.LinkManagerHolder;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.ConnectPadUtil;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.cipherio.Preconditions;
import com.oplus.sdp.statistic.PadStatistics;
import com.oplusx.sysapi.utils.exception.UnSupportedOsVersionException;

// 处理剪贴板及文件同步的订阅事件
public abstract class ClipboardEventHandler {
    public static final int ZERO = 0;

    public static void onClipboardEvent(String payloadValue) {
        // Defaults to true, so a missing preference counts as no consent.
        if (Preconditions.getSharedBoolean(PadConnectApplication.appContext, "local_config", "cta_dialog_should_show", true)) {
            PadConnectLog.logDebug("a", "User don't agree permissions, no need to handle.");
            return;
        }
        PadConnectLog.logDebug("a", "handleClipboardSubscribeDbsEventCallback payloadValue" + payloadValue);
        // "Init" acts only while clipboard sync is enabled; otherwise it falls through the other
        // checks and does nothing.
        if ("Init".equals(payloadValue)
                && ConnectPadUtil.getClipboardSyncStatus(PadConnectApplication.appContext)) {
            SceneDispatcher.Companion companion = SceneDispatcher.Companion;
            companion.getInstance().register(ICDFSceneManager.Companion.getInstance(PadConnectApplication.appContext));
            companion.getInstance().dispatch(10, new Bundle(), null);
            if (ConnectPadState.clipBoardSceneInitialized) {
                DbsPublisherManager.getInstance().publishIcdfClipBoardStatus("Ready");
            } else {
                PadConnectLog.logDebug("Global", "needPubClipBoardReadyDbs true");
                // When the scene is not initialised yet, the "Ready" publish is not made here and
                // this flag is set instead.
                ConnectPadState.allowMirrorFlag = true;
            }
        } else if ("Ready".equals(payloadValue)) {
            long timeDelta = (System.currentTimeMillis() - ICDFSceneManager.Companion.getReceiveMetisTime());
            // Example: a receive time 2500 ms ago lets the copy proceed, and one 3001 ms ago
            // returns.
            if (timeDelta > 3000L) {
                PadConnectLog.logDebug("a", "handleClipboardSubscribeDbsEventCallback, not start from metis, return");
                return;
            }
            try {
                if (false) {
                    // 使下面的 catch 子句能通过编译
                    throw (UnSupportedOsVersionException) null;
                }
                byte[] clipData = ConnectPadUtil.getClipboardData();
                PadStatistics.addEventCount(PadConnectApplication.appContext, "CHR_CLIPBOARD_SEND_CLIP_DATA_COUNT");
                IcdfManager.getInstance().copyToClip(clipData);
            } catch (UnSupportedOsVersionException | IllegalArgumentException e) {
                // Failures are logged and not rethrown, so the event is dropped.
                PadConnectLog.logDebug("a", "exception " + e);
            }
        } else if ("Init_File".equals(payloadValue)) {
            SceneDispatcher.Companion.getInstance().dispatch(43, new Object(), null);
        } else if ("Ready_File".equals(payloadValue)) {
            SceneDispatcher.Companion.getInstance().dispatch(44, new Object(), null);
        } else if ("Init_P2P_CONNECT".equals(payloadValue)) {
            SceneDispatcher.Companion.getInstance().dispatch(45, new Object(), null);
        } else if ("Ready_P2P_CONNECT".equals(payloadValue)) {
            SceneDispatcher.Companion.getInstance().dispatch(46, new Object(), null);
        } else if ("Failed_P2P_CONNECT".equals(payloadValue)) {
            SceneDispatcher.Companion.getInstance().dispatch(47, new Object(), null);
        } else if ("DISCONNECT_P2P".equals(payloadValue)) {
            SceneDispatcher.Companion.getInstance().dispatch(49, new Object(), null);
        }
    }
}
