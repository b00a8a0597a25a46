/*
 * Ends the panel view's dynamic frame-rate request when a spring animation finishes. Both branches
 * make the same setFrameRate call and differ only in the log text. The canceled flag and final
 * value are ignored, so a cancelled spring resets the rate the same way a finished one does.
 */
package com.oplus.sdp.animation;

import com.oplus.dynamicframerate.DynamicFrameRateManager;
import com.oplus.sdp.animation2.AnimationEndListener;
import com.oplus.sdp.animation2.AnimationTracker;
import com.oplus.sdp.log.CouiLogger;

public final class PanelSpringListener implements AnimationEndListener {
    /**
     * 0 logs as high precision; 1 and any other value log as low precision.
     */
    public final int kind;
    public final BottomSheetDialog panel;

    public PanelSpringListener(BottomSheetDialog panel, int kind) {
        this.kind = kind;
        this.panel = panel;
    }

    @Override // com.oplus.sdp.animation2.AnimationEndListener
    public void onAnimationEnd(AnimationTracker animation, boolean canceled, float finalValue) {
        BottomSheetDialog panel = this.panel;
        switch (kind) {
            case 0:  // HIGH_PRECISION
                CouiLogger.debug("COUIBottomSheetDialog", "COUISpringAnimation LEVEL_HIGH_PRECISION onAnimatorEnd: DynamicFrameRateManager.FRAME_RATE_END");
                DynamicFrameRateManager.setFrameRate(panel.panelView, 10101, -2, null);
                return;
            case 1:  // LOW_PRECISION
            default:
                CouiLogger.debug("COUIBottomSheetDialog", "COUISpringAnimation LEVEL_LOW_PRECISION onAnimatorEnd: DynamicFrameRateManager.FRAME_RATE_END");
                DynamicFrameRateManager.setFrameRate(panel.panelView, 10101, -2, null);
                return;
        }
    }
}
