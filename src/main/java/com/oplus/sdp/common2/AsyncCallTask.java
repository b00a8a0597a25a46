/*
 * Runs one call from a MultiHolder on whatever thread executes this Runnable, passing the callback
 * through executeCall. If that throws, the error is logged and the callback gets Response.l()
 * instead.
 */
package com.oplus.sdp.common2;

import com.oplus.epona.Call;
import com.oplus.epona.Response;
import com.oplus.sdp.config2.MultiHolder;
import com.oplus.sdp.epona.RouteDispatcher;
import com.oplus.sdp.logging.Logger2;

public final class AsyncCallTask implements Runnable {
    public final MultiHolder task;
    public final Call.Callback callback;

    public AsyncCallTask(MultiHolder multiHolder, Call.Callback callback) {
        this.task = multiHolder;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Stays false unless executeCall returns normally. The finally block reports it to the
        // RouteDispatcher in primary in every case, including when the fallback onReceive itself
        // throws.
        boolean executed = false;
        Call.Callback callback = this.callback;
        MultiHolder multiHolder = this.task;
        try {
            multiHolder.executeCall(callback, true);
            executed = true;
        } catch (Exception e) {
            Logger2.error("Epona->RealCall", "AsyncCall run failed and exception is %s", e.toString());
            callback.onReceive(Response.l());
        } finally {
            ((RouteDispatcher) multiHolder.primary).onCallFinished(this, executed);
        }
    }
}
