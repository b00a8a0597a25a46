/*
 * First stage of loading the device list. It converts the first online display device, adds it to
 * the shared result list, and updates ConnectPadState's same-account flag from that device's
 * account state. It then requests cached devices from LinkManager and passes the stored list, the
 * result list and the final callback to a mode-0 DeviceMergeCallback, which completes the merge
 * and delivers the list.
 */
package com.oplus.sdp.database;

import com.oplus.sdp.link.LinkManager;
import kotlin.text.StringsKt;
import com.oplus.padconnect.devicecenter.device.DevicePropertyInternal;
import com.oplus.padconnect.devicecenter.device.SynergyDeviceInfoInternal;
import com.oplus.pantaconnect.sdk.connectionservice.connection.AccountState;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDevice;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.connect.ResultCallback;
import com.oplus.sdp.datatype.SdpUtils;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.PadConnectLog;

import java.util.ArrayList;
import java.util.List;

public final class OnlineDeviceCallback implements ResultCallback {
  public final SynergyRepository owner;
  public final List<SynergyDeviceInfoInternal> devices;
  public final ArrayList<SynergyDeviceInfoInternal> resultList;
  public final ResultCallback callback;

  public OnlineDeviceCallback(SynergyRepository owner,
                              ArrayList<SynergyDeviceInfoInternal> devices,
                              ArrayList<SynergyDeviceInfoInternal> resultList,
                              ResultCallback resultCallback) {
    this.owner = owner;
    this.devices = devices;
    this.resultList = resultList;
    this.callback = resultCallback;
  }

  @Override
  public final void onResult(Object result) {
    List onlineDevices = (List) result;
    List storedDevices = devices;
    // Only index 0 is used. An empty list adds nothing here, but the cached-device request below
    // still runs.
    if (onlineDevices.size() > 0) {
      PadConnectLog.logDebug(SdpUtils.getSimpleClassName(this), "getOnlineDevice onresult");
      SynergyDeviceInfoInternal deviceConvert = SdpUtils.toSynergyDeviceInfo(
          (DisplayDevice) onlineDevices.get(0), null);
      ConnectPadState.setSameAccount(
          ((DisplayDevice) onlineDevices.get(0)).getAccountState() == AccountState.SAME_ACCOUNT);
      if (storedDevices != null) {
        // Properties come from the stored record with the same ID; if several records match, the
        // last one's list is kept. sameAccountStatus is then set to "1" or "0" from the first
        // device's account state.
        for (SynergyDeviceInfoInternal synergyDeviceInfoInternal :
            (List<SynergyDeviceInfoInternal>) storedDevices) {
          String deviceId = synergyDeviceInfoInternal.deviceId;
          if (Intrinsics.areEqual(deviceConvert.deviceId, deviceId)) {
            deviceConvert.properties = synergyDeviceInfoInternal.properties;
            if (deviceConvert.properties != null) {
              for (DevicePropertyInternal property :
                  (ArrayList<DevicePropertyInternal>) deviceConvert.properties) {
                if (StringsKt.equals(property.propertyId, "sameAccountStatus", false)) {
                  if (((DisplayDevice) onlineDevices.get(0)).getAccountState()
                      == AccountState.SAME_ACCOUNT) {
                    property.value = "1";
                  } else {
                    property.value = "0";
                  }
                }
              }
            }
          }
        }
      }
      // The record is added whether or not a stored record matched. Because of this, the merge
      // stage treats the ID as present and skips an unmatched stored copy of it.
      resultList.add(deviceConvert);
    }
    LinkManager.getCachedDevices(
        1,
        new DeviceMergeCallback(storedDevices, callback, resultList));
  }
}
