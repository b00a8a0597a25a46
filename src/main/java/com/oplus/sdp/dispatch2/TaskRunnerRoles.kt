/*
 * Runs one action, picked by taskType, on three untyped fields. target, payload and extra are cast
 * to the types each kind expects, so a wrong argument throws ClassCastException only when run()
 * executes, not at construction. Kind 0 starts an emoji font load on a given executor, and kind 1
 * always throws. Kinds 3, 4 and 7 to 11 pass the three values straight to a static helper. Any
 * other number, including 2, 5 and 6, reaches the FeedbackPresenter branch.
 */
package com.oplus.sdp.dispatch2

import android.content.Context
import com.customer.feedback.sdk.activity.FeedbackActivity
import com.customer.feedback.sdk.feedbacka
import com.heytap.accessory.BaseSocket
import com.heytap.accessory.bean.PeerAgent
import com.oplus.sdp.dialog2.PadConnectLog
import com.oplus.sdp.deviceutil.DeviceUtil
import com.oplus.sdp.insets.FeedbackPresenter
import com.oplus.sdp.insets.FeedbackUtil
import com.oplus.sdp.keymanager2.AuthenticationProtectionKeyManager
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
import java.util.concurrent.ThreadPoolExecutor

/**
 * The library actions the shrinker merged into TaskRunner (emoji font loading, feedback SDK, accessory
 * socket, statistics and the media player fork's event dispatchers), on their renamed types; the player
 * fork and the SDKs are not served, so this file stays out of the build. TaskRunner keeps the app's kinds.
 */
class TaskRunnerRoles (val target: Any, val taskType: Int, val payload: Any, val extra: Any) : Runnable {

    override fun run() {
        // The unnumbered kinds have no branch of their own, so a kind like 5 does not fail here
        // but casts target to FeedbackPresenter in the else branch.
        when (taskType) {
            // with() makes the key manager the receiver, and its context is what the font loader
            // is looked up from.
            0 -> with(target as AuthenticationProtectionKeyManager) {
                val shiftableActionFacade = payload as ViewUtils2
                val productRegionManager = extra as ThreadPoolExecutor
                try {
                    // A device without a font provider throws here, so that case goes through the
                    // same catch as any failure in load.
                    val coroutineRenderer = DeviceUtil.getEmojiFontLoader(context) ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val emojiCompatImpl = coroutineRenderer.impl as EmojiCompatImpl
                    // The executor is assigned while holding the impl's own lock, and before load
                    // is called, so the load already sees the executor passed in as extra.
                    synchronized(emojiCompatImpl.lock) {
                        emojiCompatImpl.executor = productRegionManager
                    }
                    // The listener carries both the callback and the executor, so later load
                    // results can reach the callback and the executor is still at hand there.
                    coroutineRenderer.impl.load(FontLoadListener(shiftableActionFacade, productRegionManager))
                } catch (e: Throwable) {
                    // Any Throwable, including the missing-provider exception above, is reported
                    // to the callback, and the executor is shut down so it is not left idle.
                    shiftableActionFacade.onError(e)
                    productRegionManager.shutdown()
                }
            }

            1 -> {
                target as WorkItem
                // this action has nothing left to run and always fails
                throw NullPointerException()
            }
            3 -> {
                // target, payload and extra go to the helper below in that order: a Context, a
                // String and a feedbacka.feedbackb value.
                val initKmsImpl = target as Context
                val stringArg = payload as String
                val gotoFeedbackActivity = extra as feedbacka.feedbackb
                feedbacka.feedbacka(initKmsImpl, stringArg, gotoFeedbackActivity)
            }
            4 -> {
                val onConnectionFailure = target as BaseSocket
                val receiveDataFromClientTrackpad = payload as String
                val socketEou = extra as PeerAgent
                // The socket, the String and the peer agent are passed unchanged in the same order
                // as they were cast.
                BaseSocket.b(onConnectionFailure, receiveDataFromClientTrackpad, socketEou)
            }
            7 -> {
                val setAccessPermission = target as ChattyEventTracker
                val adaptationStates = payload as Context
                val inputEventReceiverFactory = extra as CommonBean
                // The tracker, a Context and a CommonBean are forwarded as they are.
                ChattyEventTracker.b(setAccessPermission, adaptationStates, inputEventReceiverFactory)
            }
            8 -> {
                val onMotionEnabled = target as AudioRendererEventListener.EventDispatcher
                val format = payload as Format
                val pkgGson = extra as DecoderReuseEvaluation
                // The audio and video kinds (8 and 11) take the same pair of values, a Format and
                // a DecoderReuseEvaluation, each on its own dispatcher type.
                AudioRendererEventListener.EventDispatcher.g(onMotionEnabled, format, pkgGson)
            }
            9 -> {
                val addBaid = target as DrmSessionEventListener.EventDispatcher
                val setKdGuards = payload as DrmSessionEventListener
                val setKdProtectorProtectedProcess = extra as Exception
                // The DRM kind forwards a listener and an Exception, and the media-source kind
                // below forwards a listener and a MediaLoadData.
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
