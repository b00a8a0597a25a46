/*
 * Singleton zero-argument function. Each invoke builds a new UTraceHandler on the main looper, so
 * its messages are handled on the main thread.
 */
package com.oplus.sdp.config;

import kotlin.jvm.internal.Lambda;
import android.os.Looper;

import com.oplus.sdp.function.Function0;

public final class MainHandlerFactory extends Lambda implements Function0 {
    public static final MainHandlerFactory INSTANCE = new MainHandlerFactory();

    public MainHandlerFactory() {
        super(0);
    }

    @Override
    public final UTraceHandler invoke() {
        Looper mainLooper = Looper.getMainLooper();
        return new UTraceHandler(mainLooper);
    }
}
