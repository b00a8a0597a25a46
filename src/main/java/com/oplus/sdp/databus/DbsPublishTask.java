package com.oplus.sdp.databus;

import com.oplus.sdp.connect.ResultCallback;

/**
 * Publishes a string status of the given kind (see StringStatusPublishCallback) once the cached
 * device list is known; kind 2 with "1" asks the phone to recover its shared network.
 */
public final class DbsPublishTask implements ResultCallback {
    public final DbsPublisherManager publisher;
    public final String value;
    public final int kind;

    public DbsPublishTask(DbsPublisherManager publisher, String value, int kind) {
        this.publisher = publisher;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void onResult(Object devices) {
        new StringStatusPublishCallback(publisher, value, kind).onResult(devices);
    }
}
