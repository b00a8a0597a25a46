package com.oplus.epona;

/**
 * Stand-in (Epona IPC SDK): a call in flight; its Callback receives the Response.
 */
public interface Call {
    /** Receives the answer of an asynchronous call. */
    interface Callback {
        void onReceive(Response response);
    }
}
