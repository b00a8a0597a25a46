/*
 * Kotlin's default lazy mode is synchronized, so the factory runs at most once even when several
 * threads reach the executor together.
 */
package com.oplus.sdp.task3;

import kotlin.LazyKt;
import kotlin.Lazy;

public abstract class SeedlingSupport {
    public static boolean initialized;
    // Lazily created shared executor
    public static final Lazy executor = LazyKt.lazy(SeedlingExecutorFactory.instance);
}
