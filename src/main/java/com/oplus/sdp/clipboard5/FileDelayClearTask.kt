/*
 * After a one-minute delay, deletes clipboard files and clipboard shared preferences through the
 * given ClipboardClearUtil. If ClipboardFileManager reports a transfer in progress at that moment,
 * it calls delayClearFiles instead. The scope argument is unused.
 */
package com.oplus.sdp.clipboard5

import com.oplus.padconnect.icdf.clipboard.provider.ClipboardFileManager
import com.oplus.padconnect.icdf.clipboard.util.ClipboardClearUtil
import com.oplus.sdp.dialog2.PadConnectLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class FileDelayClearTask(private val clipboardClearUtil: ClipboardClearUtil) : suspend (CoroutineScope) -> Unit {
    /**
     * 延迟清除剪贴板文件
     *
     */
    override suspend fun invoke(scope: CoroutineScope) {
        delay(60000) // 延迟清除剪贴板，清除延迟的间隔时间
        if (ClipboardFileManager.getInstance().isTransferring()) {
            PadConnectLog.logWarning(TAG, "delayClearFiles: delay execute")
            // On this path neither clearClipFiles nor clearClipSharedPreferences runs, and what
            // happens next is left to delayClearFiles.
            clipboardClearUtil.delayClearFiles()
        } else {
            PadConnectLog.logInfo(TAG, "delayClearFiles: execute")
            clipboardClearUtil.clearClipFiles()
            // Runs only after clearClipFiles returns normally.
            clipboardClearUtil.clearClipSharedPreferences()
        }
    }

    companion object {
        private const val TAG = "ClipboardClearUtil"
    }
}
