/*
 * Handles a device-list result by reading its first DisplayDevice and then updating the stored
 * connection state or the status bar capsule, with kind choosing which update runs.
 */
package com.oplus.sdp.notification;

import android.content.Context;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.service.SynergyService;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDevice;
import com.oplus.sdp.capsule2.StatusBarCapsuleUtil;
import com.oplus.sdp.connect.ResultCallback;
import com.oplus.sdp.dialog2.ConnectPadState;

import java.util.List;

/**
 * One instance stands in for many single-method callbacks, and kind picks the body each method
 * runs. The library callbacks the shrinker had merged in here are in DispatchAdapterRoles.
 */
public final class DispatchAdapter implements ResultCallback {
    // Selects which of the merged callback bodies this instance runs.
    public final int kind;

    public DispatchAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onResult(Object result) {
        // The result is cast to a List, and every branch acts only on its first element, ignoring
        // the rest.
        List list = (List) result;
        switch (this.kind) {
            // Kind 0 stores the first device's protocol id; an empty list leaves the stored id
            // unchanged.
            case 0:
                Context context = PadConnectApplication.appContext;
                if (!list.isEmpty()) {
                    boolean bool = ConnectPadState.deviceListActivityStatus;
                    ConnectPadState.setDeviceId(((DisplayDevice) list.get(0)).getProtocolDeviceId());
                    return;
                }
                return;
            case 1:
                // Kind 1: a non-empty list sets senseless-connect state 2 and refreshes the
                // capsule for the stored device id.
                if (list == null || list.size() <= 0) {
                    return;
                }
                ConnectPadState.setSenselessConnectStates(2);
                // The relay flag is raised only for the duration of this call and cleared right
                // after it, so later capsule updates do not see it.
                StatusBarCapsuleUtil.needRelayShowConnectCapsule = true;
                StatusBarCapsuleUtil.showOrHideCapsule(ConnectPadState.deviceId, false);
                StatusBarCapsuleUtil.needRelayShowConnectCapsule = false;
                return;
            case 2:
                String str = SynergyService.sLastRelayDeviceId;
                if (list == null || list.size() <= 0) {
                    return;
                }
                // Kind 2 shows the connect capsule for the first device's protocol id.
                StatusBarCapsuleUtil.showConnectCapsule(2, ((DisplayDevice) list.get(0)).getProtocolDeviceId(), true);
                return;
            // Any other kind copies the first device's display name into ConnectPadState.
            default:
                if (list != null && !list.isEmpty()) {
                    boolean bool2 = ConnectPadState.deviceListActivityStatus;
                    ConnectPadState.setDeviceName(((DisplayDevice) list.get(0)).getDisplayName());
                    return;
                }
                return;
        }
    }
}
