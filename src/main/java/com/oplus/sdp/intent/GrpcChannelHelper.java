/*
 * Bundles unrelated helpers whose behaviour is picked by an int mode set at construction. Static
 * accessors return the lazily held IntentManager and SeedlingUpdateManager singletons.
 * createFromBundle2 reads SDK settings from a Bundle and hands them to buildConfig, which clamps
 * them into an SdkConfigData; on a thrown error it returns null. The stream-listener callbacks
 * close every incoming gRPC message stream. Mode 14 gives a cached thread pool and the name
 * "grpc-default-executor"; every other mode gives a one-thread scheduled timer pool.
 */
package com.oplus.sdp.intent;

import io.grpc.Status;
import android.os.Bundle;

import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.cipherio.Preconditions;
import com.oplus.sdp.dialog2.ConnectPadUtil;
import com.oplus.sdp.flowctrl.FlowCtrl;
import com.oplus.sdp.flowctrl.SdkConfigData;
import kotlin.Result;
import com.oplus.sdp.seedling.SeedlingUpdateManager;
import com.oplus.sdp.task.CallbackHandler;

import io.grpc.internal.ExponentialBackoffPolicy;
import io.grpc.internal.GrpcUtil;
import io.grpc.internal.StreamListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class GrpcChannelHelper
        implements CallbackHandler {
    /**
     * Read by toString and newExecutor, where only 8 and 14 have their own branches; the values
     * 11, 17, 4 and 16 set by the constructors all take the default branches.
     */
    public int mode;

    public GrpcChannelHelper() {
        this(11);
    }

    public GrpcChannelHelper(int mode) {
        this.mode = mode;
    }

    public GrpcChannelHelper(StringLogHelper helper) {
        this(17);
    }

    public GrpcChannelHelper(IntentBase base) {
        mode = 4;
    }

    public GrpcChannelHelper(Object o) {
        this(16);
    }

    public static IntentManager getIntentManager() {
        // Returns the value held by IntentManager's lazy delegate, cast to IntentManager.
        return (IntentManager) IntentManager.instanceDelegate.getValue();
    }

    public static SeedlingUpdateManager getDefaultConfig() {
        return (SeedlingUpdateManager) SeedlingUpdateManager.instanceDelegate.getValue();
    }

    public static SdkConfigData createFromBundle2(Bundle bundle) {
        Object result;
        try {
            // Each key has a default when missing: disabled, a 1000 ms overflow window, no
            // overflow cap, "[]" for the pt string, a one-hour bind window, and the current time
            // for expiry.
            return buildConfig(
                    bundle.getBoolean("is_enabled", false),
                    bundle.getLong("overflow_window", 1000L),
                    bundle.getLong("overflow_max", Long.MAX_VALUE),
                    bundle.getString("overflow_pt", "[]"),
                    bundle.getLong("bind_window", 3600000L),
                    bundle.getLong("expire_time", System.currentTimeMillis()));
        } catch (Throwable error) {
            // Reached only when reading or building threw; the error is kept so the lines below
            // can report it and return null.
            result = ConnectPadUtil.wrapAsFailure(error);
        }

        Throwable exception = (result instanceof Result.Failure ? ((Result.Failure) result).exception : null);
        if (exception != null) {
            // The failure message is passed to Preconditions.concat along with a
            // "createFromBundle() exception: " prefix.
            Preconditions.concat(exception.getMessage(), "createFromBundle() exception: ");
        }

        // A failure maps to null, so callers must handle a null config.
        Object config = (result instanceof Result.Failure) ? null : result;
        return (SdkConfigData) config;
    }

    public static SdkConfigData buildConfig(
            boolean isEnabled, long overflowWindow, long overflowMax, String overflowPt, long bindWindow, long expireTime) {
        // Clamps inputs to floors before building. For example, window 500, max 0 and bind 30000
        // become 1000, Long.MAX_VALUE and 60000. A max of zero or less means no cap.
        if (overflowWindow < 1000L) {
            overflowWindow = 1000L;
        }

        if (overflowMax <= 0L) {
            overflowMax = Long.MAX_VALUE;
        }

        FlowCtrl flowCtrl = new FlowCtrl(overflowWindow, overflowMax);
        if (bindWindow < (long) 60000) {
            bindWindow = 60000L;
        }

        return new SdkConfigData(isEnabled, flowCtrl, overflowPt, bindWindow, expireTime);
    }

    public static ExponentialBackoffPolicy createBackoffPolicy() {
        // These are the policy's own defaults.
        return new ExponentialBackoffPolicy();
    }

    public final void onReady() {
    }

    // Closes every pending stream; once a close fails, the remaining ones are
    // closed with failures only logged and the first failure is rethrown.
    public final void onMessagesAvailable(StreamListener.MessageProducer producer) {
        while (true) {
            InputStream stream = producer.next();

            if (stream == null) {
                return;
            }

            try {
                stream.close();
            } catch (IOException closeError) {
                // Drains the remaining streams after the first close failure. This loop only ends
                // by throwing, once the producer is empty.
                while (true) {
                    InputStream next = producer.next();

                    if (next == null) {
                        throw new RuntimeException(closeError);
                    }

                    try {
                        next.close();
                    } catch (IOException ignoredError) {
                        Logger.getLogger(GrpcUtil.class.getName()).log(Level.WARNING, "Exception closing stream", ignoredError);
                    }
                }
            }
        }
    }

    public final void onClosed() {
    }

    public final void onStateChanged(Status state) {
    }

    @Override
    public final String toString() {
        // Modes 8 and 14 return fixed labels; any other mode falls back to Object's default
        // string.
        switch (this.mode) {
            case 8:
                return "service config is unused";
            case 14:
                return "grpc-default-executor";
            default:
                return super.toString();
        }
    }

    public final ExecutorService newExecutor() {
        switch (mode) {
            case 14: {
                // Uses an unbounded cached pool of daemon threads named grpc-default-executor-N.
                return Executors.newCachedThreadPool(GrpcUtil.getThreadFactory("grpc-default-executor-%d", true));
            }
            default: {
                // Uses one daemon timer thread. The removal policy is set reflectively; if the
                // method does not exist, that is ignored and the pool keeps its default policy.
                // Other reflective errors are rethrown, with checked ones wrapped in
                // RuntimeException.
                ScheduledExecutorService scheduledExecutorService = Executors.newScheduledThreadPool(1, GrpcUtil.getThreadFactory("grpc-timer-%d", true));

                try {
                    scheduledExecutorService.getClass().getMethod("setRemoveOnCancelPolicy", Boolean.TYPE)
                            .invoke(scheduledExecutorService, true);
                } catch (NoSuchMethodException ignored) {
                } catch (RuntimeException runtimeException) {
                    throw runtimeException;
                } catch (Exception exception) {
                    throw new RuntimeException(exception);
                }

                // The wrapper stops callers from casting back to the pool and changing its
                // settings.
                return Executors.unconfigurableScheduledExecutorService(scheduledExecutorService);
            }
        }
    }
}
