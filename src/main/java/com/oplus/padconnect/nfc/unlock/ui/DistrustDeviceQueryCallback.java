/*
 * Handles the reply to a device query made for a distrusted device. It builds a TrustInfo from the
 * first returned device and hands it to the fragment only when the device is on the same account
 * and its state is neither 2 nor 3. An empty reply, a null id or an error adds nothing, and errors
 * are only logged.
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

class DistrustDeviceQueryCallback extends IDeviceInfoCallback.Stub {
    public final NFCUnlockFragment fragment;

    public DistrustDeviceQueryCallback(NFCUnlockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDeviceInfo(ArrayList arrayList) {
        PadConnectLog.logDebug("NFCUnlockFragment", "getSynergyDeviceInfoById onResult, which is distrust device ");
        if (arrayList == null || arrayList.isEmpty()) {
            return;
        }
        // Only the first element is read, and the cast expects SynergyDeviceInfoInternal entries.
        SynergyDeviceInfoInternal synergyDeviceInfoInternal = (SynergyDeviceInfoInternal) arrayList.get(0);
        String deviceId = synergyDeviceInfoInternal.deviceId;
        if (deviceId == null) {
            return;
        }
        TrustInfo trustInfo = new TrustInfo();
        trustInfo.label = synergyDeviceInfoInternal.name;
        trustInfo.text = deviceId;
        // count carries the device state, not a tally, and the check below tests it.
        trustInfo.count = synergyDeviceInfoInternal.deviceState;
        List<DevicePropertyInternal> list = synergyDeviceInfoInternal.properties;
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                // When several properties match, the last one decides. Any value other than "1"
                // sets flag to false, and with no matching property flag keeps TrustInfo's
                // starting value.
                if ("sameAccountStatus".equals(list.get(i).propertyId)) {
                    trustInfo.flag = "1".equals(list.get(i).value);
                }
            }
        }
        StringUtils.appendIntAndLog(new StringBuilder().append("name:").append(trustInfo.label).append(" info.deviceConnectStatus = "), trustInfo.count, "NFCUnlockFragment");
        // Example: state 0 with sameAccountStatus "1" is added, while state 2 or 3, or a device on
        // a different account, is skipped.
        if ((trustInfo.count != 2) && (trustInfo.count != 3) && trustInfo.flag) {
            int defaultValue = NFCUnlockFragment.DEFAULT_VALUE;
            this.fragment.addOrUpdateDistrustDevice(trustInfo);
            StringUtils.appendIntAndLog(new StringBuilder("query to add distrust and offline device, connect status result = "), trustInfo.count, "NFCUnlockFragment");
        }
    }

    @Override
    public final void onError(int i) {
        PadConnectLog.logError("NFCUnlockFragment", "getSynergyDeviceInfoById error");
    }
}
