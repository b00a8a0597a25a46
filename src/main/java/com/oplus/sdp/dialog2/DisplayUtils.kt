/*
 * Converts dp to pixels and reports screen width, height and status bar height. The width and
 * height come from one stable display size that is fetched once through a reflected DisplayManager
 * method. That size is cached in stableScreenSize, and orientation only decides whether x or y is
 * returned.
 */
package com.oplus.sdp.dialog2

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.hardware.display.DisplayManager
import com.oplus.sdp.util2.StringUtils
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object DisplayUtils {
    /**
     * A value of (0,0) means the size has not been fetched yet; any other value is returned as it
     * stands by every size method.
     */
    @JvmField
    var stableScreenSize: Point = Point()

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int {
        // Adding 0.5 before truncating rounds positive results to the nearest pixel, so 1.5dp at
        // density 3 gives 4.5 + 0.5 = 5.
        return (dp * context.getResources().getDisplayMetrics().density + 0.5f).toInt()
    }

    /**
     * 获取当前的屏幕宽度
     */
    @JvmStatic
    fun getScreenWidth(context: Context, orentation: Int): Int {
        PadConnectLog.logInfo("DisplayUtils", "getCurrentScreenWidth  " + orentation + " ")
        // Orientation 1 returns x and any other value returns y. With a stable size of 1600x2560,
        // that gives 1600 and 2560.
        if (orentation == 1) {
            return getStableScreenSize(context).x
        }
        return getStableScreenSize(context).y
    }

    /*
     * 获取当前的屏幕高度
     */
    @JvmStatic
    fun getScreenHeight(context: Context, orentation: Int): Int {
        PadConnectLog.logInfo("DisplayUtils", "getCurrentScreenHeight " + orentation + " ")
        if (orentation == 1) {
            return getStableScreenSize(context).y
        }
        return getStableScreenSize(context).x
    }

    /**
     * Gets the status bar height.
     *
     * @param context
     * @return the status bar height
     */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        var result: Int = 0
        val resources: Resources = context.getResources()
        // getIdentifier returns 0 when the dimen is absent, so the height stays 0.
        val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }

        StringUtils.logDebugIntConcat("getStatusBarHeight ", result, "DisplayUtils")
        return result
    }

    @JvmStatic
    fun getStableScreenSize(context: Context): Point {
        if (!stableScreenSize.equals(0, 0)) {
            return stableScreenSize
        }

        val displayManager: DisplayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        try {
            // Hidden API, looked up by reflection
            val method: Method = DisplayManager::class.java.getMethod("getStableDisplaySize")
            method.isAccessible = true
            stableScreenSize = method.invoke(displayManager) as Point
            PadConnectLog.logInfo("DisplayUtils", "stableScreenWidth " + stableScreenSize.x + " stableScreenHeight" + stableScreenSize.y)
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }

        // After any of the three caught reflection failures, the cache stays (0,0). Callers then
        // get a zero size, and the next call tries again.
        return stableScreenSize
    }
}
