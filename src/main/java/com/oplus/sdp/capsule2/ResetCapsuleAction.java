package com.oplus.sdp.capsule2;

import kotlin.Unit;
import com.oplus.sdp.function.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A stateless singleton. invoke returns Unit.INSTANCE because Function0 must return a
 * value.
 */
public final class ResetCapsuleAction extends Lambda implements Function0 {

    public static final ResetCapsuleAction INSTANCE = new ResetCapsuleAction();

    @Override // com.oplus.sdp.function.Function0
    public Object invoke() {
        resetCapsule();
        return Unit.INSTANCE;
    }

    public ResetCapsuleAction() {
        super(0);
    }

    public final void resetCapsule() {
        StatusBarCapsuleUtil.updateCastCapsule();
    }
}
