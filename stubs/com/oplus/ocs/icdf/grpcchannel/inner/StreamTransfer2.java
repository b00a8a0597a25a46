package com.oplus.ocs.icdf.grpcchannel.inner;

import com.oplus.ocs.icdf.commonchannel.CommonChannel;
import com.oplus.sdp.tracker.TransportAdapter;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in (ICDF link SDK): the stream side of a transport over one common channel. It keeps the
 * transport's stream sessions by "peerAgentId_streamId" and forgets them when the channel's
 * streams close or the transport stops.
 */
public final class StreamTransfer2 {
    public final TransportAdapter adapter;
    public final CommonChannel channel;
    public final String peerAgentId;
    public final ConcurrentHashMap<String, Object> sessions = new ConcurrentHashMap<>();
    public volatile boolean started;

    public StreamTransfer2(TransportAdapter adapter, CommonChannel channel) {
        this.adapter = adapter;
        this.channel = channel;
        this.peerAgentId = channel.getPeerAgent().getAgentId();
    }

    public void streamClosed() {
        started = false;
        sessions.clear();
    }

    public void stop() {
        streamClosed();
    }
}
