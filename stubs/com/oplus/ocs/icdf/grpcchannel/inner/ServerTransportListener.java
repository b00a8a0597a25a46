package com.oplus.ocs.icdf.grpcchannel.inner;

/**
 * Stand-in (ICDF connectivity SDK): receives the bytes that arrive on a server transport's data
 * channel, starting at offset.
 */
public interface ServerTransportListener {
    void onDataReceived(int offset, byte[] data);
}
