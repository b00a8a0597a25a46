/*
 * Implements NfcManager by sending NFC action notifications and event registration to a content
 * provider through remoteCall, and by reporting keyboard connection state from a secure setting.
 * Each remote method builds a Bundle holding the SDK version and a data parcel. registerEvent and
 * notifyActionExecuting also attach a binder so the provider can call back into this process.
 * runSafely wraps every remote call so exceptions are logged, not thrown. The keyboard callback
 * and its single ContentObserver are shared state: register installs them, and unregister removes
 * the observer and clears both.
 */
package com.heytap.accessory.nfc.sdk.impl

import android.content.Context
import android.database.ContentObserver
import android.os.Bundle
import android.provider.Settings
import com.heytap.accessory.nfc.sdk.IKeyboardConnectStateCallback
import com.heytap.accessory.nfc.sdk.INfcEventCallback
import com.heytap.accessory.nfc.sdk.NfcAction
import com.heytap.accessory.nfc.sdk.NfcEvent
import com.heytap.accessory.nfc.sdk.NfcManager
import com.heytap.accessory.nfc.sdk.ipc.NfcEventIpcCallback
import com.heytap.accessory.nfc.sdk.ipc.data.NfcActionParcelize
import com.heytap.accessory.nfc.sdk.ipc.data.NfcEventCallbackParcelize
import com.heytap.accessory.nfc.sdk.ipc.data.NfcEventParcelize
import com.heytap.accessory.nfc.sdk.ipc.remoteCall
import com.heytap.accessory.nfc.sdk.logger.SdkLogger

class NfcManagerImpl(
    private val context: Context
) : NfcManager {

    private val logger = SdkLogger.getDefault("NfcManagerImpl")

    /**
     * 键盘连接状态回调
     */
    private var keyboardConnectStateCallback: IKeyboardConnectStateCallback? = null

    /**
     * 键盘连接状态监听器
     */
    private var keyboardConnectStateObserver: ContentObserver? = null

    /**
     * The numbers must match the type field of the NfcEventCallbackParcelize the provider sends
     * back, since registerEvent looks entries up by value.
     */
    enum class NfcEventCallbackType(val value: Int) {
        ON_ERROR(0),
        ON_REGISTERED(1),
        ON_SAME_ACCOUNT(2),
        ON_TRANSMIT_READY(3),
    }

    override fun notifyActionExecuting(action: NfcAction, localDeviceId: String, remoteDeviceId: String) {
        logger.info("notifyActionExecuting")
        // Carries the caller's package name, the action's value and both device ids.
        val parcelize = NfcActionParcelize(
            context.packageName,
            action.value,
            localDeviceId,
            remoteDeviceId,
        )
        runSafely(null) {
            val bundle = Bundle().apply {
                putInt(KEY_SDK_VERSION, SDK_VERSION)
                putParcelable(KEY_DATA_PARCEL, parcelize)
            }
            // The reply binder returns true for any reply, so replies to this call have no effect.
            bundle.putBinder(
                KEY_CALL_PROCESS_BINDER,
                NfcEventIpcCallback("notifyActionExecuting") {
                    // the reply is acknowledged without handling
                    true
                }.asBinder()
            )
            context.remoteCall(NFC_URI, "notifyActionExecuting", bundle = bundle)
        }
    }

    override fun notifyActionCompleted(action: NfcAction) {
        logger.info("notifyActionCompleted")
        // Only the package name and action value are sent, with no device ids and no reply binder,
        // so nothing comes back from this call.
        val parcelize = NfcActionParcelize(
            context.packageName,
            action.value,
        )
        runSafely(null) {
            val bundle = Bundle().apply {
                putInt(KEY_SDK_VERSION, SDK_VERSION)
                putParcelable(KEY_DATA_PARCEL, parcelize)
            }
            context.remoteCall(NFC_URI, "notifyActionCompleted", bundle = bundle)
        }
    }

    override fun registerEvent(
        event: NfcEvent,
        callback: INfcEventCallback,
    ) {
        logger.info("registerEvent")
        val parcelize = event.toInternal(context)
        // Runs each time the provider calls back through the binder. The class loader must be set
        // before getParcelable so the Bundle can unmarshal this custom Parcelable. A missing
        // parcel is ignored, and true is returned in every case.
        val response = { bundle: Bundle ->
            bundle.classLoader = NfcEventCallbackParcelize::class.java.classLoader
            val parcel = bundle.getParcelable<NfcEventCallbackParcelize>(KEY_DATA_PARCEL)
            if (parcel != null) {
                val eventCallbackType =
                    NfcEventCallbackType.values().find { it.value == parcel.type }
                logger.info("receive event callback: $eventCallbackType")
                when (eventCallbackType) {
                    NfcEventCallbackType.ON_REGISTERED -> {
                        callback.onRegistered(parcel.result)
                    }
                    NfcEventCallbackType.ON_ERROR -> {
                        callback.onError(parcel.errorCode)
                    }
                    NfcEventCallbackType.ON_TRANSMIT_READY -> {
                        callback.onTransmitReady()
                    }
                    else -> {
                        logger.error("unknown event callback type: ${parcel.type}")
                    }
                }
            }

            true // success call callback
        }

        // Passing the callback means a failed remote call reaches it as onError(1003).
        runSafely(callback) {
            val bundle = Bundle().apply {
                putInt(KEY_SDK_VERSION, SDK_VERSION)
                putParcelable(KEY_DATA_PARCEL, parcelize)
                putBinder(KEY_CALL_PROCESS_BINDER, NfcEventIpcCallback("registerEvent", response).asBinder())
            }
            context.remoteCall(NFC_URI, "registerEvent", bundle = bundle)
        }
    }

    override fun unRegisterEvent() {
        logger.info("unRegisterEvent")
        val parcelize = NfcEventParcelize(context.packageName)
        runSafely(null) {
            val bundle = Bundle().apply {
                putInt(KEY_SDK_VERSION, SDK_VERSION)
                putParcelable(KEY_DATA_PARCEL, parcelize)
            }
            context.remoteCall(NFC_URI, "unRegisterEvent", bundle = bundle)
        }
    }

    override fun registerKeyboardConnectStateCallback(callback: IKeyboardConnectStateCallback) {
        logger.info("registerKeyboardConnectStateCallback")
        keyboardConnectStateCallback = callback
        // Only the first registration creates and registers an observer. Later calls just swap the
        // callback, so the setting is never observed twice.
        if (keyboardConnectStateObserver == null) {
            // With no Handler, onChange runs on whichever thread delivers the notification, not
            // necessarily the main thread.
            keyboardConnectStateObserver = object : ContentObserver(null) {
                override fun onChange(selfChange: Boolean) {
                    super.onChange(selfChange)
                    val state = queryKeyboardConnectState()
                    logger.debug("keyboardConnectStateObserver onChange, state: $state")
                    keyboardConnectStateCallback?.onKeyboardConnectStateChange(state)
                }
            }
            // notifyForDescendants is false, so only changes to this exact setting URI trigger
            // onChange.
            context.contentResolver.registerContentObserver(
                Settings.Secure.getUriFor(KEY_SETTINGS_KEYBOARD_CONNECT_STATE),
                false,
                keyboardConnectStateObserver!!
            )
        }
    }

    override fun unregisterKeyboardConnectStateCallback() {
        logger.info("unregisterKeyboardConnectStateCallback")
        keyboardConnectStateObserver?.let {
            context.contentResolver.unregisterContentObserver(it)
        }
        // Reset even when no observer existed, so a later register starts fresh.
        keyboardConnectStateObserver = null
        keyboardConnectStateCallback = null
    }

    override fun checkKeyboardConnectState(): Boolean {
        logger.info("checkKeyboardConnectState")
        return queryKeyboardConnectState()
    }

    /**
     * Catches Exception but not Error. Callers that pass null get only the log line.
     */
    private fun runSafely(
        callback: INfcEventCallback?, action: () -> Unit,
    ) {
        try {
            action.invoke()
        } catch (e: Exception) {
            logger.error("not support nfc")
            callback?.onError(1003)
        }
    }

    private fun queryKeyboardConnectState(): Boolean {
        // The setting reads as 0 when it is absent. Only exactly 1 counts as connected, so a
        // stored 2 returns false.
        val state = Settings.Secure.getInt(
            context.contentResolver,
            KEY_SETTINGS_KEYBOARD_CONNECT_STATE,
            0
        )
        logger.debug("getKeyboardConnectState: $state")
        return state == 1
    }

    companion object {
        /**
         * Every remote method targets this provider and is distinguished only by the method-name
         * string passed to remoteCall.
         */
        private const val NFC_URI = "content://com.heytap.accessory.nfc.NfcContentProvider"
        private const val KEY_SDK_VERSION = "sdk_version"
        private const val SDK_VERSION = 1
        private const val KEY_DATA_PARCEL = "data_parcel"
        private const val KEY_CALL_PROCESS_BINDER = "call_process_binder"
        private const val KEY_SETTINGS_KEYBOARD_CONNECT_STATE = "key_settings_keyboard_connect_state"
    }
}
