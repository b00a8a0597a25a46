/*
 * Holds one sink session, which runs either a TBL player with the native sink or an ODMF
 * connection, chosen by useOdmf at construction. The constructor wires listeners, creates the
 * player for the non-ODMF path and starts a named callback thread. stop2 tears down the active
 * path only when state is 1. It then leaves Miracast mode, removes the session's entry from the
 * static map, releases UIBC and sets state 3. release calls stop2 first, then frees the player or
 * ODMF engine and audio, quits the callback thread and, on the player path, sends a final native
 * parameter call.
 */
package com.oplus.sdp.task;

import android.content.Context;
import android.net.wifi.OplusWifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import com.oplus.odmf.OdmfEngine;
import com.oplus.ortc.ext.audiomanager.OrtcAudioManager;
import com.oplus.sdp.common2.ValueHolder;
import com.oplus.sdp.event.AnimationDispatcher;
import com.oplus.sdp.floatwindow.FloatingWindowSink;
import com.oplus.sdp.network.AnimationCache;
import com.oplus.sdp.odmf.OdmfSession;
import com.oplus.sdp.player.TblPlayerInfoListener;
import com.oplus.sdp.player.TblPlayerHelper;
import com.oplus.sdp.epona.EponaRouter;
import com.oplus.sdp.request.RequestBuilder;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.uibc.UibcSession;
import com.oplus.sdp.version.VersionUtils;
import com.oplus.sink.SinkNative;
import com.oplus.tblplayer.IMediaPlayer;
import com.oplus.tblplayer.TBLPlayerManager;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class ClientSession {

    /**
     * Static, so each constructor overwrites it with "ClientInfo_" plus its id, and every instance
     * then logs under the newest session's tag.
     */
    public static String tag = "ClientInfo";
    public final Context context;
    public String sinkKey = "";
    public boolean useOdmf = false;
    public OdmfSession odmfSession;
    public UibcSession uibcSession = null;
    public int retryCount;
    public int errorCode;
    public final int sessionType;
    public FloatingWindowSink sinkConfig = null;
    public OplusWifiManager wifiManager;
    /**
     * Starts at 3, the same value stop2 restores at the end; stop2 acts only when it holds 1, and
     * reads and writes lock on this object.
     */
    public final AtomicInteger state = new AtomicInteger(3);
    public HandlerThread callbackThread = null;
    public Handler callbackHandler = null;
    public TblPlayerHelper tblPlayerHelper;
    public float playbackRate = 1.0f;
    /**
     * Shared by all sessions, keyed by a sink key string with Integer values; stop2 removes this
     * session's sinkKey entry on either path.
     */
    public static final HashMap sessions = new HashMap();
    /**
     * Returns null when the key has no entry.
     */
    public static Integer getSession(String path) {
        return (Integer) ClientSession.sessions.getOrDefault(path, null);
    }

    public final AnimationDispatcher eventListener;

    public final ValueHolder timeoutTask;

    /**
     * When useOdmf is false a TBL player is created up front with error, info and video-size
     * listeners; a creation failure is only logged and leaves player null, and callbackHandler
     * stays null if the thread has no looper.
     */
    public ClientSession(int clientId, Context context, FloatingWindowSink sinkConfig, boolean useOdmf) {
        this.eventListener = new AnimationDispatcher(this);
        AnimationCache docPublishListener = new AnimationCache(this);
        this.timeoutTask = new ValueHolder(this, 1);
        tag = StringLogHelper.concatWithInt("ClientInfo_", clientId, "");
        this.sessionType = clientId;
        this.context = context;
        this.sinkConfig = sinkConfig;
        this.useOdmf = useOdmf;
        if(!this.useOdmf) {
            TblPlayerHelper playerHelper = new TblPlayerHelper(context, docPublishListener);
            this.tblPlayerHelper = playerHelper;
            try {
                Log.i("TblPlayerHelper", "createTBLPlayers");
                // Skips creation if the helper already holds a player.
                if (playerHelper.player == null) {
                    playerHelper.player = TBLPlayerManager.createPlayer(playerHelper.context, 0, 0, 0, true);
                    playerHelper.player.setOnErrorListener(playerHelper.errorListener);
                    playerHelper.player.setOnInfoListener(new TblPlayerInfoListener(playerHelper));
                    playerHelper.player.setOnVideoSizeChangedListener(playerHelper.bufferingListener);
                }
            } catch (Exception e) {
                Log.e("TblPlayerHelper", "createTBLPlayer catch " + e);
            }
        }
        // The thread is named after the tag just set and runs until release quits it.
        this.callbackThread = new HandlerThread(tag);
        this.callbackThread.start();
        Looper looper = this.callbackThread.getLooper();
        if (looper != null) {
            this.callbackHandler = new Handler(looper);
        } else {
            Log.e(tag, "onCreate looper = null");
        }
    }

    /**
     * Does nothing unless state is 1, so repeated calls, or release on a session that never
     * reached 1, skip the teardown.
     */
    public void stop2() {
        if (getState() == 1) {
            Log.i(tag, "Stopping");
            // Leaves Miracast mode and turns P2P power saving back on before the media path is
            // stopped.
            setP2pMode(false);
            if(!useOdmf) {
                TblPlayerHelper playerHelper = tblPlayerHelper;
                IMediaPlayer player = playerHelper.player;
                if (player != null && !player.isStop()) {
                    playerHelper.player.stop();
                    // The frame flag is cleared only when the player was actually stopped here.
                    playerHelper.frameReady.set(false);
                }
                SinkNative.getInstance().stop(ClientSession.this.sinkKey);
            }else{
                if(odmfSession != null) {
                    OdmfEngine engine = odmfSession.engine;
                    if (engine != null) {
                        engine.disconnect(odmfSession.connectionId);
                    }
                }
            }
            ClientSession.sessions.remove(ClientSession.this.sinkKey);
            if(uibcSession != null) {
                Log.i(tag, "stop uibc session");
                uibcSession.release();
                uibcSession = null;
            }
            setState(3);
        }
    }


    /**
     * true maps to Miracast mode 2 with power save off, false to mode 0 with power save on. The
     * two calls sit in separate try blocks, so a failed Miracast request still lets power save be
     * set, and the wifi manager is created on first use.
     */
    public void setP2pMode(boolean mode) {
        if (wifiManager == null) {
            wifiManager = new OplusWifiManager(context);
        }
        Log.d(tag, "setP2pMode 0001: " + mode);
        try {
            Log.d(tag, "setMiracastMode: " + mode);
            int miracastMode = mode ? 2 : 0;
            int sdkVersion = VersionUtils.status;
            // Invoke WifiP2pManager.setMiracastMode with the chosen mode
            RequestBuilder request = new RequestBuilder(12);
            request.componentName = "android.net.wifi.p2p.WifiP2pManager";
            request.actionName = "setMiracastMode";
            ((Bundle) request.params).putInt("mode", miracastMode);
            EponaRouter.newRequest(request.build()).execute();
        } catch (Exception e) {
            Log.e(tag, "setMiracastMode failed: " + e.getLocalizedMessage());
        }
        try {
            Log.d(tag, "setP2pPowerSave: " + (!mode));
            wifiManager.setP2pPowerSave(!mode);
        } catch (Exception e) {
            Log.e(tag, "setP2pPowerSave failed: " + e.getLocalizedMessage());
        }
    }

    /**
     * Both reads happen inside the same lock that setState takes, so the logged value matches the
     * returned one.
     */
    public int getState() {
        synchronized (state) {
            Log.i(tag, "Current state : " + state.get());
            return state.get();
        }
    }

    /**
     * Runs stop2 first, then frees player or ODMF resources whatever the state was.
     */
    public void release(int sessionType) {
        this.stop2();
        if(!useOdmf) {
            if (tblPlayerHelper != null) {
                IMediaPlayer player = tblPlayerHelper.player;
                if (player != null) {
                    player.release();
                }
                tblPlayerHelper = null;
            }
        }else if (odmfSession != null) {
            OdmfSession session = odmfSession;
            Log.d("OdmfManager", "release: " + session.connectionId);
            OdmfEngine engine = session.engine;
            if (engine != null) {
                engine.disconnect(session.connectionId);
                // The engine is destroyed after disconnecting and then cleared, so a later release
                // skips this block.
                session.engine.destroy();
                session.engine = null;
            }
            OrtcAudioManager audioManager = session.audioManager;
            if (audioManager != null) {
                audioManager.stop();
                session.audioManager = null;
            }
            // Drops the callback and marks the session disconnected once engine and audio are
            // gone.
            session.callback = null;
            session.connected = false;
        }
        if (callbackThread != null) {
            Log.i(tag, "release mCallbackThread");
            // quitSafely lets messages already due run before the looper stops; nulling thread and
            // handler makes a second release skip this block.
            callbackThread.getLooper().quitSafely();
            callbackThread.quitSafely();
            callbackThread = null;
            callbackHandler = null;
        }
        if(!useOdmf) {
            // Sends an empty parameter map with code 511 to the native sink for this session's
            // key.
            SinkNative.getInstance().setParameter(sinkKey, new HashMap<>(), 511);
        }
    }

    public void setState(int state) {
        synchronized (this.state) {
            Log.i(tag, "State from " + this.state.get() + " to " + state);
            this.state.set(state);
        }
    }



}
