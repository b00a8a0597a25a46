package com.oplus.sdp.connectui;

/**
 * Takes no arguments and returns nothing, so any state it needs lives in the implementer.
 */
public interface ExecutableCallback {

    /**
     * execute the task
     */
    void execute();
}
