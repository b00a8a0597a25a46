/*
 * Routes messages to one of several kinds of target, using a mode fixed at construction. The
 * DialogInterface constructor sets mode 0 and holds the dialog weakly, and the fragment
 * constructor sets mode 2. Both bind to the calling thread's looper. The three-argument
 * constructor takes any target, looper and mode. handleMessage switches on mode and then on
 * msg.what, and it casts target to the type that mode expects, so a mismatched pair fails with
 * ClassCastException on the first handled message.
 */
package com.oplus.sdp.handler

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.preference.PreferenceScreen
import com.oplus.padconnect.icdf.fileservice.consumer.FileServiceConsumerImpl
import com.oplus.pantanal.seedling.intent.IIntentResultCallBack
import com.oplus.pantanal.seedling.util.Logger
import com.oplus.sdp.intent.IntentManager
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroupAdapter
import com.oplus.sdp.repeat.RepeatTaskHolder
import com.oplus.sdp.reporter.ResultReporter
import com.oplus.sdp.panic.ClassTags
import java.lang.ref.WeakReference

/**
 * Shared handler; [mode] selects how [target] is used:
 * 0 dialog buttons, 1 pending local broadcasts, 2 preference binding,
 * 3 repeating task, 4 file service messages, otherwise seedling intent results.
 */
class MessageHandler : Handler {

    val mode: Int
    /**
     * In mode 0 this is a WeakReference, not the dialog itself, so the handler does not keep the
     * dialog reachable.
     */
    val target: Any

    constructor(target: DialogInterface) : super() {
        this.mode = 0
        this.target = WeakReference(target)
    }

    constructor(target: PreferenceFragmentCompat) : super() {
        this.mode = 2
        this.target = target
    }

    constructor(target: Any, looper: Looper, mode: Int) : super(looper) {
        this.target = target
        this.mode = mode
    }

    override fun handleMessage(msg: Message) {
        when (mode) {
            0 -> {
                // -1, -2 and -3 are DialogInterface's BUTTON_POSITIVE, BUTTON_NEGATIVE and
                // BUTTON_NEUTRAL. msg.obj must be that button's listener, and it may receive null
                // if the dialog has already been collected.
                when (msg.what) {
                    -3, -2, -1 -> (msg.obj as DialogInterface.OnClickListener).onClick((target as WeakReference<DialogInterface>).get(), msg.what)
                    // This dismisses the dialog carried in msg.obj, not the weakly held target.
                    1 -> (msg.obj as DialogInterface).dismiss()
                    else -> {}
                }
                return
            }
            1 -> {
                // The served LocalBroadcastManager delivers its pending broadcasts on a handler of
                // its own, so no message of this mode needs handling here.
                super.handleMessage(msg)
                return
            }
            2 -> {
                // Only what 1 rebinds; onAttached runs after the new adapter is set.
                if (msg.what == 1) {
                    val fragment: PreferenceFragmentCompat = target as PreferenceFragmentCompat
                    val preferenceScreen: PreferenceScreen? = fragment.preferenceManager.preferenceScreen
                    if (preferenceScreen != null) {
                        // The adapter is rebuilt only when a screen exists; the fragment's own
                        // bind hook (protected in PreferenceFragmentCompat) is not reached from here.
                        fragment.listView.adapter = PreferenceGroupAdapter(preferenceScreen)
                        preferenceScreen.onAttached()
                    }
                }
                return
            }
            3 -> {
                super.handleMessage(msg)
                when (msg.what) {
                    1 -> ((target as RepeatTaskHolder).runnable as Runnable).run()
                    2 -> {
                        // what 2 runs the task and re-posts itself every 100 ms while the view
                        // stays enabled, so a view enabled for one second gives about ten runs.
                        // The loop ends at the first check that finds the view disabled.
                        if (((target as RepeatTaskHolder).view as View).isEnabled) {
                            ((target as RepeatTaskHolder).runnable as Runnable).run()
                            sendEmptyMessageDelayed(2, 100L)
                        }
                    }
                    else -> {}
                }
                return
            }
            4 -> {
                (target as FileServiceConsumerImpl).doHandlerMessage(msg)
                return
            }
            else -> {
                // Only what 0 carries a result; any other value is logged as an error and dropped.
                when (msg.what) {
                    0 -> {
                        val tag = ClassTags.getTag(msg.data, "106")
                        val data: Bundle = msg.data
                        val action: String? = data.getString("action", null)
                        val timestamp: Long = data.getLong("timestamp", 0L)
                        val flag: Int = data.getInt("flag", 0)
                        val intentManager: IntentManager = target as IntentManager
                        // The key combines action and timestamp, so a missing callback entry
                        // yields a null callBack, and that null is still passed to dispatchResult.
                        // A missing resultCode reads as 0.
                        val callbackKey = IntentManager.buildCallbackKey(data.getString("action"), timestamp)
                        val callBack: IIntentResultCallBack? = (IntentManager.callbacks as Map<String, IIntentResultCallBack?>).getOrDefault(callbackKey, null)
                        val resultCode: Int = data.getInt("resultCode")
                        Logger.i("SEEDLING_SUPPORT_SDK(3000002)", "createResultCallBackMessenger,call back to user.action=" + action + ",flag=" + flag)
                        IntentManager.dispatchResult(intentManager, resultCode, callbackKey, callBack, action, flag, timestamp)
                        ResultReporter.report(resultCode, flag, tag)
                    }
                    else -> {
                        Logger.e("SEEDLING_SUPPORT_SDK(3000002)", "createResultCallBackMessenger,current msg not supported,msg.what=" + msg.what)
                    }
                }
                return
            }
        }
    }
}
