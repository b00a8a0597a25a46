@file:JvmName("RemoteCallKt")

package com.heytap.accessory.nfc.sdk.ipc

import android.content.Context
import android.net.Uri
import android.os.Bundle

/**
 * Stand-in (HeyTap accessory NFC SDK): calls a method of the accessory service's provider.
 */
fun Context.remoteCall(uri: String, method: String, arg: String? = null, bundle: Bundle? = null): Bundle? =
    contentResolver.call(Uri.parse(uri), method, arg, bundle)
