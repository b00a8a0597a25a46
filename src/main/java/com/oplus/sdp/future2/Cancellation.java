/*
 * Holds an optional cause for a cancellation. The static block leaves both shared causeless
 * instances null when AtomicStateHolder.GENERATE_CANCELLATION_CAUSES is set, and otherwise builds
 * them, one with false and one with true.
 */
package com.oplus.sdp.future2;

public final class Cancellation  {
    public static Cancellation CAUSELESS_CANCELLED;
    public static Cancellation CAUSELESS_INTERRUPTED;
    public final Throwable cause;

    static {
        if (AtomicStateHolder.GENERATE_CANCELLATION_CAUSES) {
            CAUSELESS_CANCELLED = null;
            CAUSELESS_INTERRUPTED = null;
        } else {
            CAUSELESS_CANCELLED = new Cancellation(null, false);
            CAUSELESS_INTERRUPTED = new Cancellation(null, true);
        }
    }

    public Cancellation(Throwable cause, boolean abstractFutureState) {
        // Only the cause is stored, and it may be null.
        this.cause = cause;
    }
}
