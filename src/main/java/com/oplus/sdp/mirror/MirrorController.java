package com.oplus.sdp.mirror;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.sdp.databus.DbsPublisherManager;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.notification.CommonUtils;
import com.oplus.sdp.provider.ContentSettings;

/**
 * Starts the phone-screen mirror. A start asked for before the P2P link is up waits in
 * pendingStart until LinkManager reports the link and calls resumePending.
 */
public final class MirrorController {
    private static final String TAG = "MirrorController";

    public static volatile boolean pendingStart = false;
    private static int pendingType;
    private static String pendingDeviceId;

    private MirrorController() {
    }

    /**
     * type is the start source of ConnectPadState.startMirrorFromType (1 voice or senseless, 2 tile
     * or link, 3 device card). With the phone's permission already given, the phone is asked to
     * confirm and MessageUtils.onUserNoticeOk then starts the mirror for that source; otherwise
     * the service's start-mirror path asks the phone.
     */
    public static synchronized void startMirror(int type, String deviceId, boolean p2pConnected) {
        if (!p2pConnected) {
            PadConnectLog.logDebug(TAG, "startMirror pending until p2p connects, type: " + type);
            pendingType = type;
            pendingDeviceId = deviceId;
            pendingStart = true;
            return;
        }
        pendingStart = false;
        PadConnectLog.logDebug(TAG, "startMirror type: " + type + ", device: " + deviceId);
        ConnectPadState.setStartMirrorFromType(type);
        if (ContentSettings.getInt(PadConnectApplication.appContext.getContentResolver(),
                "phonePermissionStatus", 0) == 1) {
            DbsPublisherManager.getInstance().publishNfcStatus();
        } else {
            CommonUtils.checkP2PAndStartCast(false);
        }
    }

    /** Runs the start that waited for the P2P link. */
    public static synchronized void resumePending() {
        if (!pendingStart) {
            return;
        }
        startMirror(pendingType, pendingDeviceId, true);
        pendingDeviceId = null;
    }

    /** The mirror entry clicked while the service runs and the phone is connected. */
    public static void onMirrorClick() {
        PadConnectLog.logDebug(TAG, "onMirrorClick");
        CommonUtils.checkP2PAndStartCast(true);
    }
}
