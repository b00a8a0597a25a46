package com.oplus.odmf;

import android.util.Log;
import android.view.Surface;

/**
 * Stand-in for the vendor's distributed media framework engine (a renderer, not rebuilt): it
 * hands out connection and session ids and remembers the volume step, but receives no stream.
 */
public class OdmfEngine {
    private static final String TAG = "OdmfEngine";
    private int nextId = 1;
    private boolean destroyed;
    public int volumeStep;

    public synchronized int connect(String ip, int width, int height) {
        Log.i(TAG, "connect " + ip + " " + width + "x" + height);
        return destroyed ? -1 : nextId++;
    }

    public synchronized int startPlayback(int connectionId, Surface surface) {
        Log.i(TAG, "startPlayback " + connectionId);
        return destroyed ? -1 : nextId++;
    }

    public synchronized void adjustPlaybackVolume(int sessionId, int step) {
        volumeStep = step;
    }

    public synchronized void disconnect(int connectionId) {
        Log.i(TAG, "disconnect " + connectionId);
    }

    public synchronized void destroy() {
        destroyed = true;
    }
}
