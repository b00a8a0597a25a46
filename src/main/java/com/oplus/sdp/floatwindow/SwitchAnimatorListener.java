/*
 * Acts as an animation callback whose behaviour depends on the type given at construction. Type 0
 * refreshes all floating windows when the animation ends, and every other type only checks its
 * arguments. Because Animator calls onAnimationEnd after onAnimationCancel, a cancelled type 0
 * animation still triggers the refresh.
 */
package com.oplus.sdp.floatwindow;

import android.animation.Animator;

import com.oplus.sdp.attest.SdpUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchAnimatorListener implements Animator.AnimatorListener {

    /**
     * Only 0 has an effect; any other value makes every callback a bare argument check.
     */
    public final int type;

    public SwitchAnimatorListener(int type) {
        this.type = type;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        switch (this.type) {
            case 0:
                Intrinsics.checkParameterIsNotNull(animator, "animator");
                return;
            default:
                Intrinsics.checkParameterIsNotNull(animator, "animator");
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.type) {
            case 0:
                Intrinsics.checkParameterIsNotNull(animator, "animator");
                // Runs only at the end, so the windows are refreshed after the final animated
                // frame.
                SdpUtils.refreshFloatingWindows();
                return;
            default:
                Intrinsics.checkParameterIsNotNull(animator, "animator");
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        switch (this.type) {
            case 0:
                Intrinsics.checkParameterIsNotNull(animator, "animator");
                return;
            default:
                Intrinsics.checkParameterIsNotNull(animator, "animator");
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.type) {
            case 0:
                Intrinsics.checkParameterIsNotNull(animator, "animator");
                return;
            default:
                Intrinsics.checkParameterIsNotNull(animator, "animator");
                return;
        }
    }
}
