/*
 * Receives the device-info reply for a peer, reduces it to a single version number and passes that
 * number, with the held dialog builder, to a DeferredUiTask. The task is posted on the main
 * looper, so the dialog work runs on the main thread whichever thread delivers the reply.
 */
package com.oplus.padconnect.util;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.oplus.padconnect.devicecenter.IDeviceInfoCallback;
import com.oplus.padconnect.devicecenter.device.SynergyDeviceInfoInternal;
import com.oplus.sdp.blur.ConsumerAdapter;
import com.oplus.sdp.dialog3.AlertDialogBuilder;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

class PeerPermissionCallback implements IDeviceInfoCallback {
    public final AlertDialogBuilder dialog;

    @Override
    public final IBinder asBinder() {
        return null;
    }

    public PeerPermissionCallback(AlertDialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDeviceInfo(ArrayList list) {
        Object instance = DialogUtils.INSTANCE;
        // Peer version; stays 160000000 when the peer reports nothing
        AtomicInteger version = new AtomicInteger(160000000);
        // Only the first device entry is read; an empty list or a null property list leaves the
        // default version.
        if (!list.isEmpty()) {
            ArrayList infoList = ((SynergyDeviceInfoInternal) list.get(0)).properties;
            if (infoList != null) {
                // Each property goes to the adapter, which is handed the version holder; the
                // atomic holder gives the adapter a mutable place to write the value.
                infoList.forEach(new ConsumerAdapter(version, 3));
            }
        }
        // The task reads the holder when it runs, by which time every property has already been
        // applied here.
        new Handler(Looper.getMainLooper()).post(new DeferredUiTask(this, version));
    }
}
