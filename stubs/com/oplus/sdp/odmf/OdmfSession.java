package com.oplus.sdp.odmf;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import com.oplus.odmf.OdmfEngine;
import com.oplus.ortc.ext.audiomanager.OrtcAudioManager;

/**
 * Stand-in for a session of the vendor's distributed media framework (the renderer is not
 * rebuilt): it connects the engine to the source, starts playback once a texture is ready and
 * reports each step to the event listener.
 */
public final class OdmfSession {
    /** Receives the session's state: STATE_CONNECTED or STATE_FAILED. */
    public interface EventListener {
        void onStateChanged(int state);
    }

    public static final int STATE_CONNECTED = 1;
    public static final int STATE_FAILED = 3;
    private static final String TAG = "OdmfManager";
    public Context context;
    public EventListener eventListener;
    public TextureView textureView;
    public OdmfEngine engine;
    public OrtcAudioManager audioManager;
    public Object callback;
    public int connectionId = -1;
    public int sessionId = -1;
    public boolean connected;

    public void start(int width, int height, String ip) {
        Log.d(TAG, "start " + ip);
        engine = new OdmfEngine();
        connectionId = engine.connect(ip, width, height);
        connected = connectionId >= 0;
        if (eventListener != null) {
            eventListener.onStateChanged(connected ? STATE_CONNECTED : STATE_FAILED);
        }
        if (connected && textureView != null && textureView.isAvailable()) {
            start();
        }
    }

    public void start() {
        SurfaceTexture texture = textureView == null ? null : textureView.getSurfaceTexture();
        if (engine == null || !connected || texture == null) {
            Log.d(TAG, "start playback later: not connected or no surface");
            return;
        }
        sessionId = engine.startPlayback(connectionId, new Surface(texture));
        audioManager = new OrtcAudioManager();
        audioManager.start();
    }
}
