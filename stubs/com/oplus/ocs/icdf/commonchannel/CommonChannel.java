package com.oplus.ocs.icdf.commonchannel;

import com.oplus.ocs.icdf.model.PeerAgent;

/**
 * Stand-in (ICDF link SDK): a data channel to one peer agent (over the accessory link or a
 * socket), with the listeners of its bytes and its closing.
 */
public interface CommonChannel {
    /** Hears that the channel closed, and why. */
    interface ChannelListener {
        void onClosed(int reason);
    }

    /** Hears each block of bytes the peer sent. */
    interface BytesListener {
        void onBytesReceived(byte[] body);
    }

    PeerAgent getPeerAgent();

    /** The framing the channel carries (1: whole messages, others: fragmented packets). */
    int getProtocol();

    void setBytesListener(BytesListener listener);

    void close();
}
