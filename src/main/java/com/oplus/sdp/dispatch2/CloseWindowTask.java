package com.oplus.sdp.dispatch2;

import android.widget.Toast;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.icdf.IcdfManager;
import com.oplus.padconnect.icdf.fileservice.MaterialFlowManager;
import com.oplus.sdp.attest.SdpUtils;
import com.oplus.sdp.databus.LinkManagerHolder;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.dialog2.SettingsObserver;
import com.oplus.sdp.link.LinkManager;
import com.oplus.sdp.notification.CommonUtils;
import com.oplus.sdp.notification.StringResources;
import com.oplus.sdp.notify.NotificationHelper2;

/**
 * A step of the link or the cast posted to run later; kind picks it:
 * 1, 2 the paste-conflict and low-storage toasts of the clipboard;
 * 3 the material flow gave up waiting for the file's final size: the receive is cancelled;
 * 4 the notification channel is up: the phone's notifications are fetched;
 * 6 a relay stop asked for from the tile is done: the mirror starts as from the tile;
 * 7 Wi-Fi came on for a P2P connect: the connect goes on (as 8 or 9);
 * 8 the user let the cast be taken over: P2P connects with the takeover;
 * 9 the phone supports P2P: P2P connects;
 * 10 the float window's close animation is over: the cast check runs again;
 * 11 a relay stopped to start the mirror: the mirror starts;
 * 12 the cast stopped: every floating window closes;
 * 13 the shared-network state is reported again from the current settings.
 */
public final class CloseWindowTask implements Runnable {
    public final int kind;

    public CloseWindowTask(int kind) {
        this.kind = kind;
    }

    public CloseWindowTask(int kind, int unused) {
        this.kind = kind;
    }

    @Override
    public void run() {
        LinkManager linkManager = LinkManagerHolder.linkManagerInstance;
        switch (kind) {
            case 1:
                Toast.makeText(PadConnectApplication.appContext, StringResources.paste_conflict_prompt,
                        Toast.LENGTH_SHORT).show();
                return;
            case 2:
                Toast.makeText(PadConnectApplication.appContext,
                        StringResources.paste_insufficient_storage_space_prompt, Toast.LENGTH_SHORT).show();
                return;
            case 3:
                PadConnectLog.logInfo("MaterialFlowManager", "wait finalsize timeout, cancel flow");
                MaterialFlowManager.getInstance().cancel();
                NotificationHelper2.removeMaterialFlowSavingNotification();
                NotificationHelper2.showMaterialFlowSaveFailNotification();
                return;
            case 4:
                IcdfManager.getInstance().initNotification();
                return;
            case 6:
                CommonUtils.startCastByTileService(PadConnectApplication.appContext);
                return;
            case 7:
                linkManager.padSupportP2pConnect = true;
                if (ConnectPadState.occupyCast) {
                    linkManager.connectDeviceByP2p(true);
                } else if (linkManager.phoneSupportP2pConnect) {
                    linkManager.connectDeviceByP2p(false);
                }
                return;
            case 8:
                linkManager.connectDeviceByP2p(true);
                return;
            case 9:
                linkManager.connectDeviceByP2p(false);
                return;
            case 10:
                CommonUtils.checkP2PAndStartCast(false);
                return;
            case 11:
                CommonUtils.checkP2PAndStartCast(true);
                return;
            case 12:
                PadConnectLog.logDebug("CastUtil", "closeWindow");
                SdpUtils.refreshFloatingWindows();
                return;
            case 13:
                SettingsObserver.dispatchShareState(SettingsObserver.readSettingsSnapshot());
                return;
            default:
                PadConnectLog.logWarning("CloseWindowTask", "unknown kind " + kind);
        }
    }
}
