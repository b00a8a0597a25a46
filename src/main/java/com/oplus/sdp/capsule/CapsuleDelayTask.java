package com.oplus.sdp.capsule;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import android.content.Context;

import com.oplus.padconnect.PadConnectApplication;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.function.Function0;
import com.oplus.sdp.dialog2.PadConnectLog;

/**
 * Holds no fields, so the shared INSTANCE can be handed to any number of delayed callbacks.
 */
public final class CapsuleDelayTask extends Lambda implements Function0 {
    public static final CapsuleDelayTask INSTANCE = new CapsuleDelayTask();

    public CapsuleDelayTask() {
        super(0);
    }

    @Override
    public Object invoke() {
        // Return the unit value so callers of invoke always get a non-null result.
        endCapsule();
        return Unit.INSTANCE;
    }

    // Ends the material flow capsule once the delay has passed.
    public final void endCapsule() {
        // Holding the MaterialFlowCapsuleUtil class's lock, which its synchronized members take,
        // keeps this end from interleaving with them.
        synchronized (MaterialFlowCapsuleUtil.class) {
            Context context = PadConnectApplication.context;
            // Throws before ending anything if the application context is not set yet.
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            MaterialFlowCapsuleUtil.endMaterialFlow(context);
            PadConnectLog.logDebug("UPK-MaterialFlowCapsuleUtil", "delay Capsule End");
        }
    }
}
