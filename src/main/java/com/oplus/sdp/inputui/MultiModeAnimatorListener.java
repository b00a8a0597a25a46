/*
 * Animator update listener that routes each frame's animated value to one of several UI targets,
 * chosen by the mode given at construction. The untyped target is cast to the type that mode
 * expects, so a mismatched pair fails with ClassCastException on the first frame. Float values
 * feed bottom-sheet and guide offset callbacks, a dialog panel's vertical translation and a
 * text-input layout's expansion fraction, while integer values set a card input's c field or
 * scroll a tab layout horizontally. The loading-view mode keeps a view redrawing and stops its
 * animator once the view is hidden or detached. Any mode outside 0 to 8, negative ones included,
 * treats the target as a DrawingHost.
 */
package com.oplus.sdp.inputui;

import android.animation.ValueAnimator;
import android.util.Log;

import com.garberex.appcompat.edittext.COUICardMultiInputView;
import com.garberex.appcompat.panel.COUIBottomSheetBehavior;
import com.garberex.appcompat.panel.COUIGuideBehavior;
import com.garberex.appcompat.progressbar.COUILoadingView;
import com.garberex.appcompat.tablayout.COUITabLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.oplus.sdp.anim.AnimationTarget;
import com.oplus.sdp.animation.BottomSheetDialog;
import com.oplus.sdp.drawing.DrawingHost;
import com.oplus.sdp.panel.OffsetCallback;

import java.lang.ref.WeakReference;

public final class MultiModeAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    /**
     * Holds the view or behaviour itself, except in mode 4, where it holds a WeakReference to the
     * loading view.
     */
    public final Object target;

    public MultiModeAnimatorListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Mode 4 constructor; the weak reference means this listener, which the animator keeps, does
     * not stop the loading view from being garbage-collected.
     */
    public MultiModeAnimatorListener(COUILoadingView loadingView) {
        this.mode = 4;
        this.target = new WeakReference<>(loadingView);
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        COUILoadingView cOUILoadingView;
        switch (this.mode) {
            case 0:
                ((COUICardMultiInputView) this.target).c = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                ((COUICardMultiInputView) this.target).getClass();
                int unused = ((COUICardMultiInputView) this.target).c;
                return;
            case 1:
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // The callback is optional; when D0 is null the frame's value is dropped.
                OffsetCallback offsetCallback = ((COUIBottomSheetBehavior) this.target).D0;
                if (offsetCallback != null) {
                    offsetCallback.onOffsetChanged(floatValue);
                    return;
                }
                return;
            case 2:
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) this.target;
                float translationY = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                if (bottomSheetDialog.panelView != null) {
                    bottomSheetDialog.panelView.setTranslationY(translationY);
                    // skipTranslationRecord lets one frame move the panel without saving the
                    // position into panelTranslationY; the flag is cleared after each frame that
                    // finds a panel, so it skips at most one frame.
                    if (!bottomSheetDialog.skipTranslationRecord) {
                        bottomSheetDialog.panelTranslationY = translationY;
                    }
                    bottomSheetDialog.skipTranslationRecord = false;
                    return;
                }
                return;
            case 3:
                float offset = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                OffsetCallback guideCallback = ((COUIGuideBehavior) this.target).C0;
                if (guideCallback != null) {
                    guideCallback.onOffsetChanged(offset);
                    return;
                }
                return;
            case 4:
                valueAnimator.getAnimatedFraction();
                // get returns null once the view has been garbage-collected, and the frame then
                // does nothing.
                WeakReference weakReference = (WeakReference) this.target;
                cOUILoadingView = (COUILoadingView) weakReference.get();
                if (cOUILoadingView != null) {
                    // An attached view whose visibility is 0 (View.VISIBLE) is simply redrawn.
                    if (cOUILoadingView.isAttachedToWindow() && cOUILoadingView.getVisibility() == 0) {
                        cOUILoadingView.invalidate();
                        return;
                    }
                    int i = COUILoadingView.v;
                    // Otherwise the view's animator h is cancelled rather than keep invalidating a
                    // hidden or detached view.
                    Log.e("COUILoadingView", "LoadingView state error,cancelAnimations");
                    ValueAnimator loadingAnimator = cOUILoadingView.h;
                    if (loadingAnimator != null) {
                        loadingAnimator.cancel();
                        return;
                    }
                    return;
                }
                return;
            // Integer values are horizontal scroll offsets in pixels, and y stays 0.
            case 5:
                ((COUITabLayout) this.target).scrollTo(((Integer) valueAnimator.getAnimatedValue()).intValue(), 0);
                return;
            case 6:
                ((Float) valueAnimator.getAnimatedValue()).getClass();
                int sliderState = com.google.android.material.slider.b.d0;
                ((com.google.android.material.slider.b) this.target).getClass();
                throw null;
            case 7:
                ((TabLayout) this.target).scrollTo(((Integer) valueAnimator.getAnimatedValue()).intValue(), 0);
                return;
            case 8:
                ((TextInputLayout) this.target).J0.setExpansionFraction(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            default:
                // This mode reads the value from drawingHost.animationState rather than from the
                // animator, so valueAnimator serves only as the frame clock.
                DrawingHost drawingHost = (DrawingHost) this.target;
                AnimationTarget animationTarget = drawingHost.animationTarget;
                if (animationTarget != null) {
                    animationTarget.onValueUpdated(drawingHost.animationState.getValue());
                    return;
                }
                return;
        }
    }
}
