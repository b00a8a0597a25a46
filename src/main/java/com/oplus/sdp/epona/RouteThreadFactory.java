/*
 * Thread factory for the route executor: every thread is named "Epona Route" and is non-daemon.
 */
package com.oplus.sdp.epona;

import java.util.concurrent.ThreadFactory;

public final class RouteThreadFactory implements ThreadFactory {
    public final String threadName = "Epona Route";
    public final Boolean daemon = Boolean.FALSE;

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, threadName);
        thread.setDaemon(daemon);
        return thread;
    }
}
