package com.oplus.sdp.executor;

import com.oplus.sdp.concurrent.NamedThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background thread for the sink tasks (creating clients, scroll events, volume), so they run
 * one at a time in the order they were given.
 */
public final class TaskExecutor {
    private static volatile TaskExecutor instance;
    private final ExecutorService executor =
            Executors.newSingleThreadExecutor(new NamedThreadFactory("TaskExecutor"));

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
        executor.execute(task);
    }
}
