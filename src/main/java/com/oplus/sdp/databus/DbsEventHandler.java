/*
 * Declares a callback contract taking either a result object or an integer event type.
 */
package com.oplus.sdp.databus;

public interface DbsEventHandler {
    void onResult(Object result);

    void onTypeEvent(int type);
}
