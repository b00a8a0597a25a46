/*
 * Listens on the temporary overlay drag source and cleans up when the drag ends. It clears the
 * drop listener's sendingToThirdApp flag, removes the overlay view from the window manager, and,
 * if the drop was not accepted, shows a receive-complete notification counting the URIs.
 */
package com.oplus.sdp.floatwindow

import android.view.DragEvent
import android.view.View
import android.view.WindowManager
import com.oplus.sdp.dialog2.PadConnectLog
import com.oplus.sdp.notify.NotificationHelper2
import com.oplus.sdp.blur.StringLogHelper

class DragEndListener(
    val helper: DragAndDropHelper,
    val data: List<String>
) : View.OnDragListener {

    override fun onDrag(v: View, event: DragEvent): Boolean {
        if (event.action == DragEvent.ACTION_DRAG_ENDED) {
            StringLogHelper.logBoolMessage("ACTION_DRAG_ENDED removeView ", event.result, "DragAndDropHelper")
            val dropListener = helper.dropListener
            PadConnectLog.logDebug("PadConnectDropListener", "setSendClipDataToThirdAppStatus:false")
            dropListener.sendingToThirdApp = false
            val windowManager = helper.context.getSystemService("window") as WindowManager
            windowManager.removeView(v)
            // event.result is false when no target consumed the drop. With three URIs the
            // notification reports 3; an empty list shows nothing.
            if (!event.result && data.isNotEmpty()) {
                NotificationHelper2.getInstance()
                NotificationHelper2.showReceiveCompleteNotification(data.size)
            }
        }
        // Returning false means this listener reports no event as consumed.
        return false
    }
}
