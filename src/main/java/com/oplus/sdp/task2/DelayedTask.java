/*
 * An immutable pair of a Runnable and a delay in milliseconds; the constructor takes the delay
 * first.
 */
package com.oplus.sdp.task2;

public final class DelayedTask {
    public final Runnable task;
    public final long delayMillis;

    public DelayedTask(long delayMillis, Runnable task) {
        this.task = task;
        this.delayMillis = delayMillis;
    }
}
