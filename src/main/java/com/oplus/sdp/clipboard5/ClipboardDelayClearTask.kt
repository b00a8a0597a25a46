/*
 * Clears the system clipboard one minute after it starts, but only if the clip is still the one
 * present at the start. The CoroutineScope argument is never used, so cancelling the coroutine
 * that runs this during the delay skips the clear.
 */
package com.oplus.sdp.clipboard5

import android.content.ClipboardManager
import android.content.Context
import com.oplus.padconnect.PadConnectApplication
import com.oplus.padconnect.icdf.clipboard.util.ClipBoardUtil
import com.oplus.sdp.dialog2.PadConnectLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ClipboardDelayClearTask : suspend (CoroutineScope) -> Unit {
    /**
     * 延迟清除剪贴板数据
     *
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val application = PadConnectApplication.f
        val clipboardManager = application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Snapshot taken before the wait, so a clip copied during the minute is not wiped.
        val originClip = clipboardManager.primaryClip
        delay(60000) // 延迟清除剪贴板，清除延迟的间隔时间
        val laterGetClip = clipboardManager.primaryClip
        // Any difference reported by compareClipData leaves the clipboard untouched, and only a
        // warning is logged.
        if (ClipBoardUtil.compareClipData(originClip, laterGetClip)) {
            PadConnectLog.logInfo(TAG, "delayClearClipboard: same, clear")
            clipboardManager.clearPrimaryClip()
        } else {
            PadConnectLog.logWarning(TAG, "delayClearClipboard: different, not clear")
        }
    }

    companion object {
        private const val TAG = "ClipboardClearUtil"
    }
}
