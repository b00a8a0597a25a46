package com.oplus.utrace.lib;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Objects;

/**
 * Stand-in (uTrace library): one node (span) of a trace, named by the span name and the host
 * (process) that ran it. Sent across processes as a Parcelable or as a JSON string.
 */
public class NodeID implements Parcelable {
    public String name;
    public String host;

    public NodeID(String name, String host) {
        this.name = name;
        this.host = host;
    }

    /** Reads the JSON form written by toJsonString; a malformed string gives an empty node. */
    public NodeID(String json) {
        try {
            JSONObject object = new JSONObject(json);
            this.name = object.optString("name", "");
            this.host = object.optString("host", "");
        } catch (JSONException e) {
            this.name = "";
            this.host = "";
        }
    }

    public NodeID(Parcel parcel) {
        this.name = parcel.readString();
        this.host = parcel.readString();
    }

    public String toJsonString() {
        JSONObject object = new JSONObject();
        try {
            object.put("name", name);
            object.put("host", host);
        } catch (JSONException e) {
            // put only fails for a null key or a non-finite number
        }
        return object.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(host);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof NodeID)) {
            return false;
        }
        NodeID node = (NodeID) other;
        return Objects.equals(name, node.name) && Objects.equals(host, node.host);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, host);
    }

    @Override
    public String toString() {
        return name + "@" + host;
    }

    public static final Creator<NodeID> CREATOR = new Creator<NodeID>() {
        @Override
        public NodeID createFromParcel(Parcel source) {
            return new NodeID(source);
        }

        @Override
        public NodeID[] newArray(int size) {
            return new NodeID[size];
        }
    };
}
