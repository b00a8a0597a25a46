package com.oplus.epona;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in (Epona IPC SDK): the answer to a Request: a code (1 for success), a message and the
 * result values.
 */
public class Response implements Parcelable {
    public static final Parcelable.Creator<Response> CREATOR = new Parcelable.Creator<Response>() {
        @Override
        public Response createFromParcel(Parcel parcel) {
            return new Response(parcel.readInt(), parcel.readString(), parcel.readBundle(Response.class.getClassLoader()));
        }

        @Override
        public Response[] newArray(int size) {
            return new Response[size];
        }
    };

    public static final int SUCCESS = 1;
    public static final int FAILURE = -1;

    public final int code;
    public final String message;
    public final Bundle bundle;

    public Response(int code, String message, Bundle bundle) {
        this.code = code;
        this.message = message;
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    /** A failed call with no reason given. */
    public static Response l() {
        return new Response(FAILURE, "", null);
    }

    /** A failed call with its reason. */
    public static Response m(String message) {
        return new Response(FAILURE, message, null);
    }

    public boolean isSuccessful() {
        return code == SUCCESS;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(message);
        dest.writeBundle(bundle);
    }

    @Override
    public String toString() {
        return "Response(" + code + ", " + message + ")";
    }
}
