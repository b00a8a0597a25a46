/*
 * Starts a ClearClipDataJob coroutine that holds a snapshot of the current clipboard. If
 * isJobAlive is true, it cancels the previous job first.
 */
package com.oplus.padconnect.icdf.clipboard.consumer

import com.oplus.sdp.clipboard2.ClearClipDataJob
import com.oplus.sdp.dialog2.ConnectPadUtil
import com.oplus.sdp.dialog2.PadConnectLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * delay clear clip-board
 */
class DelayClearClipDataUtil {

    /**
     * This is a plain public field that this class only reads, so the cancel step depends on code
     * elsewhere setting it.
     */
    @JvmField
    var isJobAlive = false
    private var job: Job? = null

    /**
     * delay one minute
     */
    fun delayOneMinute() {
        PadConnectLog.logDebug(TAG, "delayOneMinute")
        if (isJobAlive) {
            job?.cancel()
            PadConnectLog.logDebug(TAG, "job cancel")
        }
        // The snapshot is taken before launch and handed to the job together with this instance.
        val oldClipBoardData = ConnectPadUtil.getClipboardData()
        val scope = CoroutineScope(Dispatchers.Default)
        job = scope.launch(block = ClearClipDataJob(this@DelayClearClipDataUtil, oldClipBoardData))
    }

    companion object {
        const val TAG = "DelayClearClipDataUtil"
    }

}
