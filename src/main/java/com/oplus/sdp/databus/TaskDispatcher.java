package com.oplus.sdp.databus;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs tasks off the caller's thread: each queue number has its own background thread, so tasks
 * of one queue run in the order they were dispatched.
 */
public final class TaskDispatcher {
    private static final Map<Integer, Handler> QUEUES = new HashMap<>();

    private TaskDispatcher() {
    }

    public static void dispatch(int queue, Runnable task) {
        Handler handler;
        synchronized (QUEUES) {
            handler = QUEUES.get(queue);
            if (handler == null) {
                HandlerThread thread = new HandlerThread("databus-queue-" + queue);
                thread.start();
                handler = new Handler(thread.getLooper());
                QUEUES.put(queue, handler);
            }
        }
        handler.post(task);
    }
}
