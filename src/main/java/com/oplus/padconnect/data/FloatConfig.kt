package com.oplus.padconnect.data

import android.view.View
import com.oplus.sdp.disconnect.SidePattern

/**
 * The settings and state of one floating window: its tag and content, size and position on the
 * screen, the drag bounds, and whether it is shown, dragged or animating.
 */
class FloatConfig {
    var floatTag: String? = null
    var layoutId: Int? = null
    var layoutView: View? = null
    var invokeView: Any? = null
    var callbacks: Any? = null
    var floatCallbacks: Any? = null
    var sidePattern: SidePattern? = null
    var deviceName: String? = null

    var isShow: Boolean = false
    var needShow: Boolean = true
    var isDrag: Boolean = false
    var isAnim: Boolean = false
    var dragEnable: Boolean = true
    var immersionStatusBar: Boolean = false
    var navigationEnable: Boolean = false
    var widthMatch: Boolean = false
    var heightMatch: Boolean = false
    var nightUiMode: Boolean = false

    /** The phone's screen orientation, as its rotation (0 to 3). */
    var orientation: Int = 0
    /** Width over height of the mirrored screen. */
    var aspectRatio: Float = 1f
    /** 0 for the minimized window, 1 for portrait and 2 for landscape, as last recorded. */
    var lastScreenOrientationIsLand: Int = 0
    var defaultScreenWidth: Int = 0
    var defaultScreenHeight: Int = 0
    var normalPair: Pair<Int, Int> = Pair(0, 0)
    var locationPair: Pair<Int, Int> = Pair(0, 0)
    /** The phone's P2P address that the sink client connects to. */
    var p2pIP: String? = null

    var leftBorder: Int = 0
    var topBorder: Int = -999
    var rightBorder: Int = 9999
}
