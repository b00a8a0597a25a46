/*
 * Holds one back-channel session. It owns a dedicated worker thread and Handler, to which the key,
 * touch and scroll tasks post their payload work, plus the connection state those tasks check
 * before sending. Construction starts the thread at once. Release posts a final task and then
 * stops the thread, after which the handler is gone.
 */
package com.oplus.sdp.uibc;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import com.oplus.odmf.OdmfEngine;
import com.oplus.sdp.common2.ValueHolder;

import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;

public final class UibcSession {
    public final ValueHolder sink;
    public final boolean enabled;
    public HandlerThread workerThread;
    public Handler handler;
    /** The peer display's rotation in quarter turns; touch and scroll points are rotated by it. */
    public int rotation;
    public OdmfEngine odmfEngine;
    public String uid;
    /**
     * Starts at 0; the event tasks send only while this reads 1.
     */
    public final AtomicInteger connectionState = new AtomicInteger(0);
    public OutputStream outputStream;
    public Socket socket = null;

    public UibcSession(ValueHolder sink, boolean enabled) {
        this.workerThread = null;
        this.handler = null;
        this.rotation = 0;
        this.odmfEngine = null;
        this.uid = "NO_UID";
        this.sink = sink;
        this.enabled = enabled;
        this.workerThread = new HandlerThread("UibcSession");
        this.workerThread.start();
        // getLooper blocks until the started thread has created its looper and returns null only
        // if the thread is not alive, in which case handler stays null.
        Looper looper = this.workerThread.getLooper();
        if (looper != null) {
            this.handler = new Handler(looper);
        } else {
            Log.e("UibcSession", "onCreate looper = null");
        }
    }

    public final void release() {
        if (this.handler != null) {
            // This task is queued before the looper quits; quitSafely still runs messages that are
            // already due, so it executes before the thread stops.
            this.handler.post(new com.oplus.sdp.task4.DispatchRunnable(this, 22));
        }
        if (this.workerThread != null) {
            Log.i("UibcSession", "release mWorkerThread");
            Looper looper = this.workerThread.getLooper();
            if (looper != null) {
                looper.quitSafely();
            }
            this.workerThread.quitSafely();
            // Clearing these references makes a second release call skip both blocks.
            this.workerThread = null;
            this.handler = null;
            this.odmfEngine = null;
        }
    }
}
