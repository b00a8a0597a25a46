/*
 * Parcelable value holding one property of a device: a property id, a value and the owning device
 * id. writeToParcel writes the three strings in field order, CREATOR rebuilds them, and equals and
 * hashCode compare all three fields.
 */
package com.oplus.padconnect.devicecenter.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.oplus.sdp.device3.DevicePropertyCreator;

import java.util.Objects;

public final class DevicePropertyInternal implements Parcelable {

    public final String propertyId;
    /**
     * The only mutable field; changing it changes equals and hashCode, so do not change it while
     * the object is a key in a hash-based collection.
     */
    public String value;
    public final String deviceId;

    public DevicePropertyInternal(String propertyId, String value, String deviceId) {
        this.propertyId = propertyId;
        this.value = value;
        this.deviceId = deviceId;
    }

    /**
     * Must read the strings in the order writeToParcel writes them: propertyId, value, deviceId.
     */
    public static final DevicePropertyCreator CREATOR = new DevicePropertyCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(propertyId);
        parcel.writeString(value);
        parcel.writeString(deviceId);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DevicePropertyInternal)) {
            return false;
        }
        DevicePropertyInternal devicePropertyInternal = (DevicePropertyInternal) other;
        if (!Objects.equals(this.propertyId, devicePropertyInternal.propertyId)) {
            return false;
        }
        if (!Objects.equals(this.value, devicePropertyInternal.value)) {
            return false;
        }
        if (!Objects.equals(this.deviceId, devicePropertyInternal.deviceId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Nulls count as 0; with propertyId "a" (hash 97) and the rest null the result is 97*31 =
        // 3007, then 3007*31 = 93217.
        int result = (propertyId == null ? 0 : propertyId.hashCode()) * 31;
        result = (result + (value == null ? 0 : value.hashCode())) * 31;
        result = result + (deviceId == null ? 0 : deviceId.hashCode());
        return result;
    }

    @Override
    public String toString() {
        String propertyId = this.propertyId;
        String value = this.value;
        String deviceId = this.deviceId;
        return "DevicePropertyInternal(propertyId=" + propertyId + ", value=" + value + ", deviceId=" + deviceId + ")";
    }
}
