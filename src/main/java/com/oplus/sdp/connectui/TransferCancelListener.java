/*
 * Cancels transfer work on tap, chosen by mode. Mode 0 cancels file transfer on both the send and
 * the receive manager; any other mode sends a Back key press to the client identified by
 * ConnectPadState.clientId.
 */
package com.oplus.sdp.connectui;

import android.view.KeyEvent;
import android.view.View;

import com.oplus.padconnect.icdf.fileservice.ReceiveFileFromPhoneManager;
import com.oplus.padconnect.icdf.fileservice.SendFileToPhoneManager;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.sinktask.SinkManager;

public final class TransferCancelListener implements View.OnClickListener {
    private static final int RECEIVE_MODE = 0;

    public final int mode;

    public TransferCancelListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        if (mode == RECEIVE_MODE) {
            SendFileToPhoneManager.getInstance().cancelTransFile();
            ReceiveFileFromPhoneManager.getInstance().cancelTransFile();
        } else {
            // A key press is a down event followed by an up event, so both are sent in that order.
            SinkManager.getInstance().sendKeyEvent(ConnectPadState.clientId,
                    new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            SinkManager.getInstance().sendKeyEvent(ConnectPadState.clientId,
                    new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
    }
}
