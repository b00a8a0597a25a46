/*
 * Reads device traits. It fetches system properties through reflection on the hidden
 * SystemProperties class, and it classifies the current screen configuration, measured in dp, as
 * tablet-sized or not.
 */
package com.oplus.sdp.device4

import android.annotation.SuppressLint
import android.content.Context

object DeviceUtils {

    private const val SCREEN_LARGE_WIDTH = 480
    private const val SCREEN_LARGE_HEIGHT = 600
    private const val FULL_SCREEN_WIDTH_DP = 840
    private const val FULL_SCREEN_HEIGHT_DP = 840

    val romVersionProperty = "ro.build.version.${"oppo".reversed()}rom"

    /**
     * Returns "" for an unset key, because "" is passed as the default, and also when any
     * Throwable occurs, such as the class or method being missing. Callers cannot tell these two
     * cases apart.
     */
    fun getSystemProperty(propertyKey: String): String {
        return try {
            @SuppressLint("PrivateApi")
            val systemPropClz = Class.forName("android.os.SystemProperties")
            @SuppressLint("DiscouragedPrivateApi")
            val sysProp = systemPropClz.getMethod(
                "get", String::class.java,
                String::class.java
            )
            // get is static, so the receiver argument passed to invoke is ignored.
            sysProp.invoke(systemPropClz, propertyKey, "") as String
        } catch (e: Throwable) {
            ""
        }

    }

    /**
     * A null context counts as not a tablet.
     */
    fun isTablet(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        val screenWidthDp = context.resources.configuration.screenWidthDp
        val screenHeightDp = context.resources.configuration.screenHeightDp

        // One side must exceed 840 dp while the other exceeds a smaller bound: 480 when width is
        // the long side, 600 when height is. For example, 900×500 gives true, 700×900 gives true,
        // and 800×800 gives false.
        return (screenWidthDp > FULL_SCREEN_WIDTH_DP && screenHeightDp > SCREEN_LARGE_WIDTH) ||
                (screenHeightDp > FULL_SCREEN_HEIGHT_DP && screenWidthDp > SCREEN_LARGE_HEIGHT)
    }
}
