/*
 * Writes a phone icon drawable to app storage as a PNG, exposes it through a FileProvider content
 * uri and grants that uri read and write access to the com.heytap.mydevices package. The
 * save_device_icons preference marks the work as done. Later calls skip the file work and only
 * re-grant access to the uri string stored in phone_icon. The first run stores that uri and sets
 * the flag last.
 */
package com.oplus.sdp.database

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.core.content.FileProvider
import com.oplus.sdp.datatype.SdpUtils
import com.oplus.sdp.dialog2.PadConnectLog
import com.oplus.sdp.notification.DrawableRes
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class DeviceIconSaver(private val context: Context) {
    fun save() {
        PadConnectLog.logDebug("SynergyDatabase", "store device icons")

        // Once the flag is set, the stored uri string is parsed and granted again instead of the
        // file being rewritten.
        if (context.getSharedPreferences("pad_connect", Context.MODE_PRIVATE).getBoolean("save_device_icons", false)) {
            PadConnectLog.logVerbose("deviceCenterUtil", "Already saved device icons.")
            val uriString =
                context.getSharedPreferences("pad_connect", Context.MODE_PRIVATE).getString("phone_icon", "")
            PadConnectLog.logDebug("deviceCenterUtil", "uri -> $uriString")
            context.grantUriPermission(
                "com.heytap.mydevices", Uri.parse(uriString), Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
            return
        }

        // decodeResource returns null when the resource can't be decoded. In that case no file or
        // uri is written, but the flag below is still set.
        val bitmap = BitmapFactory.decodeResource(context.resources, DrawableRes.device_tel)
        var uri: Uri? = null
        if (bitmap != null) {
            // The label lets a directory failure leave this block early while still reaching the
            // log and the flag after it.
            run saveIcon@{
                try {
                    val file = File("${context.filesDir}/images/", "IMG_phone_icon.png")
                    if (file.parentFile?.exists() == false && file.parentFile?.mkdirs() == false) {
                        PadConnectLog.logError("deviceCenterUtil", "create directory fail")
                        // Without the icon directory no permission is granted
                        return@saveIcon
                    }
                    // An existing file is reused and truncated by the stream below.
                    if (!file.exists()) {
                        file.createNewFile()
                    }
                    // use closes the stream even if compress throws. PNG is lossless, so the
                    // quality value 100 has no effect.
                    FileOutputStream(file).use { fos ->
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                    }
                    // getUriForFile throws IllegalArgumentException when the file lies outside the
                    // provider's configured paths. The second catch handles that case and leaves
                    // uri null.
                    uri = FileProvider.getUriForFile(
                        context,
                        "com.oplus.padconnect.devicemanager.fileprovider",
                        file
                    )
                } catch (e: IOException) {
                    PadConnectLog.logError("deviceCenterUtil", "IOException failed, e $e")
                } catch (e: IllegalArgumentException) {
                    PadConnectLog.logError("deviceCenterUtil", "SaveBitmap failed, e $e")
                }
                // uri stays null after either exception, so no permission is granted then.
                uri?.let {
                    context.grantUriPermission(
                        "com.heytap.mydevices", it, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                }
            }

            PadConnectLog.logDebug("deviceCenterUtil", "uri = $uri")
            uri?.toString()?.let {
                SdpUtils.getPadConnectPrefs(context).edit().putString("phone_icon", it).apply()
            }
        }
        // The flag is set on every path that reaches here, success or not, so a failed save is not
        // tried again on later calls.
        SdpUtils.setBooleanPref(context, "save_device_icons", true)
    }
}
