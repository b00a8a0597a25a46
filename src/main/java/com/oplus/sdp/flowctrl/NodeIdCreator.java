/*
 * Rebuilds NodeID objects from a Parcel for Android's Parcelable machinery. createFromParcel
 * rejects a null parcel before delegating to NodeID's parcel constructor.
 */
package com.oplus.sdp.flowctrl;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import com.oplus.utrace.lib.NodeID;

/**
 * Parcelable creator for {@link NodeID}.
 */
public final class NodeIdCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        return new NodeID(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        // Array slots start null.
        return new NodeID[size];
    }
}
