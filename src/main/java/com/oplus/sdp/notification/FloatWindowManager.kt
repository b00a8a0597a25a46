/*
 * Builds a floating window for a FloatConfig and records its helper in the registry's map under
 * the config's tag, so a call whose tag is already registered only logs. showFloatWindow first
 * fills in a default tag and then creates a FloatingWindowHelper. It sizes the helper from the
 * stable screen size and maxWindowSize and creates its window params. It then either builds the
 * full window views or adds a minimized view, depending on the tag. An exception during setup
 * returns before the helper is registered, so a later call with the same tag will try again.
 */
package com.oplus.sdp.notification

import android.content.Context
import android.hardware.display.DisplayManager
import android.view.ViewGroup
import com.oplus.padconnect.data.FloatConfig
import com.oplus.sdp.dialog2.AppContextHolder
import com.oplus.sdp.dialog2.DisplayUtils
import com.oplus.sdp.dialog2.PadConnectLog
import com.oplus.sdp.cipherio.Preconditions
import com.oplus.sdp.floatwindow.FloatWindowManager as FloatWindowRegistry
import com.oplus.sdp.floatwindow.FloatingWindowHelper
import com.oplus.sdp.floatwindow.MaskViewHelper
import com.oplus.sdp.theme.NightModeUtil

class FloatWindowManager(val context: Context) {

    /**
     * Created once per manager; showFloatWindow reads and writes its fields, such as floatTag and
     * the default screen size.
     */
    val config: FloatConfig = FloatConfig()

    /**
     * Creates and registers a floating window for the config's tag unless one already exists.
     */
    fun showFloatWindow() {
        val ctx = context
        val cfg = config
        // A null tag becomes "default", so both the map lookup and the key the helper is stored
        // under are never null.
        if (cfg.floatTag == null) {
            cfg.floatTag = "default"
        }
        val helpers = FloatWindowRegistry.helpers
        if (!helpers.containsKey(cfg.floatTag!!)) {
            AppContextHolder.getInstance().context = ctx
            val tag = cfg.floatTag ?: "float_window_normal"
            val newHelper = FloatingWindowHelper(ctx, cfg)
            val helperConfig = newHelper.config
            try {
                newHelper.maskViewHelper = MaskViewHelper(ctx)
                val platformLevel = Preconditions.getPlatformTier(ctx)
                newHelper.platformLevel = platformLevel
                PadConnectLog.logDebug("FloatingWindowHelper", "mPlatformClassify: $platformLevel")
                // The stable screen size is read twice, once per axis: y goes to screenHeightHint
                // and x to screenWidthHint.
                newHelper.screenHeightHint = DisplayUtils.getStableScreenSize(ctx).y
                newHelper.screenWidthHint = DisplayUtils.getStableScreenSize(ctx).x
                // The phone's screen is shown with its short side at maxWindowSize, where
                // createWindowParams places the window, and its long side at twice that.
                cfg.defaultScreenWidth = newHelper.maxWindowSize
                cfg.defaultScreenHeight = 2 * newHelper.maxWindowSize
                newHelper.createWindowParams()
                // The comparison is case-sensitive because ignoreCase is false. Only
                // "float_window_normal" gets the full window views; every other tag gets a
                // minimized view added through the helper's window manager.
                if (helperConfig.floatTag.equals("float_window_normal", false)) {
                    newHelper.initWindowViews()
                } else {
                    // Each dimension fills the parent when its match flag is set and wraps its
                    // content otherwise.
                    newHelper.params.width = if (helperConfig.widthMatch) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
                    newHelper.params.height = if (helperConfig.heightMatch) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
                    newHelper.layoutView = newHelper.ballFloatingWindowHelper.addMinStateFloatView(
                        ctx,
                        helperConfig,
                        newHelper.windowManager,
                        newHelper.params
                    )
                }
                helperConfig.nightUiMode = NightModeUtil.isNightMode(ctx)
                helperConfig.isShow = true
                newHelper.mGenericViewHelper.sink = newHelper.barViewListener
                // Stores the current rotation of display 0 in frameCounter, which the log labels
                // as the last rotation.
                val displayManager = ctx.getSystemService("display") as DisplayManager
                newHelper.frameCounter = displayManager.getDisplay(0).rotation
                PadConnectLog.logDebug("FloatingWindowHelper", "mLastRotation: ${newHelper.frameCounter}")
            } catch (e: Exception) {
                helperConfig.callbacks
                helperConfig.floatCallbacks
                return
            }
            // The helper is registered only after every setup step has finished, under the tag
            // resolved above.
            helpers.put(tag, newHelper)
        } else {
            PadConnectLog.logDebug("FloatingWindowHelper", "Tag already exit")
            cfg.callbacks
            cfg.floatCallbacks
        }
    }
}
