/*
 * Wraps a failure Throwable that must not be null.
 */
package com.oplus.sdp.future2;

import java.util.Objects;

public final class FailureHolder {
    static {
        new FailureHolder(new StacklessThrowable("Failure occurred while trying to finish a future."));
    }

    public final Throwable failure;

    public FailureHolder(Throwable th) {
        // requireNonNull throws NullPointerException on null, so failure is never null.
        this.failure = Objects.requireNonNull(th);
    }
}
