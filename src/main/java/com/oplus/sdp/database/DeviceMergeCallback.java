/*
 * Result callback whose behaviour is fixed by the constructor that builds it. Mode 0 is the second
 * stage of the device-list load started by OnlineDeviceCallback: it takes the cached online
 * display devices, folds the stored records into the shared result list and forwards that list to
 * the wrapped callback. Mode 1 takes a Boolean. It either clears the P2P flags and starts the
 * material flow save on the service, or it falls back to the pad conflict check. The three Object
 * fields mean different things in each mode, so every cast in onResult depends on the matching
 * constructor.
 */
package com.oplus.sdp.database;

import com.oplus.sdp.link.LinkManager;
import kotlin.text.StringsKt;
import android.content.Intent;

import com.oplus.padconnect.devicecenter.device.DevicePropertyInternal;
import com.oplus.padconnect.devicecenter.device.SynergyDeviceInfoInternal;
import com.oplus.padconnect.service.SynergyService;
import com.oplus.pantaconnect.sdk.connectionservice.connection.AccountState;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDevice;
import com.oplus.sdp.blur.StringLogHelper;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.connect.ResultCallback;
import com.oplus.sdp.datatype.SdpUtils;
import com.oplus.sdp.databus.LinkManagerHolder;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.PadConnectLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 0: merges the stored devices with the online display devices by ID and hands the merged list
 *    to the callback; 1: if not P2P connected and the result is true, resets the P2P support
 *    flags and starts the material flow save, otherwise checks pad conflicts
 */
public final class DeviceMergeCallback implements ResultCallback {
  /**
   * 0 selects the list merge; any other value takes the Boolean branch.
   */
  public final int mode;
  public final Object data;
  public final Object callback;
  public final Object target;

  /**
   * Mode 1: target is the service, data is the intent to pass on, and callback is the device ID
   * string used by the conflict check.
   */
  public DeviceMergeCallback(SynergyService service, Intent intent, String deviceId) {
    this.mode = 1;
    this.target = service;
    this.data = intent;
    this.callback = deviceId;
  }

  /**
   * Mode 0: data holds the stored records and callback receives the merged list. target already
   * holds whatever OnlineDeviceCallback added, and it is appended to in place.
   */
  public DeviceMergeCallback(List<SynergyDeviceInfoInternal> oldList, ResultCallback cb,
                             ArrayList<SynergyDeviceInfoInternal> resultList) {
    this.mode = 0;
    this.data = oldList;
    this.callback = cb;
    this.target = resultList;
  }

  @Override
  public final void onResult(Object obj) {
    switch (mode) {
      case 0:
        List onlineDevices = (List) obj;
        List<SynergyDeviceInfoInternal> storedDevices = (List) data;
        if (storedDevices != null) {
          for (SynergyDeviceInfoInternal info : storedDevices) {
            boolean matched = false;
            // Every online entry is checked, so each entry whose protocol ID equals the stored ID
            // adds its own converted record.
            for (DisplayDevice displayDevice : (List<DisplayDevice>) onlineDevices) {
              if (Intrinsics.areEqual(info.deviceId, displayDevice.getProtocolDeviceId())) {
                PadConnectLog.logDebug(
                    SdpUtils.getSimpleClassName(this), "data has this device ");
                matched = true;
                SynergyDeviceInfoInternal deviceConvert =
                    SdpUtils.toSynergyDeviceInfo(displayDevice, null);
                // The converted record takes the stored record's property list object itself, so
                // the sameAccountStatus update below is also visible through the stored record.
                deviceConvert.properties = info.properties;
                if (deviceConvert.properties != null) {
                  for (DevicePropertyInternal property :
                      (ArrayList<DevicePropertyInternal>) deviceConvert.properties) {
                    if (StringsKt.equals(property.propertyId, "sameAccountStatus", false)) {
                      if (displayDevice.getAccountState() == AccountState.SAME_ACCOUNT) {
                        property.value = "1";
                      } else {
                        property.value = "0";
                      }
                      StringLogHelper.logConcatTwo(
                          "set same account flag ",
                          property.value,
                          SdpUtils.getSimpleClassName(this));
                    }
                  }
                }
                ((ArrayList) target).add(deviceConvert);
              }
            }
            if (!matched) {
              PadConnectLog.logDebug(
                  SdpUtils.getSimpleClassName(this), "check has inserted in db");
              boolean alreadyAdded = false;
              // Records already in the list, added by this loop or before the callback was built,
              // block a second copy with the same ID.
              for (SynergyDeviceInfoInternal added :
                  (ArrayList<SynergyDeviceInfoInternal>) target) {
                if (Intrinsics.areEqual(info.deviceId, added.deviceId)) {
                  alreadyAdded = true;
                }
              }
              if (!alreadyAdded) {
                // An unmatched stored device that is not yet listed is added as stored, with its
                // state reset to 0 unless it is 4; for example, state 2 becomes 0.
                if (info.deviceState != 4) {
                  info.deviceState = 0;
                }
                PadConnectLog.logDebug(
                    SdpUtils.getSimpleClassName(this), "need insert or update list");
                ((ArrayList) target).add(info);
              }
            }
          }
        }
        ((ResultCallback) callback).onResult((ArrayList) target);
        break;
      default:
        Boolean result = (Boolean) obj;
        // The P2P support flags and the AP occupy flag are cleared before the save only when no
        // P2P link is up and the result is true.
        if (!ConnectPadState.p2pConnected && result) {
          LinkManager manager = LinkManagerHolder.linkManager;
          manager.padSupportP2pConnect = false;
          manager.setPhoneSupportP2pConnect(false);
          ConnectPadState.setOccupyAp(false);
          ((SynergyService) target).startMaterialFlowSave(
              (Intent) data, Boolean.FALSE);
          break;
        } else {
          ((SynergyService) target)
              .checkPadConflicts((Intent) data, (String) callback, Boolean.FALSE);
          break;
        }
    }
  }
}
