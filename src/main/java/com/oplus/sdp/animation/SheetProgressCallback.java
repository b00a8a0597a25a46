/*
 * Turns each spring update into a progress fraction between the dialog's spring start and end
 * values and applies it to the panel view according to the dialog's animation type flags. Mode 0
 * handles flag 1, translation from the raw value, and flag 4, scale; other modes handle flag 2
 * through applyProgress and flag 8, alpha. Both modes read springStartValue, springEndValue and
 * isEntering from the dialog, so those must be set before the spring runs.
 */
package com.oplus.sdp.animation;

import android.view.View;

import com.oplus.sdp.animation2.AnimationUpdateListener;
import com.oplus.sdp.math.FloatOps;

public final class SheetProgressCallback implements AnimationUpdateListener {
    public final SheetPanelDialog sheet;
    public final int mode;

    public SheetProgressCallback(SheetPanelDialog dialog, int mode) {
        this.mode = mode;
        this.sheet = dialog;
    }

    @Override // com.oplus.sdp.animation2.AnimationUpdateListener
    public void onAnimationUpdate(float value, float velocity) {
        switch (this.mode) {
            case 0: {
                SheetPanelDialog dialog = this.sheet;
                float end = dialog.springEndValue;
                float start = dialog.springStartValue;
                // Progress of the spring value between its start and end values.
                float progress = 0.0f;
                // Equal start and end would divide by zero, so progress stays 0. Example: start
                // 100, end 0, value 25 gives (25 - 100) / (0 - 100) = 0.75.
                if (end != start) {
                    progress = (value - start) / (end - start);
                }
                if (dialog.hasAnimationType(1)) {
                    View view = dialog.panelView;
                    if (view != null) {
                        view.setTranslationY(value);
                        // skipTranslationRecord suppresses recording for one frame only: it is
                        // reset after each applied update, so the next frame records again.
                        if (!dialog.skipTranslationRecord) {
                            dialog.lastTranslationY = value;
                        }
                        dialog.skipTranslationRecord = false;
                    }
                }
                if (dialog.hasAnimationType(4)) {
                    View view = dialog.panelView;
                    if (view != null) {
                        float scale;
                        if (dialog.isEntering) {
                            // Entering scales from 0.8 at progress 0 up to 1.0 at progress 1;
                            // progress 0.5 gives 0.9.
                            scale = progress * 0.2f + 0.8f;
                        } else {
                            scale = FloatOps.blend(1.0f, progress, 0.2f, 0.8f);
                        }
                        view.setScaleX(scale);
                        // The Y axis gets the same value, so scaling stays uniform.
                        dialog.panelView.setScaleY(scale);
                    }
                }
                return;
            }
            default: {
                SheetPanelDialog dialog = this.sheet;
                float end = dialog.springEndValue;
                float start = dialog.springStartValue;
                float progress;
                if (end != start) {
                    progress = (value - start) / (end - start);
                } else {
                    progress = 0.0f;
                }
                if (dialog.hasAnimationType(2)) {
                    SheetPanelDialog.applyProgress(dialog, progress, dialog.isEntering);
                }
                if (dialog.hasAnimationType(8)) {
                    View view = dialog.panelView;
                    if (view != null) {
                        // Exiting fades as 1 - progress, held at 0 once progress passes 1;
                        // entering uses progress directly, so 0.3 gives alpha 0.3.
                        view.setAlpha(!dialog.isEntering ? Math.max(0.0f, 1.0f - progress) : progress);
                    }
                }
                return;
            }
        }
    }
}
