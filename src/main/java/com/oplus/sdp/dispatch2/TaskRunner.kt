package com.oplus.sdp.dispatch2

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.garberex.appcompat.button.COUIButton
import com.customer.feedback.sdk.activity.FeedbackActivity
import com.customer.feedback.sdk.feedbacka
import com.heytap.accessory.BaseSocket
import com.heytap.accessory.bean.PeerAgent
import com.oplus.sdp.ai.BooleanRef
import com.oplus.sdp.dialog2.PadConnectLog
import com.oplus.sdp.deviceutil.DeviceUtil
import com.oplus.sdp.floatwindow.DragAndDropHelper
import com.oplus.sdp.floatwindow.FloatingWindowHelper
import com.oplus.sdp.floatwindow.MoveViewCoroutine
import com.oplus.sdp.insets.FeedbackPresenter
import com.oplus.sdp.insets.FeedbackUtil
import com.oplus.sdp.keymanager2.AuthenticationProtectionKeyManager
import com.oplus.sdp.notification.ViewIds
import com.oplus.sdp.notification.ViewUtils2
import com.oplus.sdp.work.WorkItem
import com.oplus.statistics.data.CommonBean
import com.oplus.statistics.strategy.ChattyEventTracker
import com.oplus.tbl.exoplayer2.Format
import com.oplus.tbl.exoplayer2.audio.AudioRendererEventListener
import com.oplus.tbl.exoplayer2.decoder.DecoderReuseEvaluation
import com.oplus.tbl.exoplayer2.drm.DrmSessionEventListener
import com.oplus.tbl.exoplayer2.source.MediaLoadData
import com.oplus.tbl.exoplayer2.source.MediaSourceEventListener
import com.oplus.tbl.exoplayer2.video.VideoRendererEventListener
import kotlinx.coroutines.launch
import java.util.concurrent.ThreadPoolExecutor

/**
 * Runs one of several deferred actions; [taskType] selects the action and
 * [target], [payload] and [extra] carry its arguments.
 */
class TaskRunner (val target: Any, val taskType: Int, val payload: Any, val extra: Any) : Runnable {

    override fun run() {
        // Any taskType outside 0..11, negatives included, takes the last branch, which expects a
        // FeedbackPresenter target. A wrong argument type in any branch throws ClassCastException
        // from run.
        when (taskType) {
            0 -> with(target as AuthenticationProtectionKeyManager) {
                val shiftableActionFacade = payload as ViewUtils2
                val productRegionManager = extra as ThreadPoolExecutor
                try {
                    // A null loader is turned into an exception so that it goes through the same
                    // catch path as any other load failure.
                    val coroutineRenderer = DeviceUtil.getEmojiFontLoader(context) ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val emojiCompatImpl = coroutineRenderer.impl as EmojiCompatImpl
                    // The executor is set on the impl, under its lock, before load is called, so
                    // the load never starts without it.
                    synchronized(emojiCompatImpl.lock) {
                        emojiCompatImpl.executor = productRegionManager
                    }
                    coroutineRenderer.impl.load(FontLoadListener(shiftableActionFacade, productRegionManager))
                } catch (e: Throwable) {
                    // Every failure lands here, including a device with no font loader. The
                    // payload is told through onError and the executor is shut down, so no threads
                    // are left running for a load that never started.
                    shiftableActionFacade.onError(e)
                    productRegionManager.shutdown()
                }
            }

            1 -> {
                // The cast runs first, so a target that is not a WorkItem fails with
                // ClassCastException rather than NullPointerException.
                target as WorkItem
                // this action has nothing left to run and always fails
                throw NullPointerException()
            }
            2 -> {
                val tvSetText = target as COUIButton
                val setupPluginsInfo = payload as CharSequence
                val kdProtectorInitDcc = extra as TextView.BufferType
                tvSetText.setText(setupPluginsInfo, kdProtectorInitDcc)
            }
            3 -> {
                val initKmsImpl = target as Context
                val stringArg = payload as String
                val gotoFeedbackActivity = extra as feedbacka.feedbackb
                feedbacka.feedbacka(initKmsImpl, stringArg, gotoFeedbackActivity)
            }
            4 -> {
                val onConnectionFailure = target as BaseSocket
                val receiveDataFromClientTrackpad = payload as String
                val socketEou = extra as PeerAgent
                BaseSocket.b(onConnectionFailure, receiveDataFromClientTrackpad, socketEou)
            }
            5 -> {
                val moveViewCoroutine = target as DragAndDropHelper
                val create = extra as ImageView
                val dropY = moveViewCoroutine.dropY
                val dropX = moveViewCoroutine.dropX
                // The log text hard-codes the start x of -100.0 that is passed on the next line,
                // so keep the two in step. dropY is passed as both the start and the end y, so the
                // move is only horizontal, from x = -100 to dropX.
                PadConnectLog.logDebug("DragAndDropHelper", "imitateDragAndDrop x = -100.0 y = " + dropY + " x1 = " + dropX + " y1 = " + dropY)
                val moveCoroutine = MoveViewCoroutine(-100.0f, dropY, moveViewCoroutine, payload, create, dropX, dropY, null)

                // The move runs in the helper's workScope, so cancelling that scope also stops the
                // move.
                moveViewCoroutine.workScope.launch(block = moveCoroutine)
            }
            6 -> {
                val adaptiveActivityMenu = target as FloatingWindowHelper
                val animateMoveTo = payload as BooleanRef
                val intent = extra as BooleanRef
                // When topToolBar is null, all three updates do nothing. The first flag sets both
                // clickability and alpha, so a disabled switch is dimmed to 0.3.
                adaptiveActivityMenu.topToolBar?.findViewById<ImageView>(ViewIds.iv_window_full_screen_switch)?.isClickable = animateMoveTo.element
                adaptiveActivityMenu.topToolBar?.findViewById<ImageView>(ViewIds.iv_window_full_screen_switch)?.alpha = if (animateMoveTo.element) 1.0f else 0.3f
                // INVISIBLE, not GONE, keeps the switch's space in the toolbar layout.
                adaptiveActivityMenu.topToolBar?.findViewById<ImageView>(ViewIds.iv_window_full_screen_switch)?.visibility = if (intent.element) View.VISIBLE else View.INVISIBLE
                // This is cleared even when the toolbar is missing, so the pending refresh is
                // always released once this task has run.
                adaptiveActivityMenu.runablePendingRefresh = null
            }
            7 -> {
                val setAccessPermission = target as ChattyEventTracker
                val adaptationStates = payload as Context
                val inputEventReceiverFactory = extra as CommonBean
                ChattyEventTracker.b(setAccessPermission, adaptationStates, inputEventReceiverFactory)
            }
            8 -> {
                val onMotionEnabled = target as AudioRendererEventListener.EventDispatcher
                val format = payload as Format
                val pkgGson = extra as DecoderReuseEvaluation
                AudioRendererEventListener.EventDispatcher.g(onMotionEnabled, format, pkgGson)
            }
            9 -> {
                val addBaid = target as DrmSessionEventListener.EventDispatcher
                val setKdGuards = payload as DrmSessionEventListener
                val setKdProtectorProtectedProcess = extra as Exception
                DrmSessionEventListener.EventDispatcher.c(addBaid, setKdGuards, setKdProtectorProtectedProcess)
            }
            10 -> {
                val setKdProtectorEnable = target as MediaSourceEventListener.EventDispatcher
                val arrayMetadata = payload as MediaSourceEventListener
                val artworkManager = extra as MediaLoadData
                MediaSourceEventListener.EventDispatcher.c(setKdProtectorEnable, arrayMetadata, artworkManager)
            }
            11 -> {
                val audioFrame = target as VideoRendererEventListener.EventDispatcher
                val publicKey = payload as Format
                val viewToImage = extra as DecoderReuseEvaluation
                VideoRendererEventListener.EventDispatcher.g(audioFrame, publicKey, viewToImage)
            }
            else -> with(target as FeedbackPresenter) {
                (payload as FeedbackActivity).setStatusBarAndNav(
                    FeedbackUtil.getBarMode(),
                    extra as ArrayList<String>,
                    config)
            }
        }
    }
}
