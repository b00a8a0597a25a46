package com.oplus.sdp.materialflow;

import com.oplus.padconnect.icdf.fileservice.MaterialFlowManager;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDevice;
import com.oplus.sdp.connect.ResultCallback;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.PadConnectLog;

import java.util.List;
import java.util.Map;

/**
 * Starts a material flow from the phone once the linked phone is known: kind 1 makes the phone the
 * current device and hands the flow's message to MaterialFlowManager. With no phone linked the
 * message is dropped.
 */
public final class MaterialFlowTask implements ResultCallback {
    public final Map map;
    public final int kind;

    public MaterialFlowTask(Map map, int kind) {
        this.map = map;
        this.kind = kind;
    }

    @Override
    public void onResult(Object result) {
        List list = (List) result;
        if (list == null || list.isEmpty()) {
            PadConnectLog.logDebug("LinkManager", "material flow, no phone linked");
            return;
        }
        DisplayDevice device = (DisplayDevice) list.get(0);
        ConnectPadState.setDeviceName(device.getDisplayName());
        ConnectPadState.setDeviceId(device.getProtocolDeviceId());
        if (kind == 1) {
            MaterialFlowManager.getInstance().handleMaterialFlowNotification(map);
        }
    }
}
