package com.oplus.sdp.link;

import com.oplus.pantaconnect.sdk.connection.ConnectionType;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DeviceState;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDevice;
import com.oplus.sdp.connect.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks from the available devices the ones a getCachedDevices caller asked for, by kind: 0 the
 * connected ones, 2 those linked over Bluetooth (SPP), 3 those linked over P2P; kind 1 (the nearby
 * devices) and any other kind take all. A kind that filters hands on null when none is left; the
 * nearby list is handed on as it is, possibly empty.
 */
public final class CachedDevicesCallback implements ResultCallback {
    public final int kind;
    public final ResultCallback callback;

    public CachedDevicesCallback(int kind, ResultCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onResult(Object result) {
        List<DisplayDevice> picked = new ArrayList<>();
        for (Object item : (List<?>) result) {
            DisplayDevice device = (DisplayDevice) item;
            if (matches(device)) {
                picked.add(device);
            }
        }
        callback.onResult(picked.isEmpty() && kind != 1 ? null : picked);
    }

    private boolean matches(DisplayDevice device) {
        List<ConnectionType> types = device.getConnectedTypes();
        switch (kind) {
            case 0:
                return device.getDeviceState() == DeviceState.CONNECTED;
            case 2:
                return types.contains(ConnectionType.SPP) || types.contains(ConnectionType.SPP_INSECURE);
            case 3:
                return types.contains(ConnectionType.P2P);
            default:
                return true;
        }
    }

    @Override
    public String toString() {
        return "CachedDevicesCallback(kind=" + kind + ", callback=" + callback + ")";
    }
}
