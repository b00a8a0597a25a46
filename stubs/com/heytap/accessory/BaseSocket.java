package com.heytap.accessory;

/**
 * Stand-in (HeyTap accessory SDK): the data connection between an agent and a peer agent. What
 * the app sends is kept in {@link #sent()}; a run or a test plays the peer through onReceive.
 */
public abstract class BaseSocket {
    private final String name;
    private final java.util.List<byte[]> sent = new java.util.concurrent.CopyOnWriteArrayList<>();
    private volatile boolean connected = true;

    protected BaseSocket(String name) {
        this.name = name;
    }

    public abstract void onError(int channelId, String errorMessage, int errorCode);

    public abstract void onReceive(long connectionId, int channelId, byte[] data);

    public abstract void onServiceConnectionLost(long connectionId, int reason);

    public void send(int channelId, byte[] data) {
        if (!connected) {
            onError(channelId, "not connected", 1);
            return;
        }
        sent.add(data);
    }

    /** The id of the service's channel at index; channels are numbered from 0 here. */
    public int getServiceChannelId(int index) {
        return index;
    }

    /** Sends on the framework's encrypted path; there is no framework here, so as send. */
    public void secureSend(int channelId, byte[] data) throws java.io.IOException {
        if (!connected) {
            throw new java.io.IOException("not connected");
        }
        sent.add(data);
    }

    public boolean isConnected() {
        return connected;
    }

    public void close() {
        if (connected) {
            connected = false;
            onServiceConnectionLost(0, 0);
        }
    }

    /** Internal step of the accessory service: a connection to peer failed (reason). The stand-in service reports none. */
    public static void a(BaseSocket socket, BaseAdapter adapter, String reason, com.heytap.accessory.bean.PeerAgent peer) {
    }

    /** What the app sent on this connection, oldest first. */
    public java.util.List<byte[]> sent() {
        return new java.util.ArrayList<>(sent);
    }

    @Override
    public String toString() {
        return "BaseSocket(" + name + ")";
    }
}
