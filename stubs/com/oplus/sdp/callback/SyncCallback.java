package com.oplus.sdp.callback;

import com.oplus.epona.Call;
import com.oplus.epona.Response;

/**
 * Stand-in (Epona IPC SDK): the callback of a synchronous call; the interceptor chain runs on the
 * calling thread and leaves its answer here.
 */
public final class SyncCallback implements Call.Callback {
    public Response response;

    @Override
    public void onReceive(Response response) {
        this.response = response;
    }
}
