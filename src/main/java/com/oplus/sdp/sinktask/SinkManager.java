/*
 * Front door for sink clients. Each static request method does a small argument check and then
 * hands a task object to the EventBus. The real work happens in that task's run method, which
 * finds the client through the shared static clients map. getInstance lazily builds the single
 * SinkManager and at the same time registers one GrpcChannelHelper as the native cast listener.
 */
package com.oplus.sdp.sinktask;

import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.TextureView;

import com.oplus.sdp.intent.GrpcChannelHelper;
import com.oplus.sdp.intent.IntentBase;
import com.oplus.sdp.event.EventBus;
import com.oplus.sdp.fileservice.MessageRunnable;
import com.oplus.sdp.task.KeyEventTask;
import com.oplus.sdp.task.ClientSession;
import com.oplus.sdp.task.MultiActionTask;
import com.oplus.sink.SinkNative;

import java.util.HashMap;

public final class SinkManager {
    public static final boolean DEBUG = true;

    static final String TAG = "SinkManager";
    /**
     * Shared by every sink task and keyed by clientId; each task looks its client up here and
     * stops with a log when the id is absent.
     */
    public static final HashMap<Integer, ClientSession> clients = new HashMap<>();
    public static int clientCount = 0;
    public static boolean active = false;
    public static volatile SinkManager instance = null;
    public boolean initialized;

    public static void setDisplay(int clientId, int display) {
        Log.i(TAG, "setDisplay client : " + clientId);
        // A display id of 0 is rejected before any task is queued.
        if (display == 0) {
            Log.e(TAG, "setSurface return cause: surface is null");
            return;
        }
        EventBus.getInstance().post(new SetDisplayTask(clientId, display));
    }

    public static void setTextureView(int clientId, TextureView textureView) {
        Log.i(TAG, "setTextureView client : " + clientId);
        if (textureView == null) {
            Log.e(TAG, "setTextureView surface is null");
            return;
        }
        EventBus.getInstance().post(new MultiActionTask(clientId, textureView));
    }

    public static void startClient(String ip, int clientId, int width, int height) {
        Log.i(TAG, "start client " + clientId);
        // Both null and empty addresses stop here, so StartConnectTask always receives a non-empty
        // ip.
        if (ip == null || TextUtils.isEmpty(ip)) {
            Log.e(TAG, "startClient return cause ip not right : " + ip);
            return;
        }
        EventBus.getInstance().post(new StartConnectTask(ip, clientId, width, height));
    }

    public static void sendKeyEvent(int clientId, KeyEvent event) {
        Log.i(TAG, "sendKeyEvent client " + clientId);
        EventBus.getInstance().post(new KeyEventTask(clientId, event));
    }

    public static void stopClient(int clientId) {
        Log.i(TAG, "stop client " + clientId);
        // Stop and delete both use MessageRunnable and differ only in the code passed, 6 or 7.
        EventBus.getInstance().post(new MessageRunnable(clientId, 6));
    }

    public static void deleteClient(int clientId) {
        Log.i(TAG, "deleteSinkClient client " + clientId);
        EventBus.getInstance().post(new MessageRunnable(clientId, 7));
    }

    public static SinkManager getInstance() {
        // Double-checked locking: the volatile field makes the second check see a fully built
        // object, and the listener registration inside the lock runs once, before instance is
        // published.
        if (instance == null) {
            synchronized (SinkManager.class) {
                if (instance == null) {
                    SinkManager sinkManager = new SinkManager();
                    sinkManager.initialized = false;
                    GrpcChannelHelper eventMsgListener = new GrpcChannelHelper((IntentBase) null);
                    SinkNative.getInstance().registerCastListener(eventMsgListener);
                    instance = sinkManager;
                }
            }
        }
        return instance;
    }
}
