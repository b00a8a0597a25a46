/*
 * Singleton action that refreshes the cast capsule and restarts the shared castTimer, with
 * ResetCapsuleAction as its callback, all while holding the StatusBarCapsuleUtil lock.
 */
package com.oplus.sdp.capsule2;

import kotlin.Unit;
import com.oplus.sdp.function.Function0;
import kotlin.jvm.internal.Lambda;

public final class RescheduleTimerAction extends Lambda implements Function0 {

    public static final RescheduleTimerAction INSTANCE = new RescheduleTimerAction();

    @Override // com.oplus.sdp.function.Function0
    public Object invoke() {
        reschedule();
        return Unit.INSTANCE;
    }

    public RescheduleTimerAction() {
        super(0);
    }

    public final void reschedule() {
        // Holding this lock stops concurrent reschedules from each replacing castTimer and leaving
        // an earlier timer pending and never cancelled.
        synchronized (StatusBarCapsuleUtil.INSTANCE) {
            StatusBarCapsuleUtil.createCastBusinessData();
            StatusBarCapsuleUtil.updateCastCapsule();
            DelayedTask timer = StatusBarCapsuleUtil.castTimer;
            if (timer != null) {
                timer.cancel();
            }
            // three hours
            (StatusBarCapsuleUtil.castTimer = new DelayedTask(10800000L, ResetCapsuleAction.INSTANCE)).schedule();
        }
    }
}
