/*
 * Shared static storage: a concurrent cache map and a four-slot pool of MethodFinderState
 * instances.
 */
package com.oplus.sdp.eventbus;

import java.util.concurrent.ConcurrentHashMap;

public final class FinderCaches {
    public static final ConcurrentHashMap methodCache = new ConcurrentHashMap<>();
    public static final MethodFinderState[] findStatePool = new MethodFinderState[4];
}
