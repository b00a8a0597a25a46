package com.oplus.utrace.lib;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in (uTrace library): one trace record in the first (single-record) form the trace service
 * accepts: span name, node and parent, source, times, status, info and error code.
 */
public class UTraceRecord implements Parcelable {
    public final String name;
    public final NodeID nodeId;
    public final NodeID parentId;
    public final String source;
    public final long startTime;
    public final long endTime;
    public final int status;
    public final String info;
    public final int errorCode;

    public UTraceRecord(String name, NodeID nodeId, NodeID parentId, String source, long startTime,
            long endTime, int status, String info, int errorCode) {
        this.name = name;
        this.nodeId = nodeId;
        this.parentId = parentId;
        this.source = source;
        this.startTime = startTime;
        this.endTime = endTime;
        this.status = status;
        this.info = info;
        this.errorCode = errorCode;
    }

    public UTraceRecord(Parcel parcel) {
        this(parcel.readString(), parcel.readTypedObject(NodeID.CREATOR), parcel.readTypedObject(NodeID.CREATOR),
                parcel.readString(), parcel.readLong(), parcel.readLong(), parcel.readInt(), parcel.readString(),
                parcel.readInt());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeTypedObject(nodeId, flags);
        dest.writeTypedObject(parentId, flags);
        dest.writeString(source);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeInt(status);
        dest.writeString(info);
        dest.writeInt(errorCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UTraceRecord> CREATOR = new Creator<UTraceRecord>() {
        @Override
        public UTraceRecord createFromParcel(Parcel source) {
            return new UTraceRecord(source);
        }

        @Override
        public UTraceRecord[] newArray(int size) {
            return new UTraceRecord[size];
        }
    };
}
