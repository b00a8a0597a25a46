/*
 * Rebuilds DevicePropertyInternal objects from a Parcel by reading three strings in sequence, and
 * allocates typed arrays for the Parcelable framework.
 */
package com.oplus.sdp.device3;

import android.os.Parcel;
import android.os.Parcelable;

import com.oplus.padconnect.devicecenter.device.DevicePropertyInternal;
import kotlin.jvm.internal.Intrinsics;

public final class DevicePropertyCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The strings are read in constructor argument order, so the writing side must write them
        // in that same order.
        return new DevicePropertyInternal(parcel.readString(), parcel.readString(),
            parcel.readString());
    }

    @Override
    public Object[] newArray(int size) {
        return new DevicePropertyInternal[size];
    }
}
