package com.oplus.sdp.executor;

import com.oplus.sdp.event.EventBus;

/**
 * The sink tasks of the float window (creating clients, scroll events, volume) go on the sink's one
 * task queue, EventBus, so a client exists before the start and surface tasks posted after it run.
 */
public final class TaskExecutor {
    private static volatile TaskExecutor instance;

    private TaskExecutor() {
    }

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable task) {
        EventBus.getInstance().post(task);
    }
}
