package com.oplus.sdp.message;

/**
 * Holds the dispatcher that a deferred action hands its message to.
 */
public final class MessageDispatcherHolder {
    public final MessageDispatcher dispatcher;

    public MessageDispatcherHolder(MessageDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
