/*
 * Client-side subscriber bound to one topic. Subscribing wraps a MessageCallback or a
 * MessageExtensionCallback in a three-argument adapter, registers it through
 * DataBusClients.subscribe and then creates the subscriber; release removes it. release and both
 * subscribe overloads return futures from CompletableFuture.supplyAsync. The static Sync entry
 * points reach the private implementations, which throw ServerRemoteException on any non-SUCCESS
 * result.
 */
package com.oplus.pantaconnect.sdk.extensions.internal;

import com.oplus.pantaconnect.sdk.ResultCode;
import com.oplus.pantaconnect.sdk.SealedResult;
import com.oplus.pantaconnect.sdk.exception.ServerRemoteException;
import com.oplus.pantaconnect.sdk.extensions.DataBusSubscriber;
import com.oplus.pantaconnect.sdk.extensions.MessageCallback;
import com.oplus.pantaconnect.sdk.extensions.MessageExtensionCallback;
import com.oplus.pantaconnect.sdk.extensions.Topic;
import com.oplus.sdp.connect2.DispatchingSupplier;
import com.oplus.sdp.tasks.IndexedSupplier;

import java.util.concurrent.CompletableFuture;

public final class RealDataBusSubscriber implements DataBusSubscriber {
    private final DataBusClients clients;
    private final Topic topic;

    /**
     * Bit 2 of defaultsMask swaps in a new DataBusClientsImpl for clients, and the topic is always
     * kept; for example, mask 2 ignores the clients argument.
     */
    public RealDataBusSubscriber(Topic topic, DataBusClients clients, int defaultsMask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(topic, (defaultsMask & 2) != 0 ? new DataBusClientsImpl() : clients);
    }

    public static DataBusSubscriber subscribeWithCallback(RealDataBusSubscriber realDataBusSubscriber, MessageCallback messageCallback) {
        return subscribeWithCallbackImpl(realDataBusSubscriber, messageCallback);
    }

    public static DataBusSubscriber subscribeWithExtensionCallback(RealDataBusSubscriber realDataBusSubscriber, MessageExtensionCallback messageExtensionCallback) {
        return subscribeWithExtensionCallbackImpl(realDataBusSubscriber, messageExtensionCallback);
    }

    private static final Boolean releaseImpl(final RealDataBusSubscriber realDataBusSubscriber) {
        try {
            SealedResult sealedResultRemoveSubscriber = realDataBusSubscriber.clients.removeSubscriber(realDataBusSubscriber.getTopic());
            // TRUE comes back only on SUCCESS; any other result code throws with the reported
            // error number and message.
            if (sealedResultRemoveSubscriber.getResultCode() != ResultCode.SUCCESS) {
                throw new ServerRemoteException(sealedResultRemoveSubscriber.getErrorCode().getNumber(), sealedResultRemoveSubscriber.getMessage());
            }
            return Boolean.TRUE;
        } catch (Throwable e) {
            // Checked exceptions such as InvalidProtocolBufferException leave unchanged through
            // rethrow, not wrapped.
            throw rethrow(e);
        }
    }

    private static final DataBusSubscriber subscribeWithCallbackImpl(final RealDataBusSubscriber realDataBusSubscriber, final MessageCallback messageCallback) {
        try {
            // The message handler is registered before createSubscriber; this adapter drops the
            // publisher's device id, so MessageCallback gets only the topic and the message.
            realDataBusSubscriber.clients.subscribe(realDataBusSubscriber.getTopic(), new RealDataBusSubscriber$subscribe$1$1(messageCallback));
            SealedResult sealedResultCreateSubscriber = realDataBusSubscriber.clients.createSubscriber(realDataBusSubscriber.getTopic());
            if (sealedResultCreateSubscriber.getResultCode() != ResultCode.SUCCESS) {
                throw new ServerRemoteException(sealedResultCreateSubscriber.getErrorCode().getNumber(), sealedResultCreateSubscriber.getMessage());
            }
            return realDataBusSubscriber;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    private static final DataBusSubscriber subscribeWithExtensionCallbackImpl(final RealDataBusSubscriber realDataBusSubscriber, final MessageExtensionCallback messageExtensionCallback) {
        try {
            // Same order as the plain overload, but this adapter passes the publishing device id
            // on to the callback.
            realDataBusSubscriber.clients.subscribe(realDataBusSubscriber.getTopic(), new RealDataBusSubscriber$subscribe$2$1(messageExtensionCallback));
            SealedResult sealedResultCreateSubscriber = realDataBusSubscriber.clients.createSubscriber(realDataBusSubscriber.getTopic());
            if (sealedResultCreateSubscriber.getResultCode() != ResultCode.SUCCESS) {
                throw new ServerRemoteException(sealedResultCreateSubscriber.getErrorCode().getNumber(), sealedResultCreateSubscriber.getMessage());
            }
            return realDataBusSubscriber;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Blocks on the clients call on the calling thread and throws on failure; it never returns
     * false.
     */
    public static Boolean releaseSync(RealDataBusSubscriber realDataBusSubscriber) {
        return releaseImpl(realDataBusSubscriber);
    }

    @Override
    public CompletableFuture<Boolean> release() {
        // The IndexedSupplier built from this subscriber runs on the common pool, and a throw from
        // it completes the future exceptionally.
        return CompletableFuture.supplyAsync(new IndexedSupplier(this, 2));
    }

    @Override
    public CompletableFuture<DataBusSubscriber> subscribe(MessageCallback messageCallback) {
        // Returns at once; registration and creation happen on a pool thread, so a failure shows
        // up only through the returned future.
        return CompletableFuture.supplyAsync(new DispatchingSupplier(5, this, messageCallback));
    }

    @Override
    public CompletableFuture<DataBusSubscriber> subscribe(MessageExtensionCallback messageExtensionCallback) {
        // Same as the MessageCallback overload, but for a callback that also takes the publishing
        // device id.
        return CompletableFuture.supplyAsync(new DispatchingSupplier(6, this, messageExtensionCallback));
    }

    @Override
    public String toString() {
        return "RealDataBusSubscriber(topic=" + getTopic() + ")";
    }

    @Override
    public Topic getTopic() {
        return this.topic;
    }

    /**
     * Main constructor; the topic and clients are stored as given, with no null check.
     */
    public RealDataBusSubscriber(Topic topic, DataBusClients clients) {
        this.topic = topic;
        this.clients = clients;
    }

    // Rethrows checked exceptions unchanged without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so the original throwable escapes as it is; the
        // declared return type exists only for the throw rethrow(e) form.
        throw (T) thrown;
    }
}
