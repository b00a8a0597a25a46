/*
 * Helpers that turn the system clipboard into protobuf Clipboard.ClipData messages and rebuild
 * ClipData from bytes. The full-clip path marshals the clip through a Parcel into raw bytes and
 * adds URI details from ClipDataConverter. The text path sends only the first item's text as
 * UTF-8. byteArrayToClipData reverses the Parcel step. The object keeps no state, so its functions
 * can be called in any order; compareClipData and printClipData compare and log clips.
 */
package com.oplus.padconnect.icdf.clipboard.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.PersistableBundle
import com.google.protobuf.ByteString
import com.oplus.padconnect.Clipboard
import com.oplus.padconnect.PadConnectApplication
import com.oplus.padconnect.icdf.clipboard.ClipDataConverter
import com.oplus.sdp.dialog2.ConnectPadUtil
import com.oplus.sdp.dialog2.PadConnectLog
import java.nio.charset.StandardCharsets

object ClipBoardUtil {

    private const val TAG = "ClipBoardUtil"

    /**
     * Null input yields null; the parcel is recycled after marshalling, so the returned array is
     * the only copy kept.
     */
    @JvmStatic
    fun clipDataToByteArray(clipData: ClipData?): ByteArray? {
        clipData ?: return null
        val parcel = Parcel.obtain()
        clipData.writeToParcel(parcel, 0)
        val bytes = parcel.marshall()
        parcel.recycle()
        return bytes
    }

    @JvmStatic
    fun byteArrayToClipData(bytes: ByteArray): ClipData {
        val parcel = Parcel.obtain()
        parcel.unmarshall(bytes, 0, bytes.size)
        // unmarshall leaves the read position at the end of the data; without rewinding,
        // createFromParcel would start reading past the clip.
        parcel.setDataPosition(0)
        val clipData = ClipData.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        return clipData
    }

    @JvmStatic
    fun compareClipData(a: ClipData?, b: ClipData?): Boolean {
        if (a == null && b == null) {
            PadConnectLog.logWarning(TAG, "compareClipData: a=null && b=null")
            return true
        }
        if (a == null) {
            PadConnectLog.logWarning(TAG, "compareClipData: a=null")
            return false
        }
        if (b == null) {
            PadConnectLog.logWarning(TAG, "compareClipData: b=null")
            return false
        }
        if (a.itemCount != b.itemCount) {
            PadConnectLog.logWarning(TAG, "compareClipData: itemCount not equal")
            return false
        }
        val itemCount = a.itemCount
        for (i in 0 until itemCount) {
            val a1 = a.getItemAt(i)
            val b1 = b.getItemAt(i)
            if (!compareClipDataItem(a1, b1)) {
                PadConnectLog.logWarning(TAG, "compareClipData: ClipData.Item not equal")
                return false
            }
        }
        return true
    }

    @JvmStatic
    private fun compareClipDataItem(a: ClipData.Item, b: ClipData.Item): Boolean {
        if (a.text != b.text) {
            PadConnectLog.logWarning(TAG, "compareClipDataItem: text not equal")
            return false
        }
        if (a.htmlText != b.htmlText) {
            PadConnectLog.logWarning(TAG, "compareClipDataItem: htmlText not equal")
            return false
        }
        if (a.uri != b.uri) {
            PadConnectLog.logWarning(TAG, "compareClipDataItem: uri not equal")
            return false
        }
        return true
    }

    // 获取文件扩展名
    @JvmStatic
    fun getFileExtension(uri: Uri): String {
        // Takes the part after the last dot of the final path segment, trimmed of whitespace and
        // control characters: "a.tar.gz" gives "gz", while "notes" and "notes." give an empty
        // string. A URI with no path segments makes last() throw NoSuchElementException.
        val fileName = uri.pathSegments.last()
        val split = fileName.split(".")
        val fileExtension = if (split.size > 1) {
            split[split.size - 1].trim { it <= ' ' }
        } else {
            ""
        }
        PadConnectLog.logInfo(TAG, "getOriginalFileExtension: fileExtension=$fileExtension")
        return fileExtension
    }

    @JvmStatic
    fun getNativeProtoClipData(): Clipboard.ClipData? {
        val clipData = ConnectPadUtil.getClipboardData()
        // The native clipboard bytes are forwarded unchanged; null and zero-length arrays both
        // mean there is nothing to send.
        if (null == clipData || clipData.isEmpty()) {
            PadConnectLog.logWarning(TAG, "getNativeClipData: clipData is null or empty")
            return null
        }
        PadConnectLog.logInfo(TAG, "getNativeClipData: clipData.size=${clipData.size}")
        val builder = Clipboard.ClipData.newBuilder()
        builder.setData(ByteString.copyFrom(clipData))
        return builder.build()
    }

    @JvmStatic
    fun getSystemClipData(): ClipData? {
        val context = PadConnectApplication.instance
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = clipboardManager.primaryClip
        // Extras on this returned clip's description are replaced with an empty bundle, so they
        // are not carried into the bytes marshalled later.
        clipData?.let { it.description.extras = PersistableBundle.EMPTY }
        return clipData
    }

    @JvmStatic
    fun getSystemProtoClipData(): Clipboard.ClipData? {
        var clipData = getSystemClipData()
        if (null == clipData) {
            PadConnectLog.logWarning(TAG, "getSystemClipData: clipData is null")
            return null
        }

        PadConnectLog.logInfo(TAG, "getSystemClipData: clipData=")
        printClipData(clipData)
        val dataByteArray = clipDataToByteArray(clipData)
        val uriRawInfoList = ClipDataConverter.getInstance().getClipDataUriRawInfo(clipData)
        val builder = Clipboard.ClipData.newBuilder()
        // URI details are added only when the converter finds any, but the full parcel bytes are
        // always set.
        if (uriRawInfoList.isNotEmpty()) {
            builder.addAllUriRawInfo(uriRawInfoList)
        }
        builder.setData(ByteString.copyFrom(dataByteArray))
        builder.setFeature(1)
        return builder.build()
    }

    // clip from String to protoClipData, only need pureText
    @JvmStatic
    fun getTextBySystemClipboard(): Clipboard.ClipData? {
        val context = PadConnectApplication.instance
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData: ClipData? = if (clipboardManager.hasPrimaryClip()) {
            clipboardManager.primaryClip
        } else {
            null
        }
        var item: ClipData.Item? = null
        if (clipData != null) {
            if (clipData.itemCount > 0) {
                item = clipData.getItemAt(0)
            }
        }
        val pureText: String? = item?.text?.toString()
        if (pureText != null) {
            PadConnectLog.logInfo(TAG, "getTextBySystemClipboard: pureText.length = ${pureText.length}")
            val builder = Clipboard.ClipData.newBuilder()
            builder.setData(ByteString.copyFrom(pureText.toByteArray(StandardCharsets.UTF_8)))
            return builder.build()
        } else {
            PadConnectLog.logWarning(TAG, "getTextBySystemClipboard: pureText = null")
            return null
        }
    }

    @JvmStatic
    fun printClipData(clipData: ClipData?) {
        clipData ?: run {
            PadConnectLog.logDebug(TAG, "clipData=null")
            return
        }
        PadConnectLog.logDebug(TAG, "clipData.itemCount=${clipData.itemCount}")
        PadConnectLog.logDebug(TAG, "clipData.description=${clipData.description}")
        PadConnectLog.logDebug(TAG, "clipData.description.label=${clipData.description.label}")
        PadConnectLog.logDebug(TAG, "clipData.description.timestamp=${clipData.description.timestamp}")
        PadConnectLog.logDebug(TAG, "clipData.description.mimeTypeCount=${clipData.description.mimeTypeCount}")
        val mimeTypeCount = clipData.description.mimeTypeCount
        for (i in 0 until mimeTypeCount) {
            PadConnectLog.logDebug(TAG, "clipData.description.mimeType[$i]=${clipData.description.getMimeType(i)}")
        }
        val itemCount = clipData.itemCount
        for (i in 0 until itemCount) {
            PadConnectLog.logDebug(TAG, "clipData.item[$i]=${clipData.getItemAt(i)}")
            PadConnectLog.logDebug(TAG, "clipData.item[$i].text=${clipData.getItemAt(i).text}")
            PadConnectLog.logDebug(TAG, "clipData.item[$i].htmlText=${clipData.getItemAt(i).htmlText}")
            PadConnectLog.logDebug(TAG, "clipData.item[$i].uri=${clipData.getItemAt(i).uri}")
        }
    }
}
