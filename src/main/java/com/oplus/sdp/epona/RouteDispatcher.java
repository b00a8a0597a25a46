package com.oplus.sdp.epona;

import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.curve.Curve;
import com.oplus.sdp.ecparams.CurveExtension;
import com.oplus.sdp.naming.NameProvider;
import com.oplus.sdp.common2.AsyncCallTask;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;

public final class RouteDispatcher implements NameProvider {
    public int maxRequests;
    public Object executorService;
    public Object readyQueue;
    public Object runningQueue;

    @Override
    public final String getName() {
        return (String) executorService;
    }

    // Copies the curve held in runningQueue and applies the configured coordinate system to the copy.
    public final Curve cloneRoute() {
        if (!((Curve) runningQueue).supportsCoordinateSystem(maxRequests)) {
            throw new IllegalStateException("unsupported coordinate system");
        }
        Curve res = ((Curve) runningQueue).copy();
        // The copy must be a distinct object, or setting its fields below would change the curve
        // in runningQueue.
        if (res == (Curve) runningQueue) {
            throw new IllegalStateException("implementation returned current curve");
        }
        synchronized (res) {
            res.coordinateSystem = maxRequests;
            res.extension = (CurveExtension) executorService;
            StringLogHelper.requireNullObject(readyQueue);
            return res;
        }
    }

    /**
     * Removes the finished call and, when z is false, puts it back as ready; then starts ready
     * calls in order until 64 are running.
     */
    public final void onCallFinished(AsyncCallTask call, boolean z) {
        synchronized (this) {
            ((ArrayDeque) runningQueue).remove(call);
            if (!z) {
                ((ArrayDeque) readyQueue).add(call);
            }
        }
        synchronized (this) {
            // At 64 running calls nothing more starts; ready calls wait for the next finish.
            if (((ArrayDeque) runningQueue).size() >= 64) {
                return;
            }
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
