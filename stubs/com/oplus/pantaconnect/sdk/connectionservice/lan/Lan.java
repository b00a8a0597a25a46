package com.oplus.pantaconnect.sdk.connectionservice.lan;

import com.oplus.pantaconnect.sdk.connection.ConnectionType;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in (PantaConnect SDK): the connection service's LAN socket quality to a device. There is no
 * LAN link here: a device has the socket state and score (0 to 100) a run or a test reports with
 * {@link #report}; an unreported one has no socket state and score 0.
 */
public final class Lan {
    private static final Map<String, SocketState> STATES = new ConcurrentHashMap<>();
    private static final Map<String, Integer> SCORES = new ConcurrentHashMap<>();

    private Lan() {
    }

    public static Lan create() {
        return new Lan();
    }

    /** The LAN socket to deviceId, as the phone's side of a run or a test measures it. */
    public static void report(String deviceId, SocketState state, int score) {
        STATES.put(deviceId, state);
        SCORES.put(deviceId, score);
    }

    public CompletableFuture<SocketQos> getSocketQos(ConnectionType type, String deviceId) {
        return CompletableFuture.completedFuture(new SocketQos(deviceId == null ? null : STATES.get(deviceId)));
    }

    public CompletableFuture<Integer> getSocketScore(ConnectionType type, String deviceId) {
        return CompletableFuture.completedFuture(deviceId == null ? 0 : SCORES.getOrDefault(deviceId, 0));
    }
}
