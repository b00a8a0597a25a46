/*
 * Pushes a peer display id and a fixed rotation of 1 to the native sink for one client. It acts
 * only when the client's state is 1 and the client already holds a non-empty sinkKey from a
 * started connection. For display 5 the parameter map becomes kWhatPeerDisplay "5" and
 * kWhatPeerRotation "1", sent with code 502.
 */
package com.oplus.sdp.sinktask;

import android.util.Log;

import com.oplus.sdp.task.ClientSession;
import com.oplus.sink.SinkNative;

import java.util.HashMap;

public final class SetDisplayTask implements Runnable {
    public final int clientId;
    public final int rotation;
    public final int display;

    public SetDisplayTask(int clientId, int display) {
        this.clientId = clientId;
        this.display = display;
        this.rotation = 1;
    }

    @Override
    public void run() {
        ClientSession clientSession = (ClientSession) SinkManager.clients.getOrDefault(clientId, null);
        if (clientSession == null) {
            Log.e(SinkManager.TAG, "setSurface can not find client");
            return;
        }
        Log.i(ClientSession.tag, "setDisplay " + display + " | " + rotation);
        if (clientSession.getState() != 1) {
            return;
        }
        if (clientSession.sinkKey.isEmpty()) {
            Log.e(ClientSession.tag, "no session");
        } else {
            HashMap<String, String> plugInfo = new HashMap<>();
            plugInfo.put("kWhatPeerDisplay", String.valueOf(display));
            plugInfo.put("kWhatPeerRotation", String.valueOf(rotation));
            // Any exception from the native call is caught and only logged, so the task simply
            // ends.
            try {
                Log.d(ClientSession.tag, "call native func");
                SinkNative.getInstance().setParameter(clientSession.sinkKey,
                    plugInfo, 502);
            } catch (Exception e) {
                Log.e(ClientSession.tag, "setDisplay Error : " + e);
            }
        }
    }
}
