package com.oplus.pantaconnect.sdk.extensions;

import com.oplus.pantaconnect.sdk.extensions.internal.DataBusClientsImpl;
import com.oplus.pantaconnect.sdk.extensions.internal.RealDataBusPublisher;

import java.util.concurrent.CompletableFuture;

/**
 * Stand-in (PantaConnect SDK): a publisher on the data bus to the other device; build() hands out
 * the SDK's own RealDataBusPublisher (in the tree) over the data-bus client.
 */
public interface DataBusPublisher {
    static DataBusPublisher build(Topic topic) {
        return new RealDataBusPublisher(topic, new DataBusClientsImpl());
    }

    CompletableFuture<DataBusPublisher> create();

    CompletableFuture<DataBusPublisher> create(PublishEventCallback callback);

    Topic getTopic();

    CompletableFuture<Boolean> publish(String message);

    CompletableFuture<Boolean> release();
}
