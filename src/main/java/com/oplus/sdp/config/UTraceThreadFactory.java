/*
 * Names every thread it creates "UTrace.Sdk.Manager", which makes the SDK's worker threads easy to
 * spot in thread dumps.
 */
package com.oplus.sdp.config;

import java.util.concurrent.ThreadFactory;

public final class UTraceThreadFactory implements ThreadFactory {
    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, "UTrace.Sdk.Manager");
    }
}
