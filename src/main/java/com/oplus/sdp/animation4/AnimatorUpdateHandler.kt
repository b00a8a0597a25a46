/*
 * One update listener serves four kinds of target, chosen by mc at construction. On each frame it
 * casts mt to the matching type and applies the animator's state to it, so a mismatched mt and mc
 * pair throws ClassCastException.
 */
package com.oplus.sdp.animation4

import android.animation.ValueAnimator
import androidx.drawerlayout.widget.DrawerLayout
import com.garberex.appcompat.tips.COUIMarqueeTextView
import com.google.android.material.navigation.DrawerLayoutUtils
import com.oplus.padconnect.cast.ui.TransferringFileView

class AnimatorUpdateHandler(private val mt: Any?, private val mc: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mc) {
            0 -> {
                mt as COUIMarqueeTextView
                mt.e -= mt.d
                mt.invalidate()
            }
            1 -> {
                mt as DrawerLayout
                // Each frame is forwarded to the drawer's scrim-close listener from
                // DrawerLayoutUtils, obtained anew for this drawer.
                DrawerLayoutUtils.getScrimCloseAnimatorUpdateListener(mt).onAnimationUpdate(animation)
            }
            2 -> {
                mt as com.oplus.sdp.p6.i
                // animatedValue is cast to Float, so this branch needs a float animator, for
                // example ValueAnimator.ofFloat.
                val alpha = animation.animatedValue as Float
                mt.d.setAlpha(alpha)
            }
            else -> {
                // Any mc other than 0, 1 or 2 lands here.
                mt as TransferringFileView
                val progress = animation.animatedValue as Float
                // For example, a value of 0.25 with progressWidth 400 gives width 100. toInt
                // truncates, so 0.2525 × 400 = 101.0 also gives 101, and 100.9 would give 100.
                val loopWidth = (progress * mt.progressWidth).toInt()
                mt.progressLoop?.getLayoutParams()?.width = loopWidth
                mt.progressLoop?.requestLayout()
            }
        }
    }
}
