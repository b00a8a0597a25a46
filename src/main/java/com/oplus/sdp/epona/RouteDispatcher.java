/*
 * Tracks AsyncCallTask work in a ready queue and a running queue and hands ready calls to an
 * executor. The fields are typed Object and cast on use, so they must hold ArrayDeque and
 * ExecutorService instances before onCallFinished is called. All queue changes happen under the
 * dispatcher's own monitor.
 */
package com.oplus.sdp.epona;

import com.oplus.sdp.common2.AsyncCallTask;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;

public final class RouteDispatcher {
    public int maxRequests;
    public Object executorService;
    public Object readyQueue;
    public Object runningQueue;

    /**
     * Removes the finished call and, when succeeded is false, puts it back as ready; then starts ready
     * calls in order until 64 are running.
     */
    public final void onCallFinished(AsyncCallTask call, boolean succeeded) {
        // The first lock covers only removal and requeueing; a failed call goes to the tail, so it
        // runs after calls that were already waiting.
        synchronized (this) {
            ((ArrayDeque) runningQueue).remove(call);
            if (!succeeded) {
                ((ArrayDeque) readyQueue).add(call);
            }
        }
        // Example: with 62 running and 5 ready, two calls start, running reaches 64, and the
        // remaining three stay ready.
        synchronized (this) {
            if (((ArrayDeque) runningQueue).size() >= 64) {
                return;
            }
            // A failed call that is the only ready one is started again at once by the loop below.
            if (((ArrayDeque) readyQueue).isEmpty()) {
                return;
            }
            Iterator iterator = ((ArrayDeque) readyQueue).iterator();
            while (iterator.hasNext()) {
                AsyncCallTask next = (AsyncCallTask) iterator.next();
                ((ArrayDeque) runningQueue).add(next);
                ((ExecutorService) executorService).execute(next);
                ((ArrayDeque) readyQueue).remove(next);
                if (((ArrayDeque) runningQueue).size() >= 64) {
                    return;
                }
            }
        }
    }
}
