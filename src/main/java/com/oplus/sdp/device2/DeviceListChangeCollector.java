/*
 * Receives each new device list from a flow and compares it with the service's stored deviceList,
 * reporting changes through performCallback. Entries that appear only in the new list are matched
 * by deviceId against entries that appear only in the old list. A match counts as an update;
 * unmatched entries count as added or removed. When the multi_screen_disabled setting is neither
 * -1 nor 1, the incoming list is reported as removed and the stored list is left empty. Otherwise
 * the stored list is replaced with the incoming one, and the next emission is compared against it.
 */
package com.oplus.sdp.device2;

import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.devicecenter.SynergyDeviceService;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import com.oplus.sdp.database.SynergyDeviceInfoWithProperty;
import com.oplus.sdp.device3.DeviceChangeType;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.panic.ClassTags;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlinx.coroutines.flow.FlowCollector;

public final class DeviceListChangeCollector implements FlowCollector {
    public final SynergyDeviceService service;

    public DeviceListChangeCollector(SynergyDeviceService synergyDeviceService) {
        this.service = synergyDeviceService;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        List list = (List) value;
        PadConnectLog.logVerbose("SynergyDeviceService", "data change");
        SynergyDeviceService synergyDeviceService = this.service;
        ArrayList deviceList = synergyDeviceService.deviceList;
        Intrinsics.checkNotNullParameter(list, "<this>");
        Intrinsics.checkNotNullParameter(deviceList, "other");
        // Entries in the new list that have no equal entry in the stored list. Equality is the
        // element's equals, so a device whose properties changed lands here even though its
        // deviceId is unchanged.
        Set newSubOld = CollectionsKt.toMutableSet((Iterable) list);
        newSubOld.removeAll(deviceList);
        Set oldSubNew = CollectionsKt.toMutableSet(deviceList);
        // Entries in the stored list that are missing from the new one; a non-Collection iterable
        // is first copied to a list.
        oldSubNew.removeAll((Collection) (list instanceof Collection ? list : CollectionsKt.toList((Iterable) list)));
        PadConnectLog.logDebug("SynergyDeviceService", "subtract -> " + newSubOld + " >>> " + oldSubNew);
        int settingInt = ClassTags.getSettingInt(PadConnectApplication.appContext, "multi_screen_disabled");
        // Any setting value other than -1 or 1 takes this branch. It reports the incoming list,
        // not the stored one, as removed, and the stored list is later left empty.
        if (settingInt != -1 && settingInt != 1) {
            synergyDeviceService.performCallback(new ArrayList<>((Collection) list), DeviceChangeType.DEVICE_REMOVE);
        } else if (!newSubOld.isEmpty() && !oldSubNew.isEmpty()) {
            PadConnectLog.logDebug("SynergyDeviceService", "compareDeviceInfo: newSubOld and oldSubNew are not empty");
            ArrayList updated = new ArrayList();
            Iterator it = newSubOld.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                SynergyDeviceInfoWithProperty synergyDeviceInfoWithProperty = (SynergyDeviceInfoWithProperty) next;
                // For each new-side entry, the inner scan stops at the first old-side entry with
                // the same deviceId. The new-side entry, carrying the current data, is the one
                // recorded as updated.
                if (!oldSubNew.isEmpty()) {
                    Iterator it2 = oldSubNew.iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            break;
                        }
                        if (Intrinsics.areEqual(synergyDeviceInfoWithProperty.deviceInfo.deviceId, ((SynergyDeviceInfoWithProperty) it2.next()).deviceInfo.deviceId)) {
                            updated.add(next);
                            break;
                        }
                    }
                }
            }
            if (!updated.isEmpty()) {
                synergyDeviceService.performCallback(updated, DeviceChangeType.DEVICE_UPDATE);
            }
            ArrayList added = new ArrayList();
            Iterator it3 = newSubOld.iterator();
            addedLoop:
            while (true) {
                if (!it3.hasNext()) {
                    break;
                }
                Object next2 = it3.next();
                SynergyDeviceInfoWithProperty synergyDeviceInfoWithProperty2 = (SynergyDeviceInfoWithProperty) next2;
                // New-side entries whose deviceId is already in updated are skipped, so a device
                // is never reported both as updated and as added.
                if (!updated.isEmpty()) {
                    Iterator it4 = updated.iterator();
                    while (it4.hasNext()) {
                        if (Intrinsics.areEqual(synergyDeviceInfoWithProperty2.deviceInfo.deviceId, ((SynergyDeviceInfoWithProperty) it4.next()).deviceInfo.deviceId)) {
                            continue addedLoop;
                        }
                    }
                }
                added.add(next2);
            }
            if (!added.isEmpty()) {
                synergyDeviceService.performCallback(added, DeviceChangeType.DEVICE_ADD);
            }
            ArrayList removed = new ArrayList();
            Iterator it5 = oldSubNew.iterator();
            removedLoop:
            while (true) {
                if (!it5.hasNext()) {
                    break;
                }
                Object next3 = it5.next();
                SynergyDeviceInfoWithProperty synergyDeviceInfoWithProperty3 = (SynergyDeviceInfoWithProperty) next3;
                // Old-side entries sharing a deviceId with an update are skipped, because that
                // device was reported as updated rather than removed.
                if (!updated.isEmpty()) {
                    Iterator it6 = updated.iterator();
                    while (it6.hasNext()) {
                        if (Intrinsics.areEqual(synergyDeviceInfoWithProperty3.deviceInfo.deviceId, ((SynergyDeviceInfoWithProperty) it6.next()).deviceInfo.deviceId)) {
                            continue removedLoop;
                        }
                    }
                }
                removed.add(next3);
            }
            if (!removed.isEmpty()) {
                synergyDeviceService.performCallback(removed, DeviceChangeType.DEVICE_REMOVE);
            }
        } else if (!newSubOld.isEmpty() && oldSubNew.isEmpty()) {
            PadConnectLog.logDebug("SynergyDeviceService", "compareDeviceInfo: newSubOld is not empty");
            synergyDeviceService.performCallback(new ArrayList<>(newSubOld), DeviceChangeType.DEVICE_ADD);
        } else if (newSubOld.isEmpty() && !oldSubNew.isEmpty()) {
            PadConnectLog.logDebug("SynergyDeviceService", "compareDeviceInfo: oldSubNew is not empty");
            synergyDeviceService.performCallback(new ArrayList<>(oldSubNew), DeviceChangeType.DEVICE_REMOVE);
        }
        ArrayList currentDeviceList = synergyDeviceService.deviceList;
        currentDeviceList.clear();
        // The setting is read again here, so the stored list is refilled only when the value is -1
        // or 1 at this moment. If it stays empty, the next emission reports every device as added.
        int settingInt2 = ClassTags.getSettingInt(PadConnectApplication.appContext, "multi_screen_disabled");
        if (settingInt2 == -1 || settingInt2 == 1) {
            currentDeviceList.addAll((Collection) list);
        }
        // Completes without suspending, so the continuation is never used.
        return Unit.INSTANCE;
    }
}
