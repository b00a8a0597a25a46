/*
 * Parcelable record describing one device: identity strings, five integer attributes and a list of
 * property records. writeToParcel sends seven strings, then five ints, then the property list, and
 * CREATOR must read them back in that same order. equals and hashCode cover every field, including
 * the list, which compares element by element through DevicePropertyInternal.equals.
 */
package com.oplus.padconnect.devicecenter.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.oplus.sdp.device3.SynergyDeviceInfoCreator;

import java.util.ArrayList;
import java.util.Objects;

public final class SynergyDeviceInfoInternal implements Parcelable {

    public final String deviceId;
    /**
     * name, icon, deviceState and properties are the mutable fields; changing any of them changes
     * equals and hashCode.
     */
    public String name;
    public String icon;
    public final String mac;
    public final String productId;
    public final String modelId;
    public final String packageName;
    public final int feature;
    public int deviceState;
    public final int coordinationType;
    public final int deviceType;
    public final int deviceProtocol;
    /**
     * May be null: writeTypedList records a null list as a length of -1, and equals, hashCode and
     * toString all accept null here.
     */
    public ArrayList<DevicePropertyInternal> properties;

    public SynergyDeviceInfoInternal(String deviceId, String name, String icon, String mac,
            String productId, String modelId, String packageName, int feature, int deviceState,
            int coordinationType, int deviceType, int deviceProtocol,
            ArrayList<DevicePropertyInternal> properties) {
        this.deviceId = deviceId;
        this.name = name;
        this.icon = icon;
        this.mac = mac;
        this.productId = productId;
        this.modelId = modelId;
        this.packageName = packageName;
        this.feature = feature;
        this.deviceState = deviceState;
        this.coordinationType = coordinationType;
        this.deviceType = deviceType;
        this.deviceProtocol = deviceProtocol;
        this.properties = properties;
    }

    /**
     * Reading must mirror writeToParcel exactly; a field added to one side only shifts every later
     * value.
     */
    public static final SynergyDeviceInfoCreator CREATOR = new SynergyDeviceInfoCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(deviceId);
        parcel.writeString(name);
        parcel.writeString(icon);
        parcel.writeString(mac);
        parcel.writeString(productId);
        parcel.writeString(modelId);
        parcel.writeString(packageName);
        parcel.writeInt(feature);
        parcel.writeInt(deviceState);
        parcel.writeInt(coordinationType);
        parcel.writeInt(deviceType);
        parcel.writeInt(deviceProtocol);
        // Each non-null element is written through its own writeToParcel, so the items follow the
        // three-string layout of DevicePropertyInternal.
        parcel.writeTypedList(properties);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SynergyDeviceInfoInternal)) {
            return false;
        }
        // Fields are checked in declaration order and the first mismatch returns false.
        SynergyDeviceInfoInternal synergyDeviceInfoInternal = (SynergyDeviceInfoInternal) other;
        if (!Objects.equals(this.deviceId, synergyDeviceInfoInternal.deviceId)) {
            return false;
        }
        if (!Objects.equals(this.name, synergyDeviceInfoInternal.name)) {
            return false;
        }
        if (!Objects.equals(this.icon, synergyDeviceInfoInternal.icon)) {
            return false;
        }
        if (!Objects.equals(this.mac, synergyDeviceInfoInternal.mac)) {
            return false;
        }
        if (!Objects.equals(this.productId, synergyDeviceInfoInternal.productId)) {
            return false;
        }
        if (!Objects.equals(this.modelId, synergyDeviceInfoInternal.modelId)) {
            return false;
        }
        if (!Objects.equals(this.packageName, synergyDeviceInfoInternal.packageName)) {
            return false;
        }
        if (this.feature != synergyDeviceInfoInternal.feature) {
            return false;
        }
        if (this.deviceState != synergyDeviceInfoInternal.deviceState) {
            return false;
        }
        if (this.coordinationType != synergyDeviceInfoInternal.coordinationType) {
            return false;
        }
        if (this.deviceType != synergyDeviceInfoInternal.deviceType) {
            return false;
        }
        if (this.deviceProtocol != synergyDeviceInfoInternal.deviceProtocol) {
            return false;
        }
        // ArrayList equality needs the same size and equal elements at each index, so the same
        // properties in a different order compare unequal.
        if (!Objects.equals(this.properties, synergyDeviceInfoInternal.properties)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each step adds the next field and multiplies by 31, with a null string or list counting
        // as 0; int overflow simply wraps.
        int result = (deviceId == null ? 0 : deviceId.hashCode()) * 31;
        result = (result + (name == null ? 0 : name.hashCode())) * 31;
        result = (result + (icon == null ? 0 : icon.hashCode())) * 31;
        result = (result + (mac == null ? 0 : mac.hashCode())) * 31;
        result = (result + (productId == null ? 0 : productId.hashCode())) * 31;
        result = (result + (modelId == null ? 0 : modelId.hashCode())) * 31;
        result = (result + (packageName == null ? 0 : packageName.hashCode())) * 31;
        // Example: with every string and the list null and only feature = 1, the result is 1*31 =
        // 31, then four more multiplications by 31 give 31^5 = 28629151.
        result = (result + feature) * 31;
        result = (result + deviceState) * 31;
        result = (result + coordinationType) * 31;
        result = (result + deviceType) * 31;
        result = (result + deviceProtocol) * 31;
        result = result + (properties == null ? 0 : properties.hashCode());
        return result;
    }

    @Override
    public String toString() {
        String deviceId = this.deviceId;
        String name = this.name;
        String icon = this.icon;
        String mac = this.mac;
        String productId = this.productId;
        String modelId = this.modelId;
        String packageName = this.packageName;
        int feature = this.feature;
        int deviceState = this.deviceState;
        int coordinationType = this.coordinationType;
        int deviceType = this.deviceType;
        int deviceProtocol = this.deviceProtocol;
        ArrayList<DevicePropertyInternal> properties = this.properties;
        // The property list prints through ArrayList.toString, which calls each element's
        // toString, so the output grows with the number of properties.
        return "SynergyDeviceInfoInternal(deviceId=" + deviceId + ", name=" + name + ", icon=" + icon + ", mac=" + mac + ", productId=" + productId + ", modelId=" + modelId + ", packageName=" + packageName + ", feature=" + feature + ", deviceState=" + deviceState + ", coordinationType=" + coordinationType + ", deviceType=" + deviceType + ", deviceProtocol=" + deviceProtocol + ", properties=" + properties + " )";
    }
}
