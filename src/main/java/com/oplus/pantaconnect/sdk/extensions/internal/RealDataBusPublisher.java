/*
 * Client-side publisher bound to one topic; the topic and clients are fixed at construction and
 * shared by every call. Each asynchronous method hands CompletableFuture.supplyAsync a supplier
 * built from this object. The static Sync methods expose the private implementations. Each
 * implementation calls DataBusClients, requires a SUCCESS result code and otherwise throws
 * ServerRemoteException carrying the reported code and message.
 */
package com.oplus.pantaconnect.sdk.extensions.internal;

import com.oplus.pantaconnect.sdk.ResultCode;
import com.oplus.pantaconnect.sdk.SealedResult;
import com.oplus.pantaconnect.sdk.exception.ServerRemoteException;
import com.oplus.pantaconnect.sdk.extensions.DataBusPublisher;
import com.oplus.pantaconnect.sdk.extensions.PublishEventCallback;
import com.oplus.pantaconnect.sdk.extensions.Topic;
import com.oplus.sdp.connect2.DispatchingSupplier;
import com.oplus.sdp.databus2.PublisherSupplier;

import java.util.concurrent.CompletableFuture;

public final class RealDataBusPublisher implements DataBusPublisher {
    private final DataBusClients clients;
    private final Topic topic;

    /**
     * Bit 2 of defaultsMask replaces clients with a new DataBusClientsImpl, and the topic is
     * always used as passed; mask 2 ignores the clients argument, while mask 0 keeps it.
     */
    public RealDataBusPublisher(Topic topic, DataBusClients clients, int defaultsMask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(topic, (defaultsMask & 2) != 0 ? new DataBusClientsImpl() : clients);
    }

    public static DataBusPublisher createPublisherSync(RealDataBusPublisher realDataBusPublisher) {
        return createPublisherImpl(realDataBusPublisher);
    }

    public static DataBusPublisher createWithCallback(RealDataBusPublisher realDataBusPublisher, PublishEventCallback publishEventCallback) {
        return createWithCallbackImpl(realDataBusPublisher, publishEventCallback);
    }

    private static final DataBusPublisher createPublisherImpl(final RealDataBusPublisher realDataBusPublisher) {
        try {
            SealedResult sealedResultCreatePublisher = realDataBusPublisher.clients.createPublisher(realDataBusPublisher.getTopic());
            // A non-SUCCESS result becomes a ServerRemoteException; on success this same instance
            // is returned, not a new publisher.
            if (sealedResultCreatePublisher.getResultCode() != ResultCode.SUCCESS) {
                throw new ServerRemoteException(sealedResultCreatePublisher.getErrorCode().getNumber(), sealedResultCreatePublisher.getMessage());
            }
            return realDataBusPublisher;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    private static final DataBusPublisher createWithCallbackImpl(final RealDataBusPublisher realDataBusPublisher, final PublishEventCallback publishEventCallback) {
        try {
            // The availability observer is registered first and the publisher is created second; a
            // failure from either call goes out through the catch below.
            realDataBusPublisher.clients.observeSubscriber(realDataBusPublisher.getTopic(), new RealDataBusPublisher$create$1$1(publishEventCallback));
            SealedResult sealedResultCreatePublisher = realDataBusPublisher.clients.createPublisher(realDataBusPublisher.getTopic());
            if (sealedResultCreatePublisher.getResultCode() != ResultCode.SUCCESS) {
                throw new ServerRemoteException(sealedResultCreatePublisher.getErrorCode().getNumber(), sealedResultCreatePublisher.getMessage());
            }
            return realDataBusPublisher;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    private static final Boolean publishImpl(final RealDataBusPublisher realDataBusPublisher, final String message) {
        try {
            SealedResult sealedResultPublish = realDataBusPublisher.clients.publish(realDataBusPublisher.getTopic(), message);
            if (sealedResultPublish.getResultCode() != ResultCode.SUCCESS) {
                throw new ServerRemoteException(sealedResultPublish.getErrorCode().getNumber(), sealedResultPublish.getMessage());
            }
            // Success is always reported as TRUE; a failure never yields FALSE but throws instead.
            return Boolean.TRUE;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    private static final Boolean releaseImpl(final RealDataBusPublisher realDataBusPublisher) {
        try {
            // Same pattern for removal: TRUE on SUCCESS, otherwise a ServerRemoteException with
            // the reported code and message.
            SealedResult sealedResultRemovePublisher = realDataBusPublisher.clients.removePublisher(realDataBusPublisher.getTopic());
            if (sealedResultRemovePublisher.getResultCode() != ResultCode.SUCCESS) {
                throw new ServerRemoteException(sealedResultRemovePublisher.getErrorCode().getNumber(), sealedResultRemovePublisher.getMessage());
            }
            return Boolean.TRUE;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Blocks on the clients call on the calling thread and throws on failure, unlike publish,
     * which returns a future at once.
     */
    public static Boolean publishSync(RealDataBusPublisher realDataBusPublisher, String message) {
        return publishImpl(realDataBusPublisher, message);
    }

    public static Boolean releaseSync(RealDataBusPublisher realDataBusPublisher) {
        return releaseImpl(realDataBusPublisher);
    }

    @Override
    public CompletableFuture<DataBusPublisher> create() {
        // supplyAsync with no executor runs the supplier on ForkJoinPool.commonPool(); if the
        // supplier throws, the future completes exceptionally with a CompletionException that
        // wraps the throwable.
        return CompletableFuture.supplyAsync(new PublisherSupplier(this, 1));
    }

    @Override
    public CompletableFuture<DataBusPublisher> create(PublishEventCallback publishEventCallback) {
        // The callback is bundled with this publisher into the supplier, and nothing runs on the
        // calling thread.
        return CompletableFuture.supplyAsync(new DispatchingSupplier(3, this, publishEventCallback));
    }

    @Override
    public Topic getTopic() {
        return this.topic;
    }

    @Override
    public CompletableFuture<Boolean> publish(String message) {
        // Returns at once; suppliers run on pool threads, so two publish calls made back to back
        // are not guaranteed to run in call order unless the caller chains them on the returned
        // futures.
        return CompletableFuture.supplyAsync(new DispatchingSupplier(4, this, message));
    }

    @Override
    public CompletableFuture<Boolean> release() {
        return CompletableFuture.supplyAsync(new PublisherSupplier(this, 0));
    }

    @Override
    public String toString() {
        return "RealDataBusPublisher(topic=" + getTopic() + ")";
    }

    /**
     * Main constructor; neither value is checked for null here.
     */
    public RealDataBusPublisher(Topic topic, DataBusClients clients) {
        this.topic = topic;
        this.clients = clients;
    }

    // Rethrows checked exceptions unchanged without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so nothing is checked and the original throwable,
        // checked or not, propagates. The RuntimeException return type only lets callers write
        // throw rethrow(e); the method never returns.
        throw (T) thrown;
    }
}
