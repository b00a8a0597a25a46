package com.oplus.sdp.floatwindow

import android.content.ClipData
import android.widget.ImageView
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The block that carries a drag of payload from the overlay view at (startX, startY) to
 * (endX, endY); completion is unused.
 */
class MoveViewCoroutine(
    private val startX: Float,
    private val startY: Float,
    private val helper: DragAndDropHelper,
    private val payload: Any?,
    private val view: ImageView,
    private val endX: Float,
    private val endY: Float,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        DragAndDropHelper.startDragGesture(helper, payload as ClipData, view, startX, startY, endX, endY)
    }
}
