/*
 * Groups a transport adapter and a channel with a new PacketAssembler whose pending message,
 * fragment count and lengths all start empty, ready for BytesReceivedListener to fill.
 */
package com.oplus.ocs.icdf.grpcchannel.inner;

import com.oplus.ocs.icdf.commonchannel.CommonChannel;
import com.oplus.sdp.tracker.TransportAdapter;

public final class ChannelContext {
    public final TransportAdapter adapter;
    public final CommonChannel channel;
    public final PacketAssembler assembler;

    public ChannelContext(TransportAdapter adapter, CommonChannel channel) {
        this.adapter = adapter;
        this.channel = channel;
        // Each context builds its own assembler, so fragment state is not shared between contexts.
        PacketAssembler packetAssembler = new PacketAssembler();
        packetAssembler.pendingMessage = null;
        packetAssembler.pendingFragments = 0;
        packetAssembler.totalLength = 0;
        packetAssembler.receivedLength = 0;
        this.assembler = packetAssembler;
    }
}
