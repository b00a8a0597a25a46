package com.oplus.epona;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in (Epona IPC SDK): a call to a component's action with its arguments, sent across
 * processes as a Parcelable.
 */
public class Request implements Parcelable {
    public static final Parcelable.Creator<Request> CREATOR = new Parcelable.Creator<Request>() {
        @Override
        public Request createFromParcel(Parcel parcel) {
            return new Request(parcel, null);
        }

        @Override
        public Request[] newArray(int size) {
            return new Request[size];
        }
    };

    public String componentName;
    public String actionName;
    public Bundle bundle;

    public Request(String componentName, String actionName, Bundle bundle, Object unused1, Object unused2) {
        this.componentName = componentName;
        this.actionName = actionName;
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public Request(Parcel parcel, Object unused) {
        this.componentName = parcel.readString();
        this.actionName = parcel.readString();
        this.bundle = parcel.readBundle(getClass().getClassLoader());
    }

    public String getComponentName() {
        return componentName;
    }

    public String getActionName() {
        return actionName;
    }

    public Bundle getBundle() {
        return bundle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(componentName);
        dest.writeString(actionName);
        dest.writeBundle(bundle);
    }

    @Override
    public String toString() {
        return "Request(" + componentName + "#" + actionName + ")";
    }
}
