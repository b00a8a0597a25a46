package com.oplus.ocs.icdf.commonchannel.netty;

import com.oplus.ocs.icdf.model.PeerAgent;

import java.io.IOException;
import java.net.Socket;

/**
 * Stand-in for the link SDK's byte transport over a socket to a peer: its receive thread reads
 * from connection once a bytes listener is set (hasBytesListener, signalled on lock) and hands
 * each read to that listener.
 */
public class CommonChannelTransport {
    public final Object lock = new Object();
    public final PeerAgent peerAgent;
    public Socket connection;
    public boolean hasBytesListener;
    public BytesListener bytesListener;

    public CommonChannelTransport(PeerAgent peerAgent, Socket connection) {
        this.peerAgent = peerAgent;
        this.connection = connection;
    }

    /** Receives the bytes read from the peer. */
    public interface BytesListener {
        void onBytesReceived(byte[] data, int length);
    }

    public void setBytesListener(BytesListener listener) {
        synchronized (lock) {
            bytesListener = listener;
            hasBytesListener = listener != null;
            lock.notifyAll();
        }
    }

    public static void dispatchReceivedBytes(CommonChannelTransport transport, byte[] buffer, int length) {
        BytesListener listener = transport.bytesListener;
        if (listener != null) {
            listener.onBytesReceived(buffer, length);
        }
    }

    public void close() {
        Socket socket = connection;
        connection = null;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
                // Closing a socket that already failed has nothing left to release.
            }
        }
    }
}
