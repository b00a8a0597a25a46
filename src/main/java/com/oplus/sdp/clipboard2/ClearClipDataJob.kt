package com.oplus.sdp.clipboard2

import android.content.ClipboardManager
import android.content.Context
import com.oplus.padconnect.PadConnectApplication
import com.oplus.padconnect.icdf.clipboard.consumer.DelayClearClipDataUtil
import com.oplus.sdp.dialog2.ConnectPadUtil
import com.oplus.sdp.dialog2.PadConnectLog
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Job of DelayClearClipDataUtil.delayOneMinute: after one minute the clipboard is cleared, but
 * only if it still holds the data captured when the job was scheduled. isJobAlive is true while
 * the job waits, so a newer call can cancel it.
 */
class ClearClipDataJob(
    private val util: DelayClearClipDataUtil,
    private val oldClipBoardData: ByteArray?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        util.isJobAlive = true
        try {
            delay(60000)
            val clipboardManager =
                PadConnectApplication.f.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            if (oldClipBoardData.contentEquals(ConnectPadUtil.getClipboardData())) {
                PadConnectLog.logInfo(DelayClearClipDataUtil.TAG, "clear clip data")
                clipboardManager.clearPrimaryClip()
            } else {
                PadConnectLog.logWarning(DelayClearClipDataUtil.TAG, "clip data changed, not clear")
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            PadConnectLog.logError(DelayClearClipDataUtil.TAG, "clear clip data failed: ${e.message}")
        } finally {
            util.isJobAlive = false
        }
    }
}
