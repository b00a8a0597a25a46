/*
 * Holds the state for binding to the removable-app service. The connection is built with this
 * controller, so its callbacks write service, connected and bound back into this object.
 */
package com.oplus.sdp.removableapp;

import android.content.Context;

import com.oplus.exsystemservice.removableapp.aidl.IRemovableApp;

public final class RemovableAppController {
    public final Context context;
    public final RemovableAppConnection connection;
    public boolean connected;
    public boolean bound;
    public RemovableAppListener listener;
    public IRemovableApp service;

    public RemovableAppController(Context context) {
        this.context = context;
        this.connection = new RemovableAppConnection(this);
    }
}
