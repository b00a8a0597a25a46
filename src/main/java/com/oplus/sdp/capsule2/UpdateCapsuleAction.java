/*
 * Singleton action that hides or updates the status bar capsule when no peer-to-peer link is up,
 * and then always clears the last check and last update timestamps.
 */
package com.oplus.sdp.capsule2;

import kotlin.Unit;
import android.content.Context;

import com.oplus.padconnect.PadConnectApplication;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.function.Function0;
import kotlin.jvm.internal.Lambda;

public final class UpdateCapsuleAction extends Lambda implements Function0 {

    public static final UpdateCapsuleAction INSTANCE = new UpdateCapsuleAction();

    @Override // com.oplus.sdp.function.Function0
    public Object invoke() {
        updateCapsule();
        return Unit.INSTANCE;
    }

    public UpdateCapsuleAction() {
        super(0);
    }

    public final void updateCapsule() {
        synchronized (StatusBarCapsuleUtil.INSTANCE) {
            // While connected, the capsule is left untouched; only the timestamp reset below still
            // happens.
            if (!ConnectPadState.p2pConnected) {
                Context context = PadConnectApplication.context;
                // Throws NullPointerException if the application context has not been set yet.
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                StatusBarCapsuleUtil.hideOrUpdateCapsule(context);
                PadConnectLog.logDebug("UPK-PadConnectStatusBarCapsuleUtil", "delay updateConnectCapsule");
            }
        }
        // These writes sit outside the synchronized block, so the StatusBarCapsuleUtil lock does
        // not guard them.
        StatusBarCapsuleUtil.lastCheckTime = 0L;
        StatusBarCapsuleUtil.lastUpdateTime = 0L;
    }
}
