/*
 * Routes drag events by mode. Mode 0 treats target as a DragAndDropHelper, only removes the view
 * from the window when the drag ends, and returns false. Any other mode casts target to
 * MaterialFlowFileServiceConsumerImpl and returns whatever its onDragEvent returns.
 */
package com.oplus.sdp.floatwindow

import android.view.DragEvent
import android.view.View
import android.view.WindowManager
import com.oplus.padconnect.icdf.fileservice.consumer.MaterialFlowFileServiceConsumerImpl

class DragEventListener(
    val target: Any,
    val mode: Int
) : View.OnDragListener {

    override fun onDrag(v: View, event: DragEvent): Boolean {
        when (mode) {
            0 -> {
                val helper = target as DragAndDropHelper
                // The overlay view is removed once the drag finishes.
                if (event.action == DragEvent.ACTION_DRAG_ENDED) {
                    val windowManager = helper.context.getSystemService("window") as WindowManager
                    windowManager.removeView(v)
                }
                return false
            }

            else -> {
                // A target of the wrong type for the mode throws ClassCastException at the cast.
                val consumer = target as MaterialFlowFileServiceConsumerImpl
                return consumer.onDragEvent(v, event)
            }
        }
    }
}
