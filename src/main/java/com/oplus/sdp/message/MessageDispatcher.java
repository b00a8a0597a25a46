package com.oplus.sdp.message;

/**
 * Takes a message (what, payload) that a deferred action hands on.
 */
public interface MessageDispatcher {
    void dispatch(int what, Object payload);
}
