/*
 * Runnable that, when run, sends the map's msg entry with the session's type to
 * sinkConfig.onErrorNotify, with an error code picked by kind: 0 gives -7, 1 gives -10, any other
 * value -8. A missing msg is sent as an empty string.
 */
package com.oplus.sdp.task;

import android.util.Log;

import java.util.HashMap;

/**
 * Reports an error message taken from a parameter map to the session's sink.
 */
public final class MapTask implements Runnable {
    public final int kind;
    public final ClientSession owner;
    public final HashMap params;

    public MapTask(ClientSession clientSession, HashMap hashMap, int kind) {
        this.kind = kind;
        this.owner = clientSession;
        this.params = hashMap;
    }

    @Override
    public final void run() {
        ClientSession clientSession = this.owner;
        HashMap hashMap = this.params;
        switch (this.kind) {
            case 0:
                // Only kind 0 also logs, and its log falls back to a different default than the
                // sink call does. The msg value must be a String or the cast throws.
                Log.d(ClientSession.tag, "Test " + ((String) hashMap.getOrDefault("msg", "TAT")));
                clientSession.sinkConfig.onErrorNotify(clientSession.sessionType, -7, (String) hashMap.getOrDefault("msg", ""));
                return;
            case 1:
                clientSession.sinkConfig.onErrorNotify(clientSession.sessionType, -10, (String) hashMap.getOrDefault("msg", ""));
                return;
            default:
                clientSession.sinkConfig.onErrorNotify(clientSession.sessionType, -8, (String) hashMap.getOrDefault("msg", ""));
                return;
        }
    }
}
