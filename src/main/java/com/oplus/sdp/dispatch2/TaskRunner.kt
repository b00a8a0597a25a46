/*
 * Carries one deferred UI action as a Runnable, with taskType picking the action and three untyped
 * fields holding its arguments. Each kind casts target, payload and extra to the types it needs. A
 * kind other than 2, 5 or 6 does nothing.
 */
package com.oplus.sdp.dispatch2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.garberex.appcompat.button.COUIButton
import kotlin.jvm.internal.Ref.BooleanRef
import com.oplus.sdp.dialog2.PadConnectLog
import com.oplus.sdp.floatwindow.DragAndDropHelper
import com.oplus.sdp.floatwindow.FloatingWindowHelper
import com.oplus.sdp.floatwindow.MoveViewCoroutine
import com.oplus.sdp.notification.ViewIds
import kotlinx.coroutines.launch

/**
 * Runs one of several deferred actions; [taskType] selects the action and
 * [target], [payload] and [extra] carry its arguments.
 */
class TaskRunner (val target: Any, val taskType: Int, val payload: Any, val extra: Any) : Runnable {

    override fun run() {
        // Kinds 2, 5 and 6 are the app's; the library kinds merged in here are in TaskRunnerRoles.
        // A wrong argument type throws ClassCastException from run.
        when (taskType) {
            // Sets the button's text with the given buffer type.
            2 -> {
                val tvSetText = target as COUIButton
                val setupPluginsInfo = payload as CharSequence
                val kdProtectorInitDcc = extra as TextView.BufferType
                tvSetText.setText(setupPluginsInfo, kdProtectorInitDcc)
            }
            // Reads the helper's drop point, then starts a move from x -100 at that height.
            5 -> {
                val moveViewCoroutine = target as DragAndDropHelper
                val create = extra as ImageView
                val dropY = moveViewCoroutine.dropY
                val dropX = moveViewCoroutine.dropX
                PadConnectLog.logDebug("DragAndDropHelper", "imitateDragAndDrop x = -100.0 y = " + dropY + " x1 = " + dropX + " y1 = " + dropY)
                // The trailing null is passed as-is; payload is handed on uncast.
                val moveCoroutine = MoveViewCoroutine(-100.0f, dropY, moveViewCoroutine, payload, create, dropX, dropY, null)

                // The move runs in the helper's workScope, so run returns before it finishes.
                moveViewCoroutine.workScope.launch(block = moveCoroutine)
            }
            6 -> {
                val adaptiveActivityMenu = target as FloatingWindowHelper
                // payload decides whether the full-screen switch is clickable and whether it is
                // shown at alpha 1.0 or dimmed to 0.3. extra decides whether it is visible.
                val animateMoveTo = payload as BooleanRef
                val intent = extra as BooleanRef
                // Each step looks the view up again. A null toolbar or a missing view skips that
                // step without error.
                adaptiveActivityMenu.topToolBar?.findViewById<ImageView>(ViewIds.iv_window_full_screen_switch)?.isClickable = animateMoveTo.element
                adaptiveActivityMenu.topToolBar?.findViewById<ImageView>(ViewIds.iv_window_full_screen_switch)?.alpha = if (animateMoveTo.element) 1.0f else 0.3f
                // INVISIBLE keeps the switch's layout space while hiding it.
                adaptiveActivityMenu.topToolBar?.findViewById<ImageView>(ViewIds.iv_window_full_screen_switch)?.visibility = if (intent.element) View.VISIBLE else View.INVISIBLE
                // Clearing the pending task after the update marks this refresh as done on the
                // helper.
                adaptiveActivityMenu.pendingRefreshTask = null
            }
        }
    }
}
