/*
 * Runs one of three deferred P2P tasks against a LinkManager, chosen by taskType. The tasks are a
 * notification-permission prompt, the connect-timeout handler, and a cleanup that stops a
 * material-flow transfer and the foreground service before telling the user which phone radio must
 * be free. DeviceListCallback posts type 1 with a 20-second delay when it starts a P2P connect.
 */
package com.oplus.sdp.databus;

import com.oplus.sdp.link.LinkManager;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.icdf.fileservice.FileServiceUtils;
import com.oplus.padconnect.icdf.fileservice.ReceiveFileFromPhoneManager;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.notification.ByteUtil2;
import com.oplus.sdp.notification.StringResources;
import com.oplus.sdp.notify.NotificationHelper2;
import com.oplus.sdp.panic.ClassTags;
import com.oplus.sdp.provider.ContentSettings;

public final class P2pTaskRunnable implements Runnable {
    public final LinkManager linkManager;
    /**
     * 0 and 1 select their own cases; any other value runs the cleanup branch.
     */
    public final int taskType;

    public P2pTaskRunnable(LinkManager linkManager, int taskType) {
        this.taskType = taskType;
        this.linkManager = linkManager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.taskType;
        LinkManager linkManager = this.linkManager;
        switch (type) {
            case 0:
                // With the app's notifications disabled, the user is asked to allow them.
                if (!NotificationManagerCompat.from(linkManager.context).areNotificationsEnabled()) {
                    ClassTags.showNotice(linkManager.context);
                    PadConnectLog.logDebug("LinkManager", "connectDeviceByP2p");
                    return;
                }
                return;
            case 1:
                // the P2P connection did not complete in time
                ByteUtil2.notifyP2pConnectFail(linkManager.context, linkManager.padSupportP2pConnect);
                linkManager.connectP2pFailRunnable = null;
                PadConnectLog.logDebug("LinkManager", "mConnectP2pFailRunnable run");
                linkManager.p2pConnectTimeout();
                return;
            default:
                // A transfer is marked failed only if one is running and a material-flow P2P
                // action is pending; the foreground stop and the toast happen in every case.
                if (FileServiceUtils.isFileTransferring() && linkManager.actionTypeListByP2pConnect.contains("P2P_CONNECT_BY_MATERIAL_FLOW")) {
                    ReceiveFileFromPhoneManager.getInstance().setReceiveFileFromPhoneState(false);
                    ReceiveFileFromPhoneManager.getInstance().setIsMaterialFlow(false);
                    NotificationHelper2.getInstance().removeMaterialFlowSavingNotification();
                    NotificationHelper2.getInstance().showMaterialFlowSaveFailNotification();
                }
                linkManager.sendStopForeground();
                // Only the value "1" selects the AP-only message. Null, empty or any other value
                // shows the Wi-Fi and AP message.
                String string = ContentSettings.getString(PadConnectApplication.appContext.getContentResolver(), "PhoneSupportD2DStaus");
                // The first and last branches show the same message.
                if (string == null || string.isEmpty()) {
                    Toast.makeText(linkManager.context.getApplicationContext(), linkManager.context.getApplicationContext().getResources().getString(StringResources.permission_phone_wifi_and_ap_use), Toast.LENGTH_SHORT).show();
                    return;
                } else if ("1".equals(string)) {
                    Toast.makeText(linkManager.context.getApplicationContext(), linkManager.context.getApplicationContext().getResources().getString(StringResources.permission_phone_ap_use), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Toast.makeText(linkManager.context.getApplicationContext(), linkManager.context.getApplicationContext().getResources().getString(StringResources.permission_phone_wifi_and_ap_use), Toast.LENGTH_SHORT).show();
                    return;
                }
        }
    }
}
