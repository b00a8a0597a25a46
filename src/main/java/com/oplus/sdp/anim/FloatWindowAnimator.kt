/*
 * Drives each frame of a float window's enter animation from a ValueAnimator, or blends app bar
 * colours. The constructor takes untyped slots that onAnimationUpdate casts by type. For types 0
 * and 1 the caller must pass a FloatConfig, FrameLayout, CardView and TextureView. For any other
 * type it must pass two ColorStateLists and a MaterialShapeDrawable, or the first frame throws
 * ClassCastException. Each frame turns the animated fraction into scale and alpha, and for the
 * content card into an offset that shrinks to zero.
 */
package com.oplus.sdp.anim

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.view.TextureView
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import com.google.android.material.color.MaterialColors
import com.google.android.material.shape.MaterialShapeDrawable
import com.oplus.padconnect.data.FloatConfig
import com.oplus.sdp.dialog2.HandlerThreadManager
import com.oplus.sdp.floatwindow.FloatWindowManager

// Types 0 and 1 animate a float window, any other type updates the app bar colours
class FloatWindowAnimator(
    val that: Any?,
    val floatConfig: Any?,
    val rootLayout: Any?,
    val contentView: Any?,
    val touchView: Any?,
    val type: Int
) : ValueAnimator.AnimatorUpdateListener {
    /**
     * The fraction is read as a Float, so the animator must produce float values or the cast
     * throws.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> {
                val floatConfig = floatConfig as FloatConfig?
                val rootLayout = rootLayout as FrameLayout?
                val contentView = contentView as CardView?
                val touchView = touchView as TextureView?
                val value = animation.animatedValue as Float
                // This is zero when rootLayout is null, so the fade loop then runs no iterations.
                val childCount = rootLayout?.childCount ?: 0
                val moveDirection = HandlerThreadManager.getMoveDirection()
                // floatConfig must be non-null here or !! throws. The tag test is a case-sensitive
                // prefix match, so only minimize windows take the whole-layout path.
                if (floatConfig!!.floatTag?.startsWith("float_window_minimize", false) == true) {
                    if (rootLayout != null) {
                        // Value 0 gives scale 0.8 and value 1 gives full size; at 0.5 the scale is
                        // 0.9.
                        val scale = 0.8f + 0.2f * value
                        rootLayout.scaleX = scale
                        rootLayout.scaleY = scale
                        // Each direct child is faded rather than the layout itself, with alpha
                        // equal to the fraction.
                        for (i in 0..< childCount) {
                            rootLayout.getChildAt(i)?.setAlpha(value)
                        }
                    }
                } else {
                    if (contentView != null) {
                        val scale = 0.8f + 0.2f * value
                        contentView.scaleX = scale
                        contentView.scaleY = scale
                        // In type 0 the slide offset is applied only while a helper registered
                        // under this tag exists; otherwise the card scales and fades in place.
                        val helper = FloatWindowManager.getHelper("float_window_minimize")
                        if (helper != null) {
                            // The offset is 10% of the card size along the move direction and
                            // falls to zero as value reaches 1. A 400 px wide card with direction
                            // 1 starts 40 px over at value 0 and is 20 px over at 0.5.
                            contentView.translationX = (contentView.width * moveDirection[0] * 0.1f * (1 - value))
                            contentView.translationY =
                                (contentView.height * moveDirection[1] * 0.1f * (1 - value))
                        }
                        contentView.setAlpha(value)
                    }
                    // The touch surface fades in step with the card but is neither scaled nor
                    // moved.
                    touchView?.alpha = value
                }
            }
            1 -> {
                val floatConfig = floatConfig as FloatConfig?
                val rootLayout = rootLayout as FrameLayout?
                val contentView = contentView as CardView?
                val touchView = touchView as TextureView?
                val value = animation.animatedValue as Float
                val childCount = rootLayout?.childCount ?: 0
                val moveDirection = HandlerThreadManager.getMoveDirection()
                if (floatConfig!!.floatTag?.startsWith("float_window_minimize", false) == true) {
                    if (rootLayout != null) {
                        val result = 0.8f + 0.2f * value
                        rootLayout.scaleX = result
                        rootLayout.scaleY = result
                        for (i in 0..<childCount) {
                            val view = rootLayout.getChildAt(i)
                            view?.alpha = value
                        }
                    }
                } else {
                    if (contentView != null) {
                        val result = 0.8f + 0.2f * value
                        contentView.scaleX = result
                        contentView.scaleY = result
                        // Unlike type 0, type 1 slides the card whether or not a minimize helper
                        // exists.
                        contentView.translationX = (contentView.width * moveDirection[0] * 0.1f * (1 - value))
                        contentView.translationY = (contentView.height * moveDirection[1] * 0.1f * (1 - value))
                        contentView.setAlpha(value)
                    }
                    touchView?.alpha = value
                }
            }
            else -> {
                // Here the constructor fields are reinterpreted: floatConfig and rootLayout as the
                // lifted and unlifted colours, contentView as the app bar background.
                val mixed = MaterialColors.layer(
                    (floatConfig as ColorStateList).defaultColor,
                    (rootLayout as ColorStateList).defaultColor,
                    animation.animatedValue as Float
                )
                (contentView as MaterialShapeDrawable?)?.fillColor = ColorStateList.valueOf(mixed)
            }
        }
    }
}
