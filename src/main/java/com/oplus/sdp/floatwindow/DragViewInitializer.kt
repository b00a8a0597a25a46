/*
 * Builds an off-screen drag source and starts a system drag of a list of URI strings. initDragView
 * adds a 200 by 200 overlay ImageView with a DragEndListener attached, resolves each URI's MIME
 * type through the content resolver, and packs the URIs into one ClipData. When there is at least
 * one item, the gesture is scheduled 100 ms later through DragGestureRunnable. Otherwise the
 * sending flag is cleared and the overlay is removed at once.
 */
package com.oplus.sdp.floatwindow

import android.content.ClipData
import android.content.ClipDescription
import android.graphics.PixelFormat
import android.net.Uri
import android.os.PersistableBundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import com.oplus.sdp.dialog2.PadConnectLog

class DragViewInitializer(
    private val helper: DragAndDropHelper,
    private val data: List<String>,
    private val x1: Float,
    private val y1: Float,
    private val x2: Float,
    private val y2: Float
) {

    suspend fun initDragView() {
        PadConnectLog.logDebug("DragAndDropHelper", "initDragView ")
        val resources = helper.context.applicationContext.resources
        val screenHeight = resources.displayMetrics.heightPixels
        val imageView = ImageView(helper.context)
        imageView.layoutParams = ViewGroup.LayoutParams(200, 200)
        imageView.visibility = View.VISIBLE
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        layoutParams.gravity = Gravity.START or Gravity.TOP
        layoutParams.width = 200
        layoutParams.height = 200
        layoutParams.format = PixelFormat.RGBA_8888
        layoutParams.flags = 21497640
        // An x of -200 places the 200 px wide view fully past the left screen edge, at half the
        // screen height.
        layoutParams.x = -200
        layoutParams.y = screenHeight / 2
        val windowManager = helper.context.getSystemService("window") as WindowManager
        windowManager.addView(imageView, layoutParams)
        imageView.setOnDragListener(DragEndListener(helper, data))
        // Types are stored by index, so mimeTypes lines up with data; getType returns null for a
        // URI whose type is unknown.
        val mimeTypes = arrayOfNulls<String>(data.size)
        for (i in data.indices) {
            mimeTypes[i] = helper.context.contentResolver.getType(Uri.parse(data[i]))
        }
        val clipDescription = ClipDescription("", mimeTypes)
        clipDescription.extras = PersistableBundle(1)
        val items = ArrayList<ClipData.Item>()
        for (uri in data) {
            items.add(ClipData.Item(Uri.parse(uri)))
        }
        if (items.isNotEmpty()) {
            // ClipData takes its first item in the constructor, so the remaining items are added
            // in order from index 1.
            val clipData = ClipData(clipDescription, items[0])
            for (i in 1 until items.size) {
                clipData.addItem(items[i])
            }
            // Posting through the view runs the runnable on the view's thread after 100 ms; the
            // runnable then hands the gesture to the coroutine scope.
            imageView.postDelayed(DragGestureRunnable(helper, clipData, imageView, x1, y1, x2, y2), 100L)
        } else {
            // With no URIs no drag starts, so DragEndListener will never run; the flag and the
            // overlay are reset here instead.
            helper.dropListener.sendingToThirdApp = false
            windowManager.removeView(imageView)
        }
    }
}
