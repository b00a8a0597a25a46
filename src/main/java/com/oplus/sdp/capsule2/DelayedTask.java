/*
 * Wraps one runnable that is posted to the main thread after a fixed delay; schedule restarts the
 * countdown and cancel withdraws it.
 */
package com.oplus.sdp.capsule2;

import android.os.Handler;
import android.os.Looper;

import com.oplus.sdp.function.Function0;
import com.oplus.sdp.inputlayout.DispatchRunnable;

public final class DelayedTask {

    public final Function0 callback;
    public final long delayMillis;
    public int retryCount;

    public final DispatchRunnable timeoutTask;

    public DelayedTask(long j, Function0 function0) {
        this.delayMillis = j;
        this.callback = function0;
        this.timeoutTask = new DispatchRunnable(this, 18);
    }

    public final void schedule() {
        // Removing the pending post first means that repeated schedule calls restart the delay
        // instead of queueing extra runs.
        cancel();
        MAIN_HANDLER.postDelayed(this.timeoutTask, this.delayMillis);
    }

    public final void cancel() {
        MAIN_HANDLER.removeCallbacks(this.timeoutTask);
    }

    /**
     * Bound to the main looper, so the posted task runs on the UI thread whichever thread calls
     * schedule.
     */
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
}
