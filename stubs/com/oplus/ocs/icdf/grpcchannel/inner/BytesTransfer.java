package com.oplus.ocs.icdf.grpcchannel.inner;

/**
 * Stand-in (ICDF link SDK): the receiving end of a byte transfer over a common channel; it takes
 * each reassembled message and learns when the channel closes.
 */
public interface BytesTransfer {
    void deliver(int type, byte[] message);

    void closeTransfer(int reason);
}
