package com.heytap.accessory.file;

/**
 * Stand-in for the accessory SDK's file transfer. The accessory service is not here, so the SDK's
 * internal steps on a transfer (c: a cleanup, g: a callback for a transfer id) have nothing to do.
 */
public class FileTransfer {

    public static void c(FileTransfer transfer) {
    }

    public static void g(FileTransfer transfer, String id) {
    }
}
