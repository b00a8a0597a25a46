package com.oplus.padconnect.linkmanager;

import com.oplus.padconnect.devicecenter.IDeviceInfoCallback;
import com.oplus.padconnect.devicecenter.device.SynergyDeviceInfoInternal;
import com.oplus.sdp.database.DeviceSyncTask;
import com.oplus.sdp.database.SynergyRepository;
import com.oplus.padconnect.linkmanager.LinkManager;
import com.oplus.sdp.dialog2.PadConnectLog;

import java.util.ArrayList;

/**
 * Hands the full synergy device list to a DeviceSyncTask queued on LinkManager task queue 0, so
 * the sync runs away from this callback.
 */
class NearbyRefreshCallback extends IDeviceInfoCallback.Stub {
    public static final int DEFAULT_FLAG = 0;

    public NearbyRefreshCallback() {
    }

    @Override
    public void onDeviceInfo(ArrayList<SynergyDeviceInfoInternal> devicesInfo) {
        SynergyRepository repository = SynergyRepository.holder.getInstance();
        DeviceSyncDispatcher dispatcher = new DeviceSyncDispatcher(0);
        // The result list is passed to the task empty.
        ArrayList resultList = new ArrayList<>();
        LinkManager.postTask(0, new DeviceSyncTask(repository, devicesInfo, resultList, dispatcher));
    }

    @Override
    public void onError(int code) {
        // Errors are only logged and no sync task is queued.
        PadConnectLog.logError("ConnectUtil", "getAllPhoneSynergyDevices, code : " + code);
    }
}
