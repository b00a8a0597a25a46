package com.oplus.sdp.keyboard;

import com.google.gson.Gson;
import com.oplus.padconnect.icdf.inputservice.KeyEventCmdBody;
import com.oplus.padconnect.protocol.SynergyCmd;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.socket.SocketServerHolder;

/**
 * Sends the pad keyboard's navigation keys to the phone as "key_events" commands over the shared
 * socket server, as the input box does for its own keys.
 */
public final class KeyboardManager {
    private static volatile KeyboardManager instance;

    private KeyboardManager() {
    }

    public static KeyboardManager getInstance() {
        if (instance == null) {
            synchronized (KeyboardManager.class) {
                if (instance == null) {
                    instance = new KeyboardManager();
                }
            }
        }
        return instance;
    }

    public static void sendKeyEvent(KeyEventCmdBody body) {
        PadConnectLog.logDebug("KeyBoardManager", "sendKeyEvent " + body);
        SynergyCmd cmd = new SynergyCmd.Builder().setType("key_events").setBody(new Gson().toJson(body)).build();
        SocketServerHolder.server.sendSynergyCmd(cmd);
    }
}
