/*
 * Singly linked node that pairs a task with the executor to run it on. EMPTY, built with a null
 * task and executor, is the marker that getAndSetListeners swaps into a holder.
 */
package com.oplus.sdp.future2;

import java.util.concurrent.Executor;

public final class ExecutionNode {
    public static final ExecutionNode EMPTY = new ExecutionNode();
    public final Executor executor;
    /**
     * next is the only mutable field, so nodes can be chained after construction.
     */
    public ExecutionNode next;
    public final Runnable task;

    public ExecutionNode(Runnable task, Executor executor) {
        this.task = task;
        this.executor = executor;
    }

    public ExecutionNode() {
        this.task = null;
        this.executor = null;
    }
}
