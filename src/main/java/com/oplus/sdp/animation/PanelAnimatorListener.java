/*
 * Routes Animator lifecycle events for a bottom sheet panel to behaviour chosen by the kind given
 * at construction. Kinds 0 and 1 end the panel view's frame-rate request, and kind 1 also sets one
 * on start. Kind 2 restores a fully transparent panel and clears the fade flag, and kind 3 handles
 * the show animation. Kinds 4 and 5 set and clear the dismiss flag and run the final cleanup. All
 * callbacks write fields on the same BottomSheetDialog, so its flags follow whichever animation
 * last started, ended or was cancelled.
 */
package com.oplus.sdp.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.garberex.appcompat.panel.COUIBottomSheetBehavior;
import com.oplus.dynamicframerate.DynamicFrameRateManager;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.log.CouiLogger;

public final class PanelAnimatorListener extends AnimatorListenerAdapter {
    /**
     * Values outside 0 to 5 behave like kind 5 on end, but on start and on cancel they only call
     * the superclass.
     */
    public final int kind;
    public final BottomSheetDialog panel;

    public PanelAnimatorListener(BottomSheetDialog panel, int kind) {
        this.kind = kind;
        this.panel = panel;
    }

    public void onAnimationEnd(Animator animator) {
        BottomSheetDialog panel = this.panel;
        switch (kind) {
            case 0:  // HIGH_PRECISION
                super.onAnimationEnd(animator);
                CouiLogger.debug("COUIBottomSheetDialog", "LEVEL_HIGH_PRECISION onAnimatorEnd: DynamicFrameRateManager.FRAME_RATE_END");
                DynamicFrameRateManager.setFrameRate(panel.panelView, 10101, -2, null);
                return;
            case 1:  // LOW_PRECISION
                super.onAnimationEnd(animator);
                CouiLogger.debug("COUIBottomSheetDialog", "LEVEL_LOW_PRECISION onAnimatorEnd: DynamicFrameRateManager.FRAME_RATE_END");
                DynamicFrameRateManager.setFrameRate(panel.panelView, 10101, -2, null);
                return;
            case 2:
                super.onAnimationEnd(animator);
                // Only an alpha of exactly 0 is reset to 1, so a partly faded view keeps its
                // value; isFadeAnimating is cleared in either case.
                if (panel.panelView != null && panel.panelView.getAlpha() == 0.0f) {
                    panel.panelView.setAlpha(1.0f);
                }
                panel.isFadeAnimating = false;
                return;
            case 3:  // SHOW (onShowAnimationEnd)
                if (panel.panelView != null) {
                    // The final show translation is applied only when no action is pending and
                    // translation is not locked; otherwise the view stays where the animation left
                    // it.
                    if (!panel.hasPendingAction() && !panel.isTranslationLocked()) {
                        panel.panelView.setTranslationY(panel.showTranslationY);
                    }
                    if (panel.getBehavior() != null) {
                        panel.getBehavior().getClass();
                    }
                }
                if (panel.animationCallback != null) {
                    PadConnectLog.logDebug("DeviceCardPanelFragment", "onShowAnimationEnd");
                }
                // Any pending action runs after the rest of the show-end handling, so it sees the
                // final translation already applied.
                if (panel.hasPendingAction()) {
                    panel.runPendingAction();
                    return;
                }
                return;
            case 4:  // DISMISS
                super.onAnimationEnd(animator);
                panel.getClass();
                // The flag is cleared first, so resetPanelState and onDismissFinished both run
                // with isDismissAnimating already false.
                panel.isDismissAnimating = false;
                panel.resetPanelState();
                panel.onDismissFinished();
                return;
            case 5:
            default:
                panel.getClass();
                panel.isDismissAnimating = false;
                // Kind 5 also zeroes hideProgress, which kind 4 leaves unchanged.
                panel.hideProgress = 0.0f;
                panel.resetPanelState();
                panel.onDismissFinished();
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        BottomSheetDialog panel = this.panel;
        switch (kind) {
            case 2:
            case 0:  // HIGH_PRECISION
                super.onAnimationStart(animator);
                return;
            case 1:  // LOW_PRECISION
                super.onAnimationStart(animator);
                CouiLogger.debug("COUIBottomSheetDialog", "LEVEL_LOW_PRECISION onAnimatorStart: DynamicFrameRateManager.LOW_PRECISION_FRAME_RATE");
                DynamicFrameRateManager.setFrameRate(panel.panelView, 10101, -1, null);
                return;
            case 3:  // SHOW
                // If the behavior reports 5 when the show begins, it is switched to 3 before the
                // panel animates in.
                if (panel.getBehavior() != null && panel.getBehavior().p() == 5) {
                    ((COUIBottomSheetBehavior) panel.getBehavior()).X(3);
                }
                if (panel.animationCallback != null) {
                    PadConnectLog.logDebug("DeviceCardPanelFragment", "onShowAnimationStart");
                    return;
                }
                return;
            case 4:  // DISMISS
                super.onAnimationStart(animator);
                // Set here and cleared in both onAnimationEnd and onAnimationCancel, so for kinds
                // 4 and 5 the flag stays true only while the dismiss animation runs.
                panel.isDismissAnimating = true;
                if (panel.animationCallback != null) {
                    PadConnectLog.logDebug("DeviceCardPanelFragment", "onDismissAnimationStart");
                    return;
                }
                return;
            case 5:
                panel.isDismissAnimating = true;
                super.onAnimationStart(animator);
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        BottomSheetDialog panel = this.panel;
        switch (kind) {
            case 4:  // DISMISS
                super.onAnimationCancel(animator);
                panel.isDismissAnimating = false;
                return;
            case 5:
                panel.isDismissAnimating = false;
                // A cancelled kind-5 animation gets the same flag and progress reset as a finished
                // one, but resetPanelState and onDismissFinished are not called.
                panel.hideProgress = 0.0f;
                super.onAnimationCancel(animator);
                return;
            case 0:  // HIGH_PRECISION
            case 1:  // LOW_PRECISION
            case 2:
            case 3:  // SHOW
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }
}
