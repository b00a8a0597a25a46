package com.oplus.padconnect.linkmanager;

import com.oplus.padconnect.icdf.fileservice.MaterialFlowManager;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDevice;
import com.oplus.sdp.connect.ResultCallback;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.PadConnectLog;

import java.util.List;
import java.util.Map;

/**
 * Takes a material-flow message on to MaterialFlowManager once the linked phone is known. Kind 2
 * hands on the final-size message; the phone becomes the current device first. With no phone
 * linked the message is dropped.
 */
public final class LinkTask implements ResultCallback {
    public final int kind;
    public final Object owner;
    public final Map map;

    public LinkTask(int kind, Object owner, Map map) {
        this.kind = kind;
        this.owner = owner;
        this.map = map;
    }

    @Override
    public void onResult(Object result) {
        List devices = (List) result;
        if (devices == null || devices.isEmpty()) {
            PadConnectLog.logDebug("LinkManager", "material flow final size, no phone linked");
            return;
        }
        DisplayDevice device = (DisplayDevice) devices.get(0);
        ConnectPadState.setDeviceName(device.getDisplayName());
        ConnectPadState.setDeviceId(device.getProtocolDeviceId());
        if (kind == 2) {
            MaterialFlowManager.getInstance().handleMaterFlowFinalSize(map);
        }
    }
}
