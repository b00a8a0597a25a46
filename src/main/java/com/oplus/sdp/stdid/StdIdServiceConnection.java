/*
 * Links the stdid service to a StdIdHelper. On connect it turns the binder into a service
 * interface, using the in-process object when one is registered under the descriptor and otherwise
 * a proxy around the binder. It then stores that interface in the helper and wakes a thread
 * waiting on the helper's lock. On disconnect it clears the stored interface.
 */
package com.oplus.sdp.stdid;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

public final class StdIdServiceConnection implements ServiceConnection {
    public final StdIdHelper owner;

    public StdIdServiceConnection(StdIdHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        com.oplus.sdp.stdid.StdIdHelper helper = owner;
        int i = com.oplus.stdid.a_2.a_3.a;
        com.oplus.stdid.a_2 temp;
        if (iBinder == null) {
            temp = null;
        } else {
            IInterface queried = iBinder.queryLocalInterface("com.oplus.stdid.IStdID");
            if (queried != null && queried instanceof com.oplus.stdid.a_2) {
                temp = (com.oplus.stdid.a_2) queried;
            } else {
                // Remote binder: wrap it in a proxy
                com.oplus.stdid.a_2.a_3.a_4 temp2 = new com.oplus.stdid.a_2.a_3.a_4();
                temp2.a = iBinder;
                temp = temp2;
            }
        }
        helper.stdIdService = temp;

        // notify must be called while holding the monitor of owner.lock, or it throws
        // IllegalMonitorStateException; it wakes at most one waiting thread.
        synchronized (owner.lock) {
            owner.lock.notify();
            return;
        }

    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        owner.stdIdService = null;
    }
}
