package com.oplus.sdp.capsule2;

import android.content.Context;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.sdp.cipherio.Preconditions;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.function.ZeroArgFunction;
import com.oplus.sdp.lambdas.LambdaBase;
import com.oplus.sdp.nh.UnitValue;

public final class UpdateCapsuleAction extends LambdaBase implements ZeroArgFunction {

    public static final UpdateCapsuleAction INSTANCE = new UpdateCapsuleAction();

    @Override // com.oplus.sdp.function.ZeroArgFunction
    public Object invoke() {
        updateCapsule();
        return UnitValue.INSTANCE;
    }

    public UpdateCapsuleAction() {
        super(0);
    }

    public final void updateCapsule() {
        synchronized (StatusBarCapsuleUtil.instance) {
            // Refreshes only while no P2P link is up. While connected, the capsule is left
            // untouched.
            if (!ConnectPadState.p2pConnected) {
                Context context = PadConnectApplication.context;
                // The check fails fast if the application context has not been set yet.
                Preconditions.checkNotNullExpressionValue(context, "getContext(...)");
                StatusBarCapsuleUtil.hideOrUpdateCapsule(context);
                PadConnectLog.logDebug("UPK-PadConnectStatusBarCapsuleUtil", "delay updateConnectCapsule");
            }
        }
        // Both timestamps are zeroed on every run, connected or not, and only after the lock is
        // released.
        StatusBarCapsuleUtil.lastCheckTime = 0L;
        StatusBarCapsuleUtil.lastUpdateTime = 0L;
    }
}
