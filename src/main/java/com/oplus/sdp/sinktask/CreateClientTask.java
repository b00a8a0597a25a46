package com.oplus.sdp.sinktask;

import android.content.Context;
import android.util.Log;

import com.oplus.sdp.floatwindow.FloatingWindowSink;
import com.oplus.sdp.task.ClientSession;

/**
 * Creates the sink client for a new client id and registers it, so the tasks that look the id up
 * later (start, texture, touch, volume) find it. The ODMF path is chosen by whether the source
 * supports it, as startSinkClient stored in the manager.
 */
public final class CreateClientTask implements Runnable {
    public final SinkManager sinkManager;
    public final int clientId;
    public final Context context;
    public final FloatingWindowSink listener;

    public CreateClientTask(SinkManager sinkManager, int clientId, Context context, FloatingWindowSink listener) {
        this.sinkManager = sinkManager;
        this.clientId = clientId;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void run() {
        Log.i(SinkManager.TAG, "createClient " + clientId);
        ClientSession session = new ClientSession(clientId, context, listener, sinkManager.initialized);
        SinkManager.clients.put(clientId, session);
    }
}
