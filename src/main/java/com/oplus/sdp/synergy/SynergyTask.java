/*
 * A Runnable whose type selects one of three jobs for SynergyService. Type 0 shows a toast built
 * from not_support_file_transfer, with the set_item_mirror string as its argument, and resets the
 * send file state. Type 1 stops casting and sets the connect and mirror status to 0. Any other
 * type marks casting as started, updates the button and then shows the floating UI. Only that last
 * job reads SynergyService.isPendingCastStop.
 */
package com.oplus.sdp.synergy;

import android.widget.Toast;

import com.oplus.padconnect.icdf.fileservice.FileServiceUtils;
import com.oplus.padconnect.icdf.fileservice.SendFileManager;
import com.oplus.padconnect.service.SynergyService;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.ConnectPadUtil;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.floatwindow.FloatWindowManager;
import com.oplus.sdp.floatwindow.FloatingWindowHelper;
import com.oplus.sdp.notification.CommonUtils;
import com.oplus.sdp.notification.StringResources;

public final class SynergyTask implements Runnable {

    public final int type;
    public final SynergyService service;

    public SynergyTask(SynergyService synergyService, int type) {
        this.type = type;
        this.service = synergyService;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        SynergyService synergyService = this.service;
        switch (i) {
            case 0:
                Toast.makeText(synergyService.appContext, synergyService.getString(StringResources.not_support_file_transfer, synergyService.getString(StringResources.set_item_mirror)), Toast.LENGTH_SHORT).show();
                // Declines the pending share with false, then sets both the file count and the
                // total file count to 0.
                FileServiceUtils.shareConfirmAction(false);
                SendFileManager.getInstance().setFileNum(0);
                SendFileManager.getInstance().setTotalFileNum(0);
                break;
            case 1:
                PadConnectLog.logDebug("SynergyService", "SCREEN OFF Timeout,Stop Cast and close window");
                CommonUtils.sendStopCastBroadcast(synergyService.appContext);
                ConnectPadUtil.setConnectStatus(synergyService.appContext, 0);
                ConnectPadUtil.setMirrorStatus(synergyService.appContext, 0);
                break;
            default:
                // When a cast stop is pending, the cast state and the stored statuses stay as they
                // are, but the button update and the float UI below still run.
                if (!SynergyService.isPendingCastStop) {
                    ConnectPadState.setCastStates(1);
                    ConnectPadUtil.setConnectStatus(synergyService.appContext, 1);
                    ConnectPadUtil.setMirrorStatus(synergyService.appContext, 1);
                }
                CommonUtils.sendUpdateButtonBroadcast(synergyService.appContext);
                // In senseless mode the app float is shown for deviceVersion and the service's
                // connectType. Otherwise the normal float window, if it exists, gets deviceVersion
                // as its P2P IP and starts its sink client.
                if (ConnectPadState.isSenselessAllowed()) {
                    CommonUtils.showAppFloat(ConnectPadState.deviceVersion, synergyService.connectType);
                } else {
                    String deviceVersion = ConnectPadState.deviceVersion;
                    FloatingWindowHelper helper = FloatWindowManager.getHelper("float_window_normal");
                    if (helper != null) {
                        helper.config.setP2pIP(deviceVersion);
                        helper.startSinkClient();
                    }
                }
                break;
        }
    }
}
