package com.oplus.sdp.floatwindow

import android.app.Instrumentation
import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Point
import android.net.Uri
import android.os.SystemClock
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.oplus.padconnect.icdf.fileservice.consumer.ScreenMetric
import com.oplus.sdp.dialog2.PadConnectLog
import com.oplus.sdp.dispatch2.TaskRunner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Hands received files on to the app under a drop point: a small overlay view at the left edge
 * starts a global drag of the files' URIs, and a pointer gesture carries it to the drop point.
 */
class DragAndDropHelper(
    @JvmField val context: Context,
    @JvmField val dropListener: CopyToPhoneDropListener
) {
    @JvmField val workScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    @JvmField val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    @JvmField var dropX = 0f
    @JvmField var dropY = 0f

    /** Keeps a point inside the screen as the drop position; null for a point off the screen. */
    fun computeDropPosition(screen: ScreenMetric, point: Point): Point? {
        if (point.x < 0 || point.y < 0 || point.x >= screen.width || point.y >= screen.height) {
            return null
        }
        dropX = point.x.toFloat()
        dropY = point.y.toFloat()
        return point
    }

    /**
     * After delayMs, adds the 200×200 overlay view just off the left edge at the drop height, with
     * listener on it, and 100 ms later moves a drag of data from there to the drop position.
     */
    suspend fun showDragFloatBar(listener: View.OnDragListener, delayMs: Long, data: List<String>) {
        delay(delayMs)
        PadConnectLog.logDebug(TAG, "showDragFloatBar ${data.size}")
        if (data.isEmpty()) {
            return
        }
        val imageView = ImageView(context)
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        layoutParams.gravity = Gravity.START or Gravity.TOP
        layoutParams.width = 200
        layoutParams.height = 200
        layoutParams.format = PixelFormat.RGBA_8888
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        layoutParams.x = -200
        layoutParams.y = dropY.toInt()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).addView(imageView, layoutParams)
        imageView.setOnDragListener(listener)
        val mimeTypes = data.map { context.contentResolver.getType(Uri.parse(it)) }.toTypedArray()
        val clipData = ClipData(ClipDescription("", mimeTypes), ClipData.Item(Uri.parse(data[0])))
        for (i in 1 until data.size) {
            clipData.addItem(ClipData.Item(Uri.parse(data[i])))
        }
        imageView.postDelayed(TaskRunner(this, 5, clipData, imageView), 100L)
    }

    companion object {
        private const val TAG = "DragAndDropHelper"

        /**
         * Presses on the view at (x1, y1), starts a global drag of clipData from it, moves the
         * pointer in 20 steps to (x2, y2) and lifts it there, so the app under that point gets the
         * drop. The gesture is injected, which takes the system's permission to inject events.
         */
        @JvmStatic
        suspend fun startDragGesture(
            helper: DragAndDropHelper, clipData: ClipData, view: View,
            x1: Float, y1: Float, x2: Float, y2: Float
        ) {
            val instrumentation = Instrumentation()
            val downTime = SystemClock.uptimeMillis()
            try {
                instrumentation.sendPointerSync(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x1, y1, 0))
                val started = withContext(Dispatchers.Main) {
                    view.startDragAndDrop(
                        clipData, View.DragShadowBuilder(view), null,
                        View.DRAG_FLAG_GLOBAL or View.DRAG_FLAG_GLOBAL_URI_READ
                    )
                }
                PadConnectLog.logDebug(TAG, "startDragAndDrop $started")
                for (step in 1..20) {
                    delay(10L)
                    val x = x1 + (x2 - x1) * step / 20
                    val y = y1 + (y2 - y1) * step / 20
                    instrumentation.sendPointerSync(
                        MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0)
                    )
                }
                instrumentation.sendPointerSync(
                    MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x2, y2, 0)
                )
            } catch (e: SecurityException) {
                PadConnectLog.logDebug(TAG, "SecurityException $e")
            }
        }
    }
}
