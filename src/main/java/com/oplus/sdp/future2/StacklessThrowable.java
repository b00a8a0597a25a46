/*
 * Throwable whose construction records no stack frames.
 */
package com.oplus.sdp.future2;

public final class StacklessThrowable extends Throwable {
    public StacklessThrowable(String message) {
        super(message);
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        return this;
    }
}
