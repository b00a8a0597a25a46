/*
 * Runs each task right away on the calling thread; the stored priority is never read here.
 */
package com.oplus.sdp.callback2;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    public final int priority;

    public DirectExecutor(int priority) {
        this.priority = priority;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        runnable.run();
    }
}
