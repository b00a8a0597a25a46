package com.heytap.accessory.stream;

/**
 * Stand-in for the accessory SDK's stream transfer. The accessory service is not here, so the
 * SDK's internal steps on a transfer (c: a callback for a stream id, d: a cleanup) have nothing to do.
 */
public class StreamTransfer {

    public static void c(StreamTransfer transfer, String id) {
    }

    public static void d(StreamTransfer transfer) {
    }
}
