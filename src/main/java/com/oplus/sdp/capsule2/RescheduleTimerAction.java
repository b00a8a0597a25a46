package com.oplus.sdp.capsule2;

import com.oplus.sdp.function.ZeroArgFunction;
import com.oplus.sdp.lambdas.LambdaBase;
import com.oplus.sdp.nh.UnitValue;

public final class RescheduleTimerAction extends LambdaBase implements ZeroArgFunction {

    public static final RescheduleTimerAction INSTANCE = new RescheduleTimerAction();

    @Override // com.oplus.sdp.function.ZeroArgFunction
    public Object invoke() {
        reschedule();
        return UnitValue.INSTANCE;
    }

    public RescheduleTimerAction() {
        super(0);
    }

    public final void reschedule() {
        // The shared instance lock keeps the data rebuild, the capsule update and the timer swap
        // atomic with UpdateCapsuleAction.
        synchronized (StatusBarCapsuleUtil.instance) {
            StatusBarCapsuleUtil.createCastBusinessData();
            StatusBarCapsuleUtil.updateCastCapsule();
            // Cancelling the old timer before replacing it leaves at most one reset pending.
            DelayedTask timer = StatusBarCapsuleUtil.timer;
            if (timer != null) {
                timer.cancel();
            }
            // three hours
            (StatusBarCapsuleUtil.timer = new DelayedTask(10800000L, ResetCapsuleAction.INSTANCE)).schedule();
        }
    }
}
