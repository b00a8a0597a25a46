/*
 * Rebuilds UTraceRecord objects from a Parcel for Android's Parcelable machinery. A null parcel is
 * rejected before UTraceRecord's parcel constructor runs.
 */
package com.oplus.sdp.flowctrl;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import com.oplus.utrace.lib.UTraceRecord;

/**
 * Parcelable creator for {@link UTraceRecord}.
 */
public final class UTraceRecordCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        return new UTraceRecord(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        // Array slots start null; callers fill them.
        return new UTraceRecord[size];
    }
}
