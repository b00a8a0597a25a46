package com.heytap.accessory.nfc.sdk.ipc.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in (HeyTap accessory NFC SDK): an NFC action this app reports, with the devices it runs
 * between, as sent to the accessory service.
 */
public final class NfcActionParcelize implements Parcelable {
    public final String pkg;
    public final int action;
    public final String localDeviceId;
    public final String remoteDeviceId;

    public NfcActionParcelize(String pkg, int action) {
        this(pkg, action, "", "");
    }

    public NfcActionParcelize(String pkg, int action, String localDeviceId, String remoteDeviceId) {
        this.pkg = pkg;
        this.action = action;
        this.localDeviceId = localDeviceId;
        this.remoteDeviceId = remoteDeviceId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pkg);
        dest.writeInt(action);
        dest.writeString(localDeviceId);
        dest.writeString(remoteDeviceId);
    }

    public static final Creator<NfcActionParcelize> CREATOR = new Creator<NfcActionParcelize>() {
        @Override
        public NfcActionParcelize createFromParcel(Parcel in) {
            return new NfcActionParcelize(in.readString(), in.readInt(), in.readString(), in.readString());
        }

        @Override
        public NfcActionParcelize[] newArray(int size) {
            return new NfcActionParcelize[size];
        }
    };
}
