/*
 * Clears clipboard data kept by the app and schedules delayed clean-up tasks.
 * clearClipSharedPreferences and clearClipFiles wipe the clipboard preference file and the regular
 * files in the clip folder under the app's files directory. Each of the three delay functions
 * keeps one Job per kind and cancels an earlier active one. It then launches a new IO coroutine
 * that builds the matching delay task, and two of those tasks receive this instance. disconnectP2p
 * drops the P2P link only when the connection state allows it.
 */
package com.oplus.padconnect.icdf.clipboard.util

import com.oplus.sdp.link.LinkManager
import android.content.Context
import android.content.SharedPreferences
import com.oplus.padconnect.PadConnectApplication
import com.oplus.padconnect.icdf.fileservice.ReceiveFileFromPhoneManager
import com.oplus.padconnect.service.SynergyService
import com.oplus.sdp.clipboard5.ClipboardDelayClearTask
import com.oplus.sdp.clipboard5.FileDelayClearTask
import com.oplus.sdp.clipboard5.P2pDelayDisconnectTask
import com.oplus.sdp.databus.LinkManagerHolder
import com.oplus.sdp.dialog2.ConnectPadState
import com.oplus.sdp.dialog2.PadConnectLog
import com.oplus.sdp.tracking.HashUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ClipboardClearUtil {

    /**
     * Latest job of each kind, replaced on every call to the matching delay function.
     */
    private var clearClipboardJob: Job? = null
    private var clearFilesJob: Job? = null
    private var disconnectP2pJob: Job? = null

    /**
     * Removes every key in sp_clipboard; apply() writes to disk asynchronously, so the file may
     * still hold old values briefly.
     */
    fun clearClipSharedPreferences() {
        PadConnectLog.logInfo(TAG, "clearClipSharedPreferences")
        val sharedPreferences: SharedPreferences = PadConnectApplication.instance
            .getSharedPreferences(CLIPBOARD_SP_NAME, Context.MODE_PRIVATE)
        sharedPreferences.edit().apply {
            clear()
            apply()
        }
    }

    /**
     * Deletes only regular files directly inside the clip folder and leaves subfolders in place. A
     * missing folder or a null listFiles result ends the call quietly. A SecurityException on one
     * file is logged and the loop moves on to the next.
     */
    fun clearClipFiles() {
        val context = PadConnectApplication.instance
        val filesDirPath = context.filesDir.path
        val filesDir = File(HashUtils.concat(filesDirPath, CHILD_DIRECTORY))
        if (!filesDir.exists() || !filesDir.isDirectory) {
            PadConnectLog.logWarning(TAG, "clearClipFiles: directory dose not exist or is not directory, return")
            return
        }
        filesDir.listFiles()?.also {
            if (it.isNotEmpty()) {
                it.forEach { file ->
                    if (file.isFile) {
                        try {
                            val deleteFile = file.delete()
                            PadConnectLog.logInfo(TAG, "clearClipFiles: ${file.absolutePath}, $deleteFile")
                        } catch (e: SecurityException) {
                            PadConnectLog.logError(TAG, "clearClipFiles: e=${e.message}")
                        }
                    }
                }
            }
        }
    }

    /**
     * Cancelling first keeps at most one active clipboard task from this instance, and each call
     * starts a fresh one.
     */
    fun delayClearClipboard() {
        PadConnectLog.logInfo(TAG, "delayClearClipboard")
        clearClipboardJob?.let {
            if (it.isActive) {
                it.cancel()
            }
        }
        clearClipboardJob = CoroutineScope(Dispatchers.IO).launch {
            ClipboardDelayClearTask()
        }
    }

    fun delayClearFiles() {
        clearFilesJob?.let {
            if (it.isActive) {
                it.cancel()
            }
        }
        clearFilesJob = CoroutineScope(Dispatchers.IO).launch {
            FileDelayClearTask(this@ClipboardClearUtil)
        }
    }

    fun delayDisconnectP2p() {
        disconnectP2pJob?.let {
            if (it.isActive) {
                it.cancel()
            }
        }
        disconnectP2pJob = CoroutineScope(Dispatchers.IO).launch {
            P2pDelayDisconnectTask(this@ClipboardClearUtil)
        }
    }

    /**
     * All five checks must pass: senseless mode not allowed, P2P connected, no casting, no cast
     * stop pending and no material flow in progress; otherwise only a warning is logged.
     */
    fun disconnectP2p() {
        if (!ConnectPadState.isSenselessAllowed() && ConnectPadState.p2pConnected &&
            !ConnectPadState.isCasting() && !SynergyService.isPendingCastStop &&
            !ReceiveFileFromPhoneManager.getInstance().isMaterialFlow
        ) {
            PadConnectLog.logInfo(TAG, "disconnectP2p")
            LinkManagerHolder.linkManagerInstance.disConnectP2p()
        } else {
            PadConnectLog.logWarning(
                TAG,
                "disconnectP2p: not meet the conditions"
            )
        }
    }

    companion object {
        private const val TAG = "ClipboardClearUtil"

        private const val CLIPBOARD_SP_NAME = "sp_clipboard"
        private const val CHILD_DIRECTORY = "/clip"

        /**
         * 1000 * 60L is 60,000 ms, one minute; the P2P delay below is 3,000 ms.
         */
        private const val CLEAR_CLIPBOARD_DELAY_TIME = 1000 * 60L
        private const val DISCONNECT_P2P_DELAY_TIME = 1000 * 3L

        @JvmStatic
        val instance: ClipboardClearUtil by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ClipboardClearUtil()
        }
    }
}
