/*
 * Process-wide singleton around a thread-safe pool that keeps at most 20 released objects for
 * reuse.
 */
package com.oplus.sdp.text;

import androidx.core.util.Pools;

public final class SharedCache {
    public final Pools.SynchronizedPool pool = new Pools.SynchronizedPool(20);
    public static final SharedCache instance = new SharedCache();
}
