/*
 * Wraps a RemotePlayerStub and an int selector as a Callable, so a call on the stub can be
 * submitted to an executor. A kind of 0 returns the result of RemotePlayerStub.L, and any other
 * kind, negatives included, returns that of K.
 */
package com.oplus.sdp.remoteplayer;

import com.oplus.tblplayer.remote.RemotePlayerStub;

import java.util.concurrent.Callable;

public final class RemotePlayerCall implements Callable {
    public final int kind;
    public final RemotePlayerStub stub;

    public RemotePlayerCall(RemotePlayerStub remotePlayerStub, int kind) {
        this.kind = kind;
        this.stub = remotePlayerStub;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int kind = this.kind;
        RemotePlayerStub remotePlayerStub = this.stub;
        switch (kind) {
            case 0:
                return RemotePlayerStub.L(remotePlayerStub);
            default:
                return RemotePlayerStub.K(remotePlayerStub);
        }
    }
}
