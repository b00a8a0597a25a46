package com.oplus.ocs.icdf.grpcchannel.inner;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in (ICDF link SDK): the stream side of a transport over one common channel. It keeps the
 * transport's stream sessions by "peerAgentId_streamId" and forgets them when the channel's
 * streams close.
 */
public final class StreamTransfer2 {
    public final ConcurrentHashMap<String, Object> sessions = new ConcurrentHashMap<>();

    public void streamClosed() {
        sessions.clear();
    }
}
