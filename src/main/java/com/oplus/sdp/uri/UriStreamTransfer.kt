/*
 * Streams the bytes behind a content URI to a gRPC client as a series of UriContent messages.
 * transfer reads through the application's content resolver in chunks and sends each one with
 * error code 0. It ends with onCompleted, or with onError carrying an ErrorCode string chosen by
 * cancellation or exception type. On every path it has the UriReader clear the job for this URI
 * and closes the streams.
 */
package com.oplus.sdp.uri

import io.grpc.stub.StreamObserver
import android.net.Uri
import android.os.RemoteException
import com.google.protobuf.ByteString
import com.oplus.padconnect.Clipboard
import com.oplus.padconnect.PadConnectApplication
import com.oplus.padconnect.icdf.clipboard.uri.UriReader
import com.oplus.sdp.dialog2.PadConnectLog
import io.grpc.StatusRuntimeException
import java.io.BufferedInputStream
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class UriStreamTransfer(
    private val uriString: String,
    private val responseObserver: StreamObserver<Clipboard.UriContent>,
    private val reader: UriReader
) {

    /**
     * Blocking reads run on the calling thread, and the scope is only polled between chunks.
     * Exception types not caught below propagate after the finally block.
     */
    fun transfer(scope: CoroutineScope) {
        val context = PadConnectApplication.context
        val contentResolver = context.contentResolver
        val uri = Uri.parse(uriString)
        var inputStream: InputStream? = null
        var nis: BufferedInputStream? = null
        try {
            inputStream = contentResolver.openInputStream(uri)
            val bufferedStream = BufferedInputStream(inputStream)
            val buffer = ByteArray(BUFFER_SIZE)
            var len: Int
            // Each read yields at most BUFFER_SIZE bytes. A 1,000,000-byte file read in full-sized
            // chunks goes out as 409600, 409600 and 180800 bytes.
            while (bufferedStream.read(buffer).also { len = it } != -1) {
                // The check comes after a read and before sending, so on cancellation that chunk
                // is dropped and the client gets ErrorCode=4 instead of onCompleted.
                if (!scope.isActive) {
                    PadConnectLog.logWarning(TAG, "transferUriStream: cancelled already, break")
                    responseObserver.onError(Throwable("ErrorCode=4"))
                    break
                }
                val uriContent = Clipboard.UriContent.newBuilder()
                    .setErrorCode(0)
                    .setUri(uriString)
                    .setBuffer(ByteString.copyFrom(buffer, 0, len))
                    .build()
                responseObserver.onNext(uriContent)
            }
            // 缓冲流只有在读取完成后才交由 finally 关闭
            nis = bufferedStream
            // onCompleted is sent only while the scope is still active.
            if (scope.isActive) {
                responseObserver.onCompleted()
                PadConnectLog.logInfo(TAG, "transferUriStream: transfer completed, uri=$uriString")
            }
        } catch (e: IOException) {
            // IOException maps to ErrorCode=3, RemoteException and SecurityException to
            // ErrorCode=1, and gRPC status failures to ErrorCode=5.
            PadConnectLog.logError(TAG, "transferUriStream: read stream e=${e.message}, uri=$uriString")
            responseObserver.onError(Throwable("ErrorCode=3"))
        } catch (e: RemoteException) {
            PadConnectLog.logError(TAG, "transferUriStream: RemoteException=${e.message}, uri=$uriString")
            responseObserver.onError(Throwable("ErrorCode=1"))
        } catch (e: SecurityException) {
            PadConnectLog.logError(TAG, "transferUriStream: SecurityException=${e.message}, uri=$uriString")
            responseObserver.onError(Throwable("ErrorCode=1"))
        } catch (e: StatusRuntimeException) {
            PadConnectLog.logError(TAG, "transferUriStream: StatusRuntimeException=${e.message}, uri=$uriString")
            responseObserver.onError(Throwable("ErrorCode=5"))
        } finally {
            // Runs before the streams are closed, on success, on cancellation and on any error.
            reader.clearJob(uriString)
            try {
                inputStream?.close()
                nis?.close()
                PadConnectLog.logInfo(TAG, "transferUriStream: close stream")
            } catch (e: IOException) {
                PadConnectLog.logError(TAG, "transferUriStream: close stream e=${e.message}, uri=$uriString")
            }
        }
    }

    companion object {
        private const val TAG = "UriReader"
        /**
         * Chunk size in bytes, and the upper bound on each message's buffer length.
         */
        private const val BUFFER_SIZE = 409600
    }
}
