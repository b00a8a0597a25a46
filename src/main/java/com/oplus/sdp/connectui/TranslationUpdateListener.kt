/*
 * Moves a TransferringFileView upward as the animation runs: each frame sets translationY to the
 * negative animated fraction times the height in the shared IntRef, so a fraction of 0.5 with
 * height 120 gives -60. Both mode values use this same formula.
 */
package com.oplus.sdp.connectui

import android.animation.ValueAnimator
import com.oplus.padconnect.cast.ui.TransferringFileView
import kotlin.jvm.internal.Ref.IntRef

class TranslationUpdateListener(
    val view: TransferringFileView,
    val height: IntRef,
    val mode: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (mode) {
            0 -> {
                // The IntRef is read on every frame, so a change to its element is picked up by
                // the next frame.
                view.setTranslationY(-(valueAnimator.animatedValue as Float) * height.element)
            }

            else -> {
                view.setTranslationY(-(valueAnimator.animatedValue as Float) * height.element)
            }
        }
    }
}
