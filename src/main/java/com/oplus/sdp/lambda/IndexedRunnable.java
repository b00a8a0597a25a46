package com.oplus.sdp.lambda;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.util.DialogUtils;
import com.oplus.sdp.dialog2.DialogCallback;

/**
 * Actions of the device card's disconnect re-confirm dialog, picked by id. Id 7 (posted after a
 * night-mode change dismissed the dialog) shows the dialog again in the new theme; ids 16 and 18
 * are its confirm callbacks, which close the device card once the user chose to disconnect.
 */
public final class IndexedRunnable implements Runnable, DialogCallback {
    public final int id;

    public IndexedRunnable(int id) {
        this.id = id;
    }

    @Override
    public void run() {
        if (id == 7) {
            DialogUtils.INSTANCE.showDisconnectReconfirmDialog(new IndexedRunnable(16));
        }
    }

    @Override
    public void onAccepted() {
        LocalBroadcastManager.getInstance(PadConnectApplication.appContext)
                .sendBroadcast(new Intent("close_device_card"));
    }
}
