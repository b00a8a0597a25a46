package com.oplus.ocs.icdf.commonchannel;

import com.heytap.accessory.bean.UnSupportException;
import com.oplus.ocs.icdf.model.PeerAgent;

/**
 * Stand-in (ICDF link SDK): a data channel to one peer agent (over the accessory link or a
 * socket), with the listeners of its bytes, its streams and its closing.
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

    /** Hears the streams the peer opens on the channel. */
    interface StreamListener {
    }

    PeerAgent getPeerAgent();

    /** The framing the channel carries (1: whole messages, others: fragmented packets). */
    int getProtocol();

    /** Sends one block of bytes (the channel's own framing). */
    void sendBytes(byte[] data, boolean encrypt);

    /** Sends one block of bytes on a service channel of the link. */
    void sendBytes(int channelId, byte[] data, boolean encrypt) throws UnSupportException;

    /** Opens a stream to the peer from the source; answers its transaction id (-1: not opened). */
    int sendStream(Object source) throws UnSupportException;

    void setBytesListener(BytesListener listener);

    void setChannelListener(ChannelListener listener);

    void setStreamListener(StreamListener listener);

    void close();
}
