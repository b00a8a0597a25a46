/*
 * Holds one shared instance with a message, a worker thread slot and an unbounded blocking queue,
 * all publicly reachable.
 */
package com.oplus.sdp.io.chunk;

import java.util.concurrent.LinkedBlockingQueue;

public final class BackgroundWriter {
    public static final BackgroundWriter INSTANCE = new BackgroundWriter();
    public String message = null;
    public Thread worker = null;
    public final LinkedBlockingQueue queue = new LinkedBlockingQueue();
}
