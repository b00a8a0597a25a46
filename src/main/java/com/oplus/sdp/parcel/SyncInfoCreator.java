package com.oplus.sdp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanratro.haptic.sync.HapticSyncInfo;

/**
 * Rebuilds a HapticSyncInfo from a parcel, reading the fields in the order writeToParcel wrote
 * them. id is the number the caller builds it with.
 */
public final class SyncInfoCreator implements Parcelable.Creator<HapticSyncInfo> {
    public final int id;

    public SyncInfoCreator(int id) {
        this.id = id;
    }

    @Override
    public HapticSyncInfo createFromParcel(Parcel source) {
        HapticSyncInfo info = new HapticSyncInfo();
        info.label = source.readString();
        info.loop = source.readInt();
        info.interval = source.readInt();
        return info;
    }

    @Override
    public HapticSyncInfo[] newArray(int size) {
        return new HapticSyncInfo[size];
    }
}
