/*
 * Serves requests for the content behind a clipboard URI: it grants provider access when needed,
 * then streams the content to a gRPC observer on a background coroutine. getUriContent rejects
 * empty URIs and asks grantPermission. On success it hands off to transferUriStream, which runs
 * UriStreamTransfer in an IO coroutine and records its Job in jobMap under the URI. jobMap is the
 * shared state: isTransferring reads it, clearJob drops one entry and cancelUriStream cancels and
 * drops all. Failures reach the observer through onError with one of the companion error codes.
 */
package com.oplus.padconnect.icdf.clipboard.uri

import android.net.Uri
import android.os.Build
import android.os.Bundle
import com.oplus.padconnect.PadConnectApplication
import com.oplus.sdp.animation.CompatHelper
import io.grpc.stub.StreamObserver
import com.oplus.sdp.blur.StringLogHelper
import com.oplus.sdp.dialog2.PadConnectLog
import com.oplus.sdp.uri.UriStreamTransfer
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UriReader {

    /**
     * Concurrent map so entries can be added, removed and read from different threads; a second
     * transfer of the same URI replaces the stored Job.
     */
    private val jobMap = ConcurrentHashMap<String, Job>()

    /**
     * Only forgets the job without cancelling it, so isTransferring turns false once the last
     * entry is gone.
     */
    fun clearJob(uri: String?) {
        PadConnectLog.logInfo(TAG, "clearJob: $uri")
        jobMap.remove(uri)
    }

    /**
     * Returns true at once for URIs outside the documentsreader authority. For that authority it
     * calls the provider's grantUriPermission method with a one-element list holding the URI. It
     * succeeds only if the returned list contains that same URI, so a missing client or a null
     * result counts as failure.
     */
    private fun grantPermission(uriString: String): Boolean {
        val uri = Uri.parse(uriString)
        if ("andes.oplus.documentsreader" != uri.authority) {
            PadConnectLog.logInfo(TAG, "no andes uri, not need grant permission")
            return true
        }
        val context = PadConnectApplication.instance
        val client = context.contentResolver
            .acquireContentProviderClient(Uri.parse("content://andes.oplus.documentsreader.copy_provider/"))
        val result = client?.let {
            val extra = Bundle().apply {
                putParcelableArrayList(GRANT_PERMISSION_LIST, arrayListOf(uri))
            }
            try {
                it.call(GRANT_PERMISSION_METHOD, "", extra)
            } finally {
                it.close()
            }
        }
        // From API 33 the result list is read through CompatHelper; older releases use the untyped
        // getParcelableArrayList on the result key.
        val list = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            result?.let { CompatHelper.getResultUris(it) }
        } else {
            result?.getParcelableArrayList<Uri>(GRANT_PERMISSION_RESULT)
        }
        return if (list?.contains(uri) == true) {
            PadConnectLog.logInfo(TAG, "grant permission success, uri=$uriString")
            true
        } else {
            PadConnectLog.logError(TAG, "grant permission failure, uri=$uriString")
            false
        }
    }

    private fun transferUriStream(uri: String, responseObserver: StreamObserver<*>) {
        PadConnectLog.logDebug(TAG, "transferUriStream: uri=$uri")
        // A fresh scope per call gives the job no parent, so it runs until it ends or
        // cancelUriStream cancels it.
        val job = CoroutineScope(Dispatchers.IO).launch {
            @Suppress("UNCHECKED_CAST")
            UriStreamTransfer(uri, responseObserver as StreamObserver<com.oplus.padconnect.Clipboard.UriContent>, this@UriReader).transfer(this)
        }
        jobMap[uri] = job
    }

    /**
     * Cancels every recorded job and empties the map, so isTransferring reads false afterwards.
     */
    fun cancelUriStream() {
        PadConnectLog.logWarning(TAG, "cancelUriStream")
        for (entry in jobMap.entries) {
            entry.value.cancel()
        }
        jobMap.clear()
    }

    /**
     * An empty URI fails with ERROR_CODE_EMPTY_URI and a refused grant with
     * ERROR_CODE_NO_PERMISSION; in both cases no job starts.
     */
    fun getUriContent(uriString: String, responseObserver: StreamObserver<*>) {
        if (uriString.isEmpty()) {
            PadConnectLog.logWarning(TAG, "getUriContent: uri is empty")
            responseObserver.onError(Throwable("ErrorCode=$ERROR_CODE_EMPTY_URI"))
            return
        }
        PadConnectLog.logDebug(TAG, "getUriContent: uri=$uriString")
        if (grantPermission(uriString)) {
            transferUriStream(uriString, responseObserver)
        } else {
            responseObserver.onError(Throwable("ErrorCode=$ERROR_CODE_NO_PERMISSION"))
        }
    }

    val isTransferring: Boolean
        get() {
            val isTransferEnabled = jobMap.isNotEmpty()
            StringLogHelper.logBoolMessage("isTransferring: ", isTransferEnabled, TAG)
            return isTransferEnabled
        }

    companion object {
        const val BUFFER_SIZE = 400 * 1024
        const val ERROR_CODE_SUCCESS = 0
        const val ERROR_CODE_NO_PERMISSION = 1
        const val ERROR_CODE_EMPTY_URI = 2
        const val ERROR_CODE_IOEXCEPTION = 3
        const val ERROR_CODE_CANCEL = 4
        const val ERROR_CODE_DISCONNECT = 5

        private const val TAG = "UriReader"
        private const val GRANT_PERMISSION_METHOD = "grantUriPermission"
        private const val GRANT_PERMISSION_LIST = "grant_uri_list"
        private const val GRANT_PERMISSION_RESULT = "result"

        val instance: UriReader by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { UriReader() }
    }
}
