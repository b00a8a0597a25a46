/*
 * Parcelable creator that rebuilds a Request from a Parcel and allocates typed Request arrays for
 * array reads.
 */
package com.oplus.sdp.epona;

import android.os.Parcel;
import android.os.Parcelable;

import com.oplus.epona.Request;

public final class RequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Request(parcel, null);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Request[size];
    }
}
