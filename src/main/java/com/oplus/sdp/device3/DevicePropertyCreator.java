package com.oplus.sdp.device3;

import android.os.Parcel;
import android.os.Parcelable;

import com.oplus.padconnect.devicecenter.device.DevicePropertyInternal;
import com.oplus.sdp.cipherio.Preconditions;

public final class DevicePropertyCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        Preconditions.checkNonNull(parcel, "parcel");
        return new DevicePropertyInternal(parcel.readString(), parcel.readString(),
            parcel.readString());
    }

    @Override
    public Object[] newArray(int size) {
        return new DevicePropertyInternal[size];
    }
}
