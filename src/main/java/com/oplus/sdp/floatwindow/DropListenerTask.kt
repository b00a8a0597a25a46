package com.oplus.sdp.floatwindow

import com.oplus.sdp.dialog2.PadConnectLog
import kotlinx.coroutines.launch

/**
 * Hands the dropped files on to the app under the drop point: an overlay view at the left edge,
 * half-way down the screen, starts a global drag of the files that a gesture carries from the
 * view's centre to the point where the drag in the window ended. DragEndListener clears the
 * third-app status again when that drag ends.
 */
class DropListenerTask(
    private val dropListener: CopyToPhoneDropListener,
    private val windowHelper: DragFileInWindowHelper,
    private val files: List<String>,
    private val screenHeight: Int
) : Runnable {

    override fun run() {
        val helper = DragAndDropHelper(windowHelper.context, dropListener)
        PadConnectLog.logDebug("PadConnectDropListener", "setSendClipDataToThirdAppStatus:true")
        dropListener.sendingToThirdApp = true
        val (endX, endY) = windowHelper.endPoint
        helper.uiScope.launch {
            DragViewInitializer(helper, files, -100f, screenHeight / 2f + 100f, endX, endY).initDragView()
        }
    }
}
