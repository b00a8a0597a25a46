/*
 * Handler that turns two message codes into tasks on TraceProxy.executor. handleMessage only
 * submits those tasks and does no other work on the looper thread.
 */
package com.oplus.sdp.config;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.floatwindow.ActionRunnable;
import com.oplus.utrace.sdk.internal.TraceProxy;

public final class UTraceHandler extends Handler {
    public static final int DEFAULT_VALUE = 0;

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        Intrinsics.checkNotNullParameter(message, "msg");
        int what = message.what;
        // Only what codes 4097 and 4098 are acted on, and each submits an ActionRunnable with its
        // own argument. Any other code is ignored without a log entry.
        if (what != 4097) {
            if (what == 4098) {
                TraceProxy.executor.submit(new ActionRunnable(11));
            }
        } else {
            TraceProxy.executor.submit(new ActionRunnable(12));
        }
    }

    public UTraceHandler(Looper looper) {
        super(looper);
    }
}
