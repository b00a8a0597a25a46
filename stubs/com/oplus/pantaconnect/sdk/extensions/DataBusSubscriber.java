package com.oplus.pantaconnect.sdk.extensions;

import com.oplus.pantaconnect.sdk.extensions.internal.DataBusClientsImpl;
import com.oplus.pantaconnect.sdk.extensions.internal.RealDataBusSubscriber;

import java.util.concurrent.CompletableFuture;

/**
 * Stand-in (PantaConnect SDK): a subscriber on the data bus to the other device; build() hands out
 * the SDK's own RealDataBusSubscriber (in the tree) over the data-bus client.
 */
public interface DataBusSubscriber {
    static DataBusSubscriber build(Topic topic) {
        return new RealDataBusSubscriber(topic, new DataBusClientsImpl());
    }

    Topic getTopic();

    CompletableFuture<Boolean> release();

    CompletableFuture<DataBusSubscriber> subscribe(MessageCallback callback);

    CompletableFuture<DataBusSubscriber> subscribe(MessageExtensionCallback callback);
}
