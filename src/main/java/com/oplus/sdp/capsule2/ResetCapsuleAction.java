package com.oplus.sdp.capsule2;

import com.oplus.sdp.function.ZeroArgFunction;
import com.oplus.sdp.lambdas.LambdaBase;
import com.oplus.sdp.nh.UnitValue;

/**
 * A stateless singleton. invoke returns UnitValue.INSTANCE because ZeroArgFunction must return a
 * value.
 */
public final class ResetCapsuleAction extends LambdaBase implements ZeroArgFunction {

    public static final ResetCapsuleAction INSTANCE = new ResetCapsuleAction();

    @Override // com.oplus.sdp.function.ZeroArgFunction
    public Object invoke() {
        resetCapsule();
        return UnitValue.INSTANCE;
    }

    public ResetCapsuleAction() {
        super(0);
    }

    public final void resetCapsule() {
        StatusBarCapsuleUtil.updateCastCapsule();
    }
}
