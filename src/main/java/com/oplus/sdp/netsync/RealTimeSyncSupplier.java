/*
 * Delays one of two static RealTimeSync calls on a stored sync instance and Options until get
 * runs, so the call can be passed around as a Supplier. The type field picks the call.
 */
package com.oplus.sdp.netsync;

import com.oplus.pantaconnect.sdk.extensions.internal.networkmgr.RealTimeSync;
import com.oplus.pantaconnect.sdk.extensions.networkmgr.Options;

import java.util.function.Supplier;

public final class RealTimeSyncSupplier implements Supplier {

    // 0 调用 RealTimeSync.c，其余调用 RealTimeSync.b
    public final int type;

    public final RealTimeSync sync;

    public final Options options;

    /**
     * All three values are final, so each get call repeats the same call with the same arguments.
     */
    public RealTimeSyncSupplier(RealTimeSync sync, Options options, int type) {
        this.type = type;
        this.sync = sync;
        this.options = options;
    }

    @Override
    public final Object get() {
        int type = this.type;
        Options ipcSetupOptions = this.options;
        RealTimeSync sync = this.sync;
        // Any type other than 0, including a negative one, takes the default branch.
        switch (type) {
            case 0:
                return RealTimeSync.c(sync, ipcSetupOptions);
            default:
                return RealTimeSync.b(sync, ipcSetupOptions);
        }
    }
}
