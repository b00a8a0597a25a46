package com.oplus.statistics.util;

/**
 * Stand-in (OplusTrack statistics SDK): the SDK's deferred value, mostly a log message.
 */
public interface Supplier {
    Object get();
}
