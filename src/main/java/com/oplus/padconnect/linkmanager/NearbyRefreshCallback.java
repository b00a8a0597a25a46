package com.oplus.padconnect.linkmanager;

import com.oplus.padconnect.devicecenter.IDeviceInfoCallback;
import com.oplus.padconnect.devicecenter.device.SynergyDeviceInfoInternal;
import com.oplus.sdp.database.OnlineDeviceCallback;
import com.oplus.sdp.database.SynergyRepository;
import com.oplus.sdp.link.LinkManager;
import com.oplus.sdp.dialog2.PadConnectLog;

import java.util.ArrayList;

/**
 * Hands the full synergy device list to an OnlineDeviceCallback for the available devices (kind 0),
 * which merges both lists and passes the result to ConnectResultHandler(0).
 */
class NearbyRefreshCallback extends IDeviceInfoCallback.Stub {
    public static final int DEFAULT_FLAG = 0;

    public NearbyRefreshCallback() {
    }

    @Override
    public void onDeviceInfo(ArrayList<SynergyDeviceInfoInternal> devicesInfo) {
        SynergyRepository repository = SynergyRepository.getInstance();
        ConnectResultHandler dispatcher = new ConnectResultHandler(0);
        // The result list is passed to the task empty.
        ArrayList resultList = new ArrayList<>();
        LinkManager.getCachedDevices(0, new OnlineDeviceCallback(repository, devicesInfo, resultList, dispatcher));
    }

    @Override
    public void onError(int code) {
        // Errors are only logged and no sync task is queued.
        PadConnectLog.logError("ConnectUtil", "getAllPhoneSynergyDevices, code : " + code);
    }
}
