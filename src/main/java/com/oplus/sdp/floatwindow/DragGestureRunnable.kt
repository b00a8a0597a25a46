/*
 * Starts the drag gesture off the posting thread: run launches a coroutine in the helper's
 * workScope that calls DragAndDropHelper.startDragGesture with the clip data, the view and the two
 * stored coordinate pairs.
 */
package com.oplus.sdp.floatwindow

import android.content.ClipData
import android.widget.ImageView
import kotlinx.coroutines.launch

class DragGestureRunnable(
    val helper: DragAndDropHelper,
    val clipData: ClipData,
    val view: ImageView,
    val x1: Float,
    val y1: Float,
    val x2: Float,
    val y2: Float
) : Runnable {

    override fun run() {
        helper.workScope.launch {
            DragAndDropHelper.startDragGesture(helper, clipData, view, x1, y1, x2, y2)
        }
    }
}
