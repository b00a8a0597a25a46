/*
 * Handles the reply to a device query made for a trusted device. It builds a TrustInfo from the
 * first returned device and files it in the fragment's trust list when sameAccountStatus is "1",
 * or in its invalid list otherwise. Unlike the distrust callback, the device state decides nothing
 * here and is only logged. An empty reply or a null id adds nothing.
 */
package com.oplus.padconnect.nfc.unlock.ui;

import com.oplus.padconnect.devicecenter.IDeviceInfoCallback;
import com.oplus.padconnect.devicecenter.device.DevicePropertyInternal;
import com.oplus.padconnect.devicecenter.device.SynergyDeviceInfoInternal;
import com.oplus.sdp.nfcunlock.TrustInfo;
import com.oplus.sdp.util2.StringUtils;
import com.oplus.sdp.dialog2.PadConnectLog;

import java.util.ArrayList;
import java.util.List;

class TrustDeviceQueryCallback extends IDeviceInfoCallback.Stub {
    public final NFCUnlockFragment fragment;

    public TrustDeviceQueryCallback(NFCUnlockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDeviceInfo(ArrayList arrayList) {
        PadConnectLog.logDebug("NFCUnlockFragment", "getSynergyDeviceInfoById onResult, which is trust device");
        if (arrayList == null || arrayList.isEmpty()) {
            return;
        }
        SynergyDeviceInfoInternal synergyDeviceInfoInternal = (SynergyDeviceInfoInternal) arrayList.get(0);
        String deviceId = synergyDeviceInfoInternal.deviceId;
        if (deviceId == null) {
            return;
        }
        TrustInfo trustInfo = new TrustInfo();
        trustInfo.label = synergyDeviceInfoInternal.name;
        trustInfo.text = deviceId;
        // count is the device state and is used here only in the log lines.
        trustInfo.count = synergyDeviceInfoInternal.deviceState;
        List<DevicePropertyInternal> list = synergyDeviceInfoInternal.properties;
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                if ("sameAccountStatus".equals(list.get(i).propertyId)) {
                    // The last matching property wins, and with none, flag keeps TrustInfo's
                    // starting value.
                    trustInfo.flag = "1".equals(list.get(i).value);
                }
            }
        }
        // Example: a value of "1" puts the device in trustDeviceList, and "0" puts it in
        // invalidDeviceList.
        if (trustInfo.flag) {
            this.fragment.trustDeviceList.add(trustInfo);
            StringUtils.appendIntAndLog(new StringBuilder("query to add trust device, connect status result = "), trustInfo.count, "NFCUnlockFragment");
        } else {
            this.fragment.invalidDeviceList.add(trustInfo);
            StringUtils.appendIntAndLog(new StringBuilder("query to add invalid device, connect status result = "), trustInfo.count, "NFCUnlockFragment");
        }
    }

    @Override
    public final void onError(int i) {
        PadConnectLog.logError("NFCUnlockFragment", "getSynergyDeviceInfoById error");
    }
}
