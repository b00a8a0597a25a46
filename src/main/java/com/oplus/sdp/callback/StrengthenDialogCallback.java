package com.oplus.sdp.callback;

import com.oplus.sdp.devicecard.ConnectPadSettingsFragment;
import com.oplus.sdp.dialog2.DialogCallback;

/**
 * Accept of the strengthen-services dialog on the settings screen: with the services turned on,
 * the screen goes on to its top bar (the login query).
 */
public final class StrengthenDialogCallback implements DialogCallback {
    public final ConnectPadSettingsFragment fragment;
    public final int kind;

    public StrengthenDialogCallback(ConnectPadSettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onAccepted() {
        fragment.showTopBar();
    }
}
