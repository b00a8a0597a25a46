package com.heytap.accessory.nfc.sdk.ipc.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in (HeyTap accessory NFC SDK): one callback of the accessory service about a registered
 * event: its type code, the registration result and an error code.
 */
public final class NfcEventCallbackParcelize implements Parcelable {
    public final int type;
    public final boolean result;
    public final int errorCode;

    public NfcEventCallbackParcelize(int type, boolean result, int errorCode) {
        this.type = type;
        this.result = result;
        this.errorCode = errorCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(result ? 1 : 0);
        dest.writeInt(errorCode);
    }

    public static final Creator<NfcEventCallbackParcelize> CREATOR = new Creator<NfcEventCallbackParcelize>() {
        @Override
        public NfcEventCallbackParcelize createFromParcel(Parcel in) {
            return new NfcEventCallbackParcelize(in.readInt(), in.readInt() != 0, in.readInt());
        }

        @Override
        public NfcEventCallbackParcelize[] newArray(int size) {
            return new NfcEventCallbackParcelize[size];
        }
    };
}
