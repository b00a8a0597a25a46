package com.oplus.sdp.task;

import android.content.Intent;

import com.oplus.padconnect.cast.ui.DeviceConnectListener;
import com.oplus.padconnect.linkmanager.bean.DeviceInfoWrapper;
import com.oplus.padconnect.service.SynergyService;
import com.oplus.sdp.dialog2.DeviceConnectState;
import com.oplus.sdp.dialog2.PadConnectLog;

/**
 * A task run later on a main handler; kind picks it: 13 the connect page shows the phone's connect
 * request to allow (owner: the page's DeviceConnectListener, arg: the asking device); 15 the service
 * handles a relay request it held back while a cast stop was pending (owner: SynergyService, arg:
 * the intent).
 */
public final class ServiceTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object arg;

    public ServiceTask(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 13:
                PadConnectLog.logDebug("DeviceConnectActivity", "show allow connect page");
                ((DeviceConnectListener) owner).activity.changeViewState(DeviceConnectState.ALLOW_CONNECT);
                if (((DeviceConnectListener) owner).activity.allowConnectView != null) {
                    ((DeviceConnectListener) owner).activity.allowConnectView.setDeviceInfoWrapper((DeviceInfoWrapper) arg);
                }
                return;
            default:
                SynergyService service = (SynergyService) owner;
                if (service.pendingRunnable == this) {
                    service.pendingRunnable = null;
                }
                service.handleRelayIntent((Intent) arg);
        }
    }
}
