/*
 * Runs one of several deferred tasks, chosen by an integer action code, against an untyped target,
 * an int argument x and an object argument y that each branch casts to the type it needs. Codes 0
 * to 3 and 5 forward x and y to an info callback, a message dispatcher, a popup submenu or a
 * listener set. Code 4 puts a floating window into drag mode: it clears the texture view's drag
 * handling, sets the file-count icon, classifies the foreground activity and starts a system drag
 * with a full-screen drop layer. Any other code connects a UIBC socket with retries and reports
 * the resulting state.
 */
package com.oplus.sdp.task

import android.content.ClipData
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.TextureView
import android.view.View
import android.view.WindowManager
import androidx.cardview.widget.CardView
import com.oplus.padconnect.cast.ui.DragFileMovingView
import com.oplus.padconnect.icdf.fileservice.consumer.DragFileServiceConsumerImpl
import com.oplus.padconnect.icdf.fileservice.thirdapp.rus.PadConnectRUSDataManager
import com.oplus.sdp.blur.StringLogHelper
import com.oplus.sdp.drag.DragCallback
import com.oplus.sdp.dialog2.PadConnectLog
import com.oplus.sdp.dialog2.SystemUtils
import com.oplus.sdp.task4.DispatchRunnable
import com.oplus.sdp.floatwindow.DragFileHelper
import com.oplus.sdp.floatwindow.DragFileInWindowHelper
import com.oplus.sdp.floatwindow.DragFileShadowBuilder
import com.oplus.sdp.floatwindow.DragListener
import com.oplus.sdp.floatwindow.DragViewType
import com.oplus.sdp.floatwindow.FloatingWindowHelper
import com.oplus.sdp.message.MessageDispatcher
import com.oplus.sdp.message.MessageDispatcherHolder
import com.oplus.sdp.popup.ItemClickHandler
import com.oplus.sdp.popup.PopupListWindow
import androidx.core.view.ViewCompat
import com.oplus.sdp.network.AnimationCache
import com.oplus.sdp.uibc.UibcSession
import com.oplus.tbl.exoplayer2.util.ListenerSet
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.jvm.internal.Ref

/**
 * Runs one of several deferred actions, selected by [action], on [target].
 */
public class ActionRunnable : Runnable {
    /**
     * The two constructors differ only in the order of y and x, so callers may pass either order;
     * both set the same four fields.
     */
    public constructor(target: Any, x: Int, y: Any, action: Int) {
        this.action = action
        this.target = target
        this.x = x
        this.y = y
    }

    public constructor(target: Any, y: Any, x: Int, action: Int) {
        this.action = action
        this.target = target
        this.y = y
        this.x = x
    }

    /**
     * If the target or y does not have the type the chosen code expects, the cast at the start of
     * that branch throws ClassCastException.
     */
    override fun run() {
        when (action) {
            0 -> {
                // These bare casts smart-cast target and y for the rest of the branch, so no
                // further casts are needed.
                target as AnimationCache
                y as Bundle
                (target.delegate as ClientSession).sinkConfig.onInfo(x, y)
            }

            1 -> {
                target as MessageDispatcherHolder
                target.dispatcher.dispatch(x, y)
            }

            2 -> {
                target as MessageDispatcher
                target.dispatch(x, y)
            }

            3 -> {
                target as ItemClickHandler
                y as View
                // y is the anchor view and x is passed as the third argument of showSubMenu.
                PopupListWindow.showSubMenu(target.popup, y, x)
            }

            4 -> {
                val helper: FloatingWindowHelper = target as FloatingWindowHelper
                val dragCallback: DragCallback = y as DragCallback
                // busyFlag records whether drag mode was entered: it is set true on the main path
                // and false when the preconditions fail.
                val dragModeEntered = helper.busyFlag
                // Drag mode needs a window that is not closing, is tagged "float_window_normal"
                // and has both its card view and its drag view; otherwise the else branch leaves
                // drag mode.
                if (!helper.isClosing && "float_window_normal" == helper.config.floatTag &&
                    helper.cardView != null && helper.dragView != null
                ) {
                    dragModeEntered.set(true)
                    val textureView: TextureView? = helper.textureView
                    if (textureView != null) {
                        PadConnectLog.logDebug("FloatingWindowHelper", "onDrag event removeDragContentListener")
                        // Removes both the content receiver and the drag listener from the texture
                        // view before it becomes the drag source.
                        ViewCompat.setOnReceiveContentListener(textureView, null, null)
                    }
                    helper.textureView?.setOnDragListener(null)
                    val movingView: DragFileMovingView? = helper.dragView
                    // In this branch x is the number of files being dragged, and it sets the
                    // moving view's icon.
                    val fileNum = x
                    movingView?.setIcon(fileNum)
                    StringLogHelper.logIntMessage("enterDragMode Icon fileNum = ", fileNum, "FloatingWindowHelper")
                    val inWindowHelper: DragFileInWindowHelper? = helper.windowHolder
                    if (inWindowHelper != null) {
                        val cardView: CardView = helper.cardView!!
                        val params: WindowManager.LayoutParams = helper.params
                        inWindowHelper.dragging = false
                        // dropped is a mutable flag shared with the DragListener, so the listener
                        // can record a drop while the drag runs.
                        val dropped = Ref.BooleanRef()
                        val dragLayer: View = inWindowHelper.dragTargetFullScreenView
                        dragLayer.setOnDragListener(DragListener(inWindowHelper, dropped, fileNum, params, cardView))
                        val shadowView: DragFileMovingView = helper.dragView!!
                        val callback = helper.onMenuListener
                        PadConnectLog.logDebug("DragFileInWindowHelper", "startDrag")
                        inWindowHelper.notifyCallbacks = dragCallback
                        inWindowHelper.floatWindowCallback = callback
                        // The drag shadow is drawn from the same moving view whose icon was just
                        // set.
                        inWindowHelper.dragTracker = DragFileShadowBuilder(shadowView)
                        val context: Context = inWindowHelper.context
                        val activityName = SystemUtils.getTopActivity(context)
                        PadConnectLog.logDebug("DragFileInWindowHelper", "getCurrentAppType")
                        // Picks the drag view type from the app that is currently in front
                        val viewType: DragViewType
                        // An empty or null activity name skips every list and gives DEFAULT_VIEW.
                        // Otherwise the first list that contains the name wins, so an activity on
                        // two lists gets the earlier type. The WPS type can also match through
                        // isWPSDoc.
                        if (!TextUtils.isEmpty(activityName)) {
                            PadConnectLog.logInfo("DragFileInWindowHelper", "activityName: $activityName")
                            viewType = if (PadConnectRUSDataManager.getActivityWXList().contains(activityName)) {
                                DragViewType.WECHAT_VIEW
                            } else if (PadConnectRUSDataManager.getActivityQQList().contains(activityName)) {
                                DragViewType.QQ_VIEW
                            } else if (PadConnectRUSDataManager.getActivityFacebookList().contains(activityName)) {
                                DragViewType.FACEBOOK_VIEW
                            } else if (PadConnectRUSDataManager.getActivityWhatsAppList().contains(activityName)) {
                                DragViewType.WHATSAPP_VIEW
                            } else if (PadConnectRUSDataManager.getActivityViberList().contains(activityName)) {
                                DragViewType.VIBER_VIEW
                            } else if (PadConnectRUSDataManager.getActivityLineList().contains(activityName)) {
                                DragViewType.LINE_VIEW
                            } else if (PadConnectRUSDataManager.getActivityWeWorkList().contains(activityName)) {
                                DragViewType.WEWORK_VIEW
                            } else if (PadConnectRUSDataManager.getActivityEmailList().contains(activityName)) {
                                DragViewType.EMAIL_VIEW
                            } else if (PadConnectRUSDataManager.getActivityGmailList().contains(activityName)) {
                                DragViewType.GMAIL_VIEW
                            } else if (PadConnectRUSDataManager.getActivityWPSList().contains(activityName) ||
                                DragFileServiceConsumerImpl.isWPSDoc(activityName)
                            ) {
                                DragViewType.WPS_VIEW
                            } else if (PadConnectRUSDataManager.getActivityMS365List().contains(activityName)) {
                                DragViewType.MS365_VIEW
                            } else {
                                DragViewType.DEFAULT_VIEW
                            }
                        } else {
                            viewType = DragViewType.DEFAULT_VIEW
                        }
                        inWindowHelper.viewState = viewType
                        val item = ClipData.Item("phoneToPadModeFlag")
                        // The clip has a fixed plain-text label and item, so the drag carries only
                        // this marker and no file data.
                        inWindowHelper.clipData = ClipData("phoneToPadModeFlag", arrayOf("text/plain"), item)
                        PadConnectLog.logDebug("FloatingWindowHelper", "enterDragMode ")
                        val isDragging = helper.animatingFlag
                        // animatingFlag keeps a second system drag from starting: the drag starts
                        // only while the flag is false, and the flag is set true afterwards.
                        if (!isDragging.get()) {
                            PadConnectLog.logInfo("DragFileInWindowHelper", "exitDragFileToPhoneMode")
                            val phoneToPadHandler: DragFileHelper? = inWindowHelper.dropTargetView
                            if (phoneToPadHandler != null) {
                                // A phone-to-pad transfer still held by the drop target is
                                // cancelled before the new drag starts.
                                phoneToPadHandler.cancelTransFile()
                                PadConnectLog.logInfo("DragFileInWindowHelper", "PhoneToPad abnormalExit")
                            }
                            val dragSource = helper.textureView as View
                            dragSource.startDragAndDrop(
                                inWindowHelper.clipData,
                                inWindowHelper.dragTracker,
                                null,
                                inWindowHelper.windowFlags
                            )
                            // getAndSet lets only the first caller add the drop layer window. A
                            // DispatchRunnable with code 4 is then posted on the main looper to
                            // run 200 ms later.
                            if (!inWindowHelper.dragModeActive.getAndSet(true)) {
                                inWindowHelper.windowManager.addView(dragLayer, inWindowHelper.dragWindowParams)
                                Handler(context.mainLooper).postDelayed(DispatchRunnable(inWindowHelper, 4), 200L)
                            }
                            isDragging.set(true)
                            PadConnectLog.logInfo("FloatingWindowHelper", "LongPressEvent")
                        }
                    }
                    SystemClock.elapsedRealtime()
                } else {
                    // On the failure path busyFlag is cleared, and the window holder, if present,
                    // is asked to leave drag mode.
                    dragModeEntered.set(false)
                    helper.windowHolder?.exitDragMode()
                    PadConnectLog.logError("FloatingWindowHelper", "enterDragMode error")
                }
            }

            5 -> {
                target as CopyOnWriteArraySet<Any?>
                y as ListenerSet.Event<Any?>
                ListenerSet.b(target, x, y)
            }

            else -> {
                // Any code other than 0 to 5 is a UIBC connect request: y is the host string and x
                // the port.
                target as UibcSession
                val ip: String = y as String
                val port = x
                // State 2 is written while connecting; the end of the branch writes 1 on success
                // or 3 on failure under the same lock.
                synchronized(target.connectionState) {
                    target.connectionState.set(2)
                }

                var connected = false
                // When enabled is already true, the connection steps are skipped and the session
                // is reported as connected.
                if (!target.enabled) {
                    // An existing socket is closed and cleared first. If close throws, the old
                    // socket stays in the field and the error is only logged.
                    val oldSocket: Socket? = target.socket
                    if (oldSocket != null) {
                        try {
                            target.outputStream = null
                            oldSocket.close()
                            target.socket = null
                        } catch (e2: IOException) {
                            val sb = StringBuilder("start catch ")
                            sb.append(e2)
                            Log.e("UibcSession", sb.toString())
                        }
                    }
                    // Up to five connection attempts, 500 ms apart
                    for (attempt in 5 downTo 1) {
                        try {
                            val socket = Socket()
                            target.socket = socket
                            // Linger on with a zero timeout makes close drop the connection at
                            // once instead of waiting to send unsent data.
                            socket.setSoLinger(true, 0)
                            Log.i("UibcSession", "try to connect uibc server [$attempt]")
                            val inetSocketAddress = InetSocketAddress(ip, port)
                            val socket2: Socket? = target.socket
                            // Each connect waits at most 5000 ms, so five failed attempts with
                            // their pauses take up to about 5 × 5.5 s = 27.5 s.
                            socket2?.connect(inetSocketAddress, 5000)
                            val socket3: Socket? = target.socket
                            target.outputStream = socket3?.getOutputStream()
                            val socket4: Socket? = target.socket
                            if (socket4 != null && socket4.isConnected()) {
                                break
                            }
                            target.socket?.close()
                            target.socket = null
                        } catch (e3: IOException) {
                            Log.e(
                                "UibcSession",
                                "start catch $e3"
                            )
                            try {
                                target.socket?.close()
                            } catch (e4: IOException) {
                                e4.printStackTrace()
                            }
                            target.socket = null
                        }
                        try {
                            // This pause also runs after the fifth failed attempt, before the
                            // result is checked.
                            Thread.sleep(500L)
                        } catch (e5: InterruptedException) {
                            e5.printStackTrace()
                        }
                    }
                    val socketCheck :Socket? = target.socket
                    // Success is judged only by the socket left in the field after the loop.
                    connected = if(socketCheck != null ) socketCheck.isConnected  else false
                } else {
                    connected = true
                }
                synchronized(target.connectionState) {
                    val newState: Int
                    if (connected) {
                        Log.i("UibcSession", "uibc connect success")
                        target.connectionState.set(1)
                        newState = 1
                    } else {
                        Log.i("UibcSession", "uibc connect failed")
                        target.connectionState.set(3)
                        newState = 3
                        // On failure the socket and output stream fields are cleared along with
                        // the state change.
                        target.socket = null
                        target.outputStream = null
                    }
                    // The listener is called inside the lock, so the state it is given matches
                    // connectionState at that moment.
                    val listener = target.sink
                    listener.onUibcState(newState)
                }
            }
        }
    }

    /**
     * Selects the branch in run: codes 0 to 5 name specific tasks, and any other value connects.
     */
    val action: Int
    val target: Any
    /**
     * The int argument of the chosen call: in branch 4 it is the file count, and in the default
     * branch the port.
     */
    val x: Int
    /**
     * Cast per branch to a Bundle, a View, a DragCallback, a listener event or a host string;
     * branches 1 and 2 pass it on uncast.
     */
    val y: Any
}
