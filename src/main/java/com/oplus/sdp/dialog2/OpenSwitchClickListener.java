package com.oplus.sdp.dialog2;

import android.content.Context;
import android.content.DialogInterface;

import com.oplus.sdp.deviceutil.DeviceUtil;

/**
 * Positive button of the "turn on Wi-Fi / Bluetooth" dialog: turns on what the action needs
 * (Bluetooth only for auto-connect, Wi-Fi and Bluetooth otherwise), then lets the caller carry on.
 * kind 0 is the only kind DialogUtils uses.
 */
public final class OpenSwitchClickListener implements DialogInterface.OnClickListener {
    public final String action;
    public final Context context;
    public final DialogCallback callback;
    public final int kind;

    public OpenSwitchClickListener(String action, Context context, DialogCallback callback, int kind) {
        this.action = action;
        this.context = context;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        PadConnectLog.logDebug("DialogUtils", "openWifiBtLoc positiveButton, turn on");
        if (!"SET_ITEM_AUTO_CONNECT".equals(action)
                && !DeviceUtil.isWifiEnabled(context) && !DeviceUtil.isWifiEnabling(context)) {
            DeviceUtil.enableWifi(context);
        }
        if (!DeviceUtil.isBluetoothOn()) {
            DeviceUtil.enableBluetooth(context);
        }
        if (callback != null) {
            callback.onAccepted();
        }
        dialogInterface.dismiss();
    }
}
