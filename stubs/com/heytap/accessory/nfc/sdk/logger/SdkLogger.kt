package com.heytap.accessory.nfc.sdk.logger

import android.util.Log

/**
 * Stand-in (HeyTap accessory NFC SDK): the SDK's logger, writing to Android's log under a tag.
 */
class SdkLogger private constructor(private val tag: String) {
    fun info(message: String) {
        Log.i(TAG, "$tag: $message")
    }

    fun debug(message: String) {
        Log.d(TAG, "$tag: $message")
    }

    fun error(message: String) {
        Log.e(TAG, "$tag: $message")
    }

    companion object {
        private const val TAG = "AccessoryNfcSdk"

        @JvmStatic
        fun getDefault(tag: String): SdkLogger = SdkLogger(tag)
    }
}
