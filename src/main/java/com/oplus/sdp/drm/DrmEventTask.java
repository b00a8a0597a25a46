/*
 * Defers one DRM session event. The constructor captures an event dispatcher, a listener and a
 * numeric event type. Later, run passes the dispatcher and listener to one of EventDispatcher's
 * static methods, chosen by that type. Being a Runnable, it can be queued so the listener is
 * called on another thread.
 */
package com.oplus.sdp.drm;

import com.oplus.tbl.exoplayer2.drm.DrmSessionEventListener;

public final class DrmEventTask implements Runnable {
    public final int eventType;
    public final DrmSessionEventListener.EventDispatcher dispatcher;
    public final DrmSessionEventListener listener;

    public DrmEventTask(DrmSessionEventListener.EventDispatcher dispatcher, DrmSessionEventListener listener, int eventType) {
        this.eventType = eventType;
        this.dispatcher = dispatcher;
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int eventType = this.eventType;
        DrmSessionEventListener listener = this.listener;
        DrmSessionEventListener.EventDispatcher dispatcher = this.dispatcher;
        // Types 0 to 3 select e, a, d and f; every other value, including negatives, goes to b, so
        // an unknown type never throws here.
        switch (eventType) {
            case 0:
                DrmSessionEventListener.EventDispatcher.e(dispatcher, listener);
                return;
            case 1:
                DrmSessionEventListener.EventDispatcher.a(dispatcher, listener);
                return;
            case 2:
                DrmSessionEventListener.EventDispatcher.d(dispatcher, listener);
                return;
            case 3:
                DrmSessionEventListener.EventDispatcher.f(dispatcher, listener);
                return;
            default:
                DrmSessionEventListener.EventDispatcher.b(dispatcher, listener);
                return;
        }
    }
}
