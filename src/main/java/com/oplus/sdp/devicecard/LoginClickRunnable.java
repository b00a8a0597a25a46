package com.oplus.sdp.devicecard;

/**
 * Follow-up of a login from the login entry, run a while after the user came back: the account
 * state is asked again for the top tips bar, which shows only while logged in. The login entry
 * itself was updated at once.
 */
public final class LoginClickRunnable implements Runnable {
    public final ConnectPadSettingsFragment fragment;
    public final int mode;

    public LoginClickRunnable(ConnectPadSettingsFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void run() {
        fragment.showTopBar();
    }
}
