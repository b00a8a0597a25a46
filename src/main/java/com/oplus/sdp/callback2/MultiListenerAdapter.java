package com.oplus.sdp.callback2;

import android.os.BaseBundle;

import com.oplus.epona.Call;
import com.oplus.epona.Response;
import com.oplus.padconnect.icdf.clipboard.ClipBoardServiceManager;
import com.oplus.sdp.callback.Callback;
import com.oplus.sdp.accessibility.helper.CallbackAdapter;

/**
 * The clipboard-listener callback of the IPC library; the target must be a CallbackAdapter. The player's and
 * jsoup's callbacks merged into the same class stand in MultiListenerAdapterLibraryRoles.
 */
public final class MultiListenerAdapter implements Call.Callback {
    public final Object target;

    public MultiListenerAdapter(Object target) {
        this.target = target;
    }

    @Override // com.oplus.epona.Call$Callback
    public void onReceive(Response response) {
        Callback callback = (Callback) this.target;
        BaseBundle bundle = response.bundle;
        // Only a successful response whose action is "onSuccess" reaches the service manager;
        // every other response is ignored. The target must be a CallbackAdapter.
        if (response.isSuccessful() && bundle.getString("action").equals("onSuccess")) {
            ClipBoardServiceManager.handlePrimaryClipChanged((ClipBoardServiceManager) ((CallbackAdapter) callback).target);
        }
    }
}
