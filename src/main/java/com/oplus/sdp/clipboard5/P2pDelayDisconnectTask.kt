/*
 * Waits three seconds, then disconnects P2P through ClipboardClearUtil. If a URI read or a
 * clipboard file transfer is still running, it calls delayDisconnectP2p instead.
 */
package com.oplus.sdp.clipboard5

import com.oplus.padconnect.icdf.clipboard.provider.ClipboardFileManager
import com.oplus.padconnect.icdf.clipboard.uri.UriReader
import com.oplus.padconnect.icdf.clipboard.util.ClipboardClearUtil
import com.oplus.sdp.dialog2.PadConnectLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class P2pDelayDisconnectTask(private val clipboardClearUtil: ClipboardClearUtil) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(3000) //断开p2p，延迟时间
        // Either transfer being active is enough to hold off. The disconnect runs only when
        // UriReader and ClipboardFileManager both report idle at this instant.
        if (UriReader.instance.isTransferring || ClipboardFileManager.getInstance().isTransferring()) {
            PadConnectLog.logWarning(TAG, "delayDisconnectP2p: delay execute")
            clipboardClearUtil.delayDisconnectP2p()
        } else {
            PadConnectLog.logInfo(TAG, "delayDisconnectP2p: execute")
            clipboardClearUtil.disconnectP2p()
        }
    }

    companion object {
        private const val TAG = "ClipboardClearUtil"
    }
}
