package com.heytap.accessory.nfc.sdk.ipc

import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel

/**
 * Stand-in (HeyTap accessory NFC SDK): the binder the accessory service calls back on. Each call
 * carries a Bundle, which goes to response; its answer is written back.
 */
class NfcEventIpcCallback(private val name: String, private val response: (Bundle) -> Boolean) : Binder(), IInterface {
    override fun asBinder(): IBinder = this

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        if (code != FIRST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags)
        }
        val bundle = data.readBundle(javaClass.classLoader) ?: Bundle()
        val handled = response(bundle)
        reply?.writeInt(if (handled) 1 else 0)
        return true
    }

    override fun toString(): String = "NfcEventIpcCallback($name)"
}
