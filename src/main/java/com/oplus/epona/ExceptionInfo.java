package com.oplus.epona;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries an exception across a binder call as its class name and message only; the stack trace
 * and cause are not kept.
 */
class ExceptionInfo implements Parcelable {

    public static final Parcelable.Creator<ExceptionInfo> CREATOR = new Parcelable.Creator<ExceptionInfo>() {

        @Override
        public ExceptionInfo createFromParcel(Parcel in) {
            return new ExceptionInfo(in);
        }

        @Override
        public ExceptionInfo[] newArray(int size) {
            return new ExceptionInfo[size];
        }
    };

    private String mName;

    private String mMessage;

    /**
     * Constructor
     *
     * @param t the exception to be Transfer
     */
    public ExceptionInfo(Throwable t) {
        mName = t.getClass().getName();
        // May be null, because Throwable.getMessage() returns null when no message was given.
        mMessage = t.getMessage();
    }

    private ExceptionInfo(Parcel in) {
        // Reads must follow the same order as writeToParcel: the name first, then the message.
        mName = in.readString();
        mMessage = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeString(mMessage);
    }

    public String getMessage() {
        return mMessage;
    }

    /**
     * The qualified name of the class of the exception which will
     * be restored in the {@link ParcelableException}
     *
     * @return the qualified name
     */
    public String getName() {
        return mName;
    }

}
