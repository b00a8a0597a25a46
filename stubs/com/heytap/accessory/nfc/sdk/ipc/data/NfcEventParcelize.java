package com.heytap.accessory.nfc.sdk.ipc.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in (HeyTap accessory NFC SDK): an event registration as sent to the accessory service.
 */
public final class NfcEventParcelize implements Parcelable {
    public final String pkg;
    public final int type;

    public NfcEventParcelize(String pkg) {
        this(pkg, 0);
    }

    public NfcEventParcelize(String pkg, int type) {
        this.pkg = pkg;
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pkg);
        dest.writeInt(type);
    }

    public static final Creator<NfcEventParcelize> CREATOR = new Creator<NfcEventParcelize>() {
        @Override
        public NfcEventParcelize createFromParcel(Parcel in) {
            return new NfcEventParcelize(in.readString(), in.readInt());
        }

        @Override
        public NfcEventParcelize[] newArray(int size) {
            return new NfcEventParcelize[size];
        }
    };
}
