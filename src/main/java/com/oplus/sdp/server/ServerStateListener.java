package com.oplus.sdp.server;

/** Told of the state of a server transport so it can run its work on the server's executor. */
public interface ServerStateListener {
    void runOnServer(int status);
}
