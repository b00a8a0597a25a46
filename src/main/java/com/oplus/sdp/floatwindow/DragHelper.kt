/*
 * Holds the state for moving a floating ball window with a physics model. The constructor caches
 * the maximum fling velocity and a window manager from a themed application context.
 * initScreenMetrics then derives the screen size and the inset bounds from the FloatConfig
 * orientation. As behaviors update, onBehaviorUpdate copies the body's position into the window
 * layout params and pushes them to the window manager, so windowParams and floatBallView must be
 * assigned before updates arrive.
 */
package com.oplus.sdp.floatwindow

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import com.oplus.padconnect.data.FloatConfig
import com.oplus.sdp.dialog2.DisplayUtils
import com.oplus.sdp.dialog2.PadConnectLog
import com.oplus.sdp.motion.AttachmentBehavior
import com.oplus.sdp.motion.Behavior
import com.oplus.sdp.motion.BehaviorUpdateListener
import com.oplus.sdp.motion.DragBehavior
import com.oplus.sdp.motion.MotionListener
import com.oplus.sdp.motion.UiItem
import com.oplus.sdp.motion.World
import com.oplus.sdp.notification.StyleRes

class DragHelper(
    val context: Context,
    @JvmField val config: FloatConfig
) : MotionListener, BehaviorUpdateListener {

    lateinit var attachment: AttachmentBehavior

    lateinit var dragBehavior: DragBehavior

    @JvmField var velocityTracker: VelocityTracker? = null

    lateinit var windowParams: WindowManager.LayoutParams

    var screenWidth = 0

    var screenHeight = 0

    @JvmField val maxFlingVelocity: Float

    @JvmField var touchX = 0f

    @JvmField var touchY = 0f

    var maxX = 0f

    var maxY = 0f

    var horizontalMargin = 0f

    var verticalMargin = 0f

    lateinit var floatBallView: View
    var tracker: VelocityTracker? = null
    @JvmField val physicsWorld = World()
    @JvmField var physicsBody: UiItem? = UiItem(null)

    val windowManager: WindowManager

    init {
        maxFlingVelocity = ViewConfiguration.get(context).scaledMaximumFlingVelocity.toFloat()
        val wrapper = ContextThemeWrapper(context.applicationContext, StyleRes.AppTheme)
        val wm = wrapper.getSystemService("window")
        windowManager = wm as WindowManager
    }

    fun initScreenMetrics() {
        val orientation = config.orientation
        screenWidth = DisplayUtils.getScreenWidth(context, orientation)
        screenHeight = DisplayUtils.getScreenHeight(context, config.orientation)
        val density = context.resources.displayMetrics.density
        // Bounds are inset by density-scaled margins: at density 2.0 on a screen 1080 wide, maxX
        // is 1080 - 48 = 1032.
        horizontalMargin = 24 * density
        maxX = screenWidth - horizontalMargin
        // On a screen 2400 high at density 2.0, the 188 px vertical margin gives maxY 2212.
        verticalMargin = 94 * density
        maxY = screenHeight - verticalMargin
    }

    override fun onBehaviorUpdate(behavior: Behavior) {
        // The lateinit check keeps a behavior that fires before windowParams is assigned from
        // throwing; such an update is logged and dropped.
        if (this::windowParams.isInitialized) {
            val transform = behavior.uiItem?.velocity
            // The position is read from the item's velocity object and truncated to whole pixels;
            // the !! throws if the behavior has no uiItem or velocity.
            windowParams.x = transform!!.positionX.toInt()
            windowParams.y = transform.positionY.toInt()
            // updateViewLayout rejects a view that is not attached to the window manager, so the
            // ball only moves while it is attached.
            if (floatBallView.isAttachedToWindow) {
                windowManager.updateViewLayout(floatBallView, windowParams)
            }
        } else {
            PadConnectLog.logDebug("TouchUtils", "windowParams not init yet.")
        }
    }
}
