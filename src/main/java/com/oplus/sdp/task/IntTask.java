/*
 * Runnable that, when run, passes its stored int to onRotationChanged on the owning session's
 * sinkConfig. The kind is stored and switched on, yet case 0 and every other value make the same
 * call, so the result never depends on it.
 */
package com.oplus.sdp.task;

/**
 * Forwards a rotation change to the session's sink.
 */
public final class IntTask implements Runnable {
    public final int kind;
    public final ClientSession owner;
    public final int value;

    public IntTask(ClientSession clientSession, int value, int kind) {
        this.kind = kind;
        this.owner = clientSession;
        this.value = value;
    }

    @Override
    public final void run() {
        ClientSession clientSession = this.owner;
        int value = this.value;
        switch (this.kind) {
            case 0:
                clientSession.sinkConfig.onRotationChanged(value);
                return;
            default:
                clientSession.sinkConfig.onRotationChanged(value);
                return;
        }
    }
}
