package com.oplus.sdp.connectui;

import com.oplus.sdp.connect.ResultCallback;
import com.oplus.sdp.devicecard.ConnectStatusReceiver;
import com.oplus.sdp.devicecard.LoginStatusTask;

/**
 * Result of the account-login query started when the connection service status changes: the
 * settings screen shows or hides its login entry on the main thread (LoginStatusTask mode 1).
 */
public final class AccountStatusCallback implements ResultCallback {
    public final ConnectStatusReceiver receiver;
    public final int mode;

    public AccountStatusCallback(ConnectStatusReceiver receiver, int mode) {
        this.receiver = receiver;
        this.mode = mode;
    }

    @Override
    public void onResult(Object result) {
        receiver.fragment.getMainHandler().post(new LoginStatusTask(receiver.fragment, (Boolean) result, 1));
    }
}
