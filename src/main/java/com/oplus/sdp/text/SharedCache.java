package com.oplus.sdp.text;

import com.oplus.sdp.cache.BoundedPool;

public final class SharedCache {
    public final BoundedPool pool = new BoundedPool(20);
    /**
     * One process-wide instance, created when the class loads. Its pool is built with 20.
     */
    public static final SharedCache instance = new SharedCache();
}
