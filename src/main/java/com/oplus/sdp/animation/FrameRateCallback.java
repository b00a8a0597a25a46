/*
 * Spring update listener with two modes. Mode 0 logs the velocity with the suggested frame rate
 * and passes the velocity to the frame-rate manager for the dialog's panel view. Any other mode
 * forwards the spring value to a SpringValueReceiver.
 */
package com.oplus.sdp.animation;

import com.oplus.dynamicframerate.DynamicFrameRateManager;
import com.oplus.sdp.animation2.AnimationUpdateListener;
import com.oplus.sdp.log.CouiLogger;
import com.oplus.sdp.spring.SpringValueReceiver;

public final class FrameRateCallback implements AnimationUpdateListener {
    public final int mode;
    public final Object target;

    public FrameRateCallback(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // com.oplus.sdp.animation2.AnimationUpdateListener
    public void onAnimationUpdate(float value, float velocity) {
        switch (this.mode) {
            case 0:
                SheetPanelDialog dialog = (SheetPanelDialog) this.target;
                StringBuilder sb = new StringBuilder("COUISpringAnimation DynamicFrameRateManager.getSuggestFrameRate: v ");
                sb.append(velocity);
                sb.append(" frame ");
                sb.append(DynamicFrameRateManager.getSuggestFrameRate(velocity, 2));
                CouiLogger.debug("COUIBottomSheetDialog", sb.toString());
                // The cast truncates velocity for the manager, so 12.9 becomes 12; this mode
                // ignores the spring value argument.
                DynamicFrameRateManager.setFrameRate(dialog.panelView, 10101, (int) velocity, null);
                return;
            default:
                ((SpringValueReceiver) this.target).applyValue(value);
                return;
        }
    }
}
