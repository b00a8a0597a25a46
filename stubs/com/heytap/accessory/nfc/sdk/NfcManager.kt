package com.heytap.accessory.nfc.sdk

import android.content.Context
import com.heytap.accessory.nfc.sdk.impl.NfcManagerImpl

/**
 * Stand-in (HeyTap accessory NFC SDK): the app's access to the accessory service's NFC touch
 * events and keyboard state; made by [create], carried out by the tree's NfcManagerImpl.
 */
interface NfcManager {
    fun notifyActionExecuting(action: NfcAction, localDeviceId: String, remoteDeviceId: String)

    fun notifyActionCompleted(action: NfcAction)

    fun registerEvent(event: NfcEvent, callback: INfcEventCallback)

    fun unRegisterEvent()

    fun registerKeyboardConnectStateCallback(callback: IKeyboardConnectStateCallback)

    fun unregisterKeyboardConnectStateCallback()

    fun checkKeyboardConnectState(): Boolean

    companion object {
        @JvmStatic
        fun create(context: Context): NfcManager = NfcManagerImpl(context)
    }
}
