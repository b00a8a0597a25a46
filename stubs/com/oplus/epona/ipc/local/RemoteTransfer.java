package com.oplus.epona.ipc.local;

/**
 * Stand-in for the IPC SDK's transfer of calls to another process; b_3 is the one instance.
 */
public final class RemoteTransfer {
    public static final RemoteTransfer b_3 = new RemoteTransfer();

    private RemoteTransfer() {
    }
}
