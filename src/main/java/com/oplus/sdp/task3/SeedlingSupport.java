package com.oplus.sdp.task3;

import com.oplus.sdp.notification.c0;
import com.oplus.sdp.nh.l;

/**
 * Static state only; the executor comes from the single shared factory instance.
 */
public abstract class SeedlingSupport {
    public static boolean initialized;
    // Lazily created shared executor
    public static final l executor = c0.N(SeedlingExecutorFactory.instance);
}
