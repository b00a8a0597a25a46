/*
 * Rebuilds a SynergyDeviceInfoInternal from a parcel: seven strings, then five ints, then a typed
 * property list, all handed to the constructor. Parcel reads are positional, so any field added or
 * reordered here must change in the writer too.
 */
package com.oplus.sdp.device3;

import android.os.Parcel;
import android.os.Parcelable;

import com.oplus.padconnect.devicecenter.device.DevicePropertyInternal;
import com.oplus.padconnect.devicecenter.device.SynergyDeviceInfoInternal;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/** Reads a SynergyDeviceInfoInternal in the order its writeToParcel writes it. */
public final class SynergyDeviceInfoCreator implements Parcelable.Creator<SynergyDeviceInfoInternal> {
    @Override
    public SynergyDeviceInfoInternal createFromParcel(Parcel parcel) {
        // A null parcel throws here, before anything is read.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        String deviceId = parcel.readString();
        String name = parcel.readString();
        String icon = parcel.readString();
        String mac = parcel.readString();
        String productId = parcel.readString();
        String modelId = parcel.readString();
        String packageName = parcel.readString();
        int feature = parcel.readInt();
        int deviceState = parcel.readInt();
        int coordinationType = parcel.readInt();
        int deviceType = parcel.readInt();
        int deviceProtocol = parcel.readInt();
        // The list comes back null if the writer wrote a null list, and that null reaches the
        // constructor unchanged.
        @SuppressWarnings("unchecked")
        ArrayList<DevicePropertyInternal> properties = parcel.createTypedArrayList(DevicePropertyInternal.CREATOR);
        return new SynergyDeviceInfoInternal(deviceId, name, icon, mac, productId, modelId, packageName, feature,
            deviceState, coordinationType, deviceType, deviceProtocol, properties);
    }

    @Override
    public SynergyDeviceInfoInternal[] newArray(int size) {
        // Slots start null; the framework fills them when it unmarshals an array.
        return new SynergyDeviceInfoInternal[size];
    }
}
