package com.oplus.sdp.databus;

import com.oplus.sdp.link.LinkManager;

/**
 * Publishes one status message of the given kind (see StatusPublishCallback) once the cached
 * device list is known; kind 10 asks the peer to close its access point.
 */
public final class PublisherTask implements Runnable {
    public final DbsPublisherManager publisher;
    public final int kind;

    public PublisherTask(DbsPublisherManager publisher, int kind) {
        this.publisher = publisher;
        this.kind = kind;
    }

    @Override
    public void run() {
        LinkManager.getCachedDevices(2, new StatusPublishCallback(publisher, kind));
    }
}
