/*
 * Defines a Binder IPC contract with eight device-center operations: listing devices, listening
 * for device changes, opening a detail panel, controlling a device, deleting a device, and a
 * completion call. Stub is the receiving side. Its onTransact checks the interface token, reads
 * each call's arguments from the Parcel in a fixed order, and turns incoming callback binders into
 * typed callbacks. It then calls the abstract method that a subclass implements and writes a
 * success status to the reply. Default and Proxy give every operation an empty body and return
 * null from asBinder. DESCRIPTOR is the token that attachInterface, enforceInterface and
 * INTERFACE_TRANSACTION all share.
 */
package com.oplus.padconnect.devicecenter

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.RemoteException

/**
 * Every operation may throw RemoteException. A remote caller reaches an implementation only
 * through Stub.onTransact, which supplies the arguments in the order the sender wrote them.
 */
interface ISynergySdkInterface: IInterface {
    /** Default implementation for ISynergySdkInterface. */
    class Default : ISynergySdkInterface {
        /**
         * Default has no binder, so it cannot be handed to another process. Every operation below
         * does nothing.
         */
        override fun asBinder(): IBinder? {
            return null
        }

        override fun deleteDevice(deviceId: String?, deviceType: Int, callback: IDeviceDeletedCallback?) {}

        override fun ctrlDevice(deviceId: String, deviceType: Int, propertyId: String, value: Int) {}

        override fun jumpToDetailPanel(deviceId: String, deviceType: Int) {}

        override fun unRegisterDeviceChangeListener(callback: IDeviceChangeListener) {}

        override fun registerDeviceChangeListener(callback: IDeviceChangeListener) {}

        override fun getDeviceList(callback: IDeviceInfoCallback) {}

        override fun getDeviceListWithIds(deviceIds: List<String>, callback: IDeviceInfoCallback) {}

        override fun onComplete() {}
    }

    /** Local-side IPC implementation stub class.  */
    abstract class Stub : Binder(), ISynergySdkInterface {
        /**
         * Construct the stub and attach it to the interface.
         */
        init {
            // Registers this object under DESCRIPTOR. A queryLocalInterface(DESCRIPTOR) call on
            // this binder then returns the stub itself, so a caller in the same process skips
            // Parcel marshalling.
            attachInterface(this, DESCRIPTOR)
        }

        /**
         * The stub is its own binder, and that binder is what gets sent to clients.
         */
        override fun asBinder(): IBinder {
            return this
        }

        /**
         * Dispatches on the transaction code. Each known code reads its arguments, calls the
         * matching abstract method and returns true. Unknown codes go to Binder's default
         * handling.
         */
        @Throws(RemoteException::class)
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            val descriptor: String = DESCRIPTOR
            // All codes here (1002 to 1009) lie between FIRST_CALL_TRANSACTION (1) and
            // LAST_CALL_TRANSACTION (0x00ffffff). Every call's Parcel must therefore start with
            // this interface's token, or enforceInterface throws SecurityException before any
            // argument is read.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(descriptor)
            }
            // The system's descriptor query is answered with the token alone. No method runs for
            // it.
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply?.writeString(descriptor)
                return true
            }
            when (code) {
                TRANSACTION_getDeviceListWithIds -> {
                    // Wire order for this call is a string list followed by a callback binder.
                    val _arg0 = data.createStringArrayList()
                    val _arg1 = data.readStrongBinder()
                    // A null binder gives a null callback. A binder from this process yields the
                    // real callback object. A binder from another process is wrapped in the
                    // callback's Proxy by storing it in mRemote.
                    val _arg2: IDeviceInfoCallback? = if (_arg1 == null) {
                        null
                    } else {
                        val iin = _arg1.queryLocalInterface("com.oplus.padconnect.devicecenter.IDeviceInfoCallback")
                        if (iin is IDeviceInfoCallback) {
                            iin
                        } else {
                            IDeviceInfoCallback.Stub.Proxy().also { it.mRemote = _arg1 }
                        }
                    }
                    // The list and the callback must both be present. A null for either makes !!
                    // throw NullPointerException before the implementation runs.
                    getDeviceListWithIds(_arg0!!, _arg2!!)
                    // Skipped when reply is null. Otherwise it marks the call as successful for
                    // the caller.
                    reply?.writeNoException()
                    return true
                }
                TRANSACTION_getDeviceList -> {
                    // Wire order for this call is a single callback binder, converted the same way
                    // as in getDeviceListWithIds.
                    val _arg = data.readStrongBinder()
                    val _arg0: IDeviceInfoCallback? = if (_arg == null) {
                        null
                    } else {
                        val iin = _arg.queryLocalInterface("com.oplus.padconnect.devicecenter.IDeviceInfoCallback")
                        if (iin is IDeviceInfoCallback) {
                            iin
                        } else {
                            IDeviceInfoCallback.Stub.Proxy().also { it.mRemote = _arg }
                        }
                    }
                    getDeviceList(_arg0!!)
                    reply?.writeNoException()
                    return true
                }
                TRANSACTION_registerDeviceChangeListener -> {
                    // Listener binders go through the same conversion. Because the same proxy type
                    // wraps each remote listener, an implementation can use one for registration
                    // and another for removal.
                    val _arg = data.readStrongBinder()
                    val _arg0: IDeviceChangeListener? = if (_arg == null) {
                        null
                    } else {
                        val iin = _arg.queryLocalInterface("com.oplus.padconnect.devicecenter.IDeviceChangeListener")
                        if (iin is IDeviceChangeListener) {
                            iin
                        } else {
                            IDeviceChangeListener.Stub.Proxy().also { it.mRemote = _arg }
                        }
                    }
                    // A null listener binder throws NullPointerException here.
                    registerDeviceChangeListener(_arg0!!)
                    reply?.writeNoException()
                    return true
                }
                TRANSACTION_unRegisterDeviceChangeListener -> {
                    val _arg = data.readStrongBinder()
                    val _arg0: IDeviceChangeListener? = if (_arg == null) {
                        null
                    } else {
                        val iin = _arg.queryLocalInterface("com.oplus.padconnect.devicecenter.IDeviceChangeListener")
                        if (iin is IDeviceChangeListener) {
                            iin
                        } else {
                            IDeviceChangeListener.Stub.Proxy().also { it.mRemote = _arg }
                        }
                    }
                    unRegisterDeviceChangeListener(_arg0!!)
                    reply?.writeNoException()
                    return true
                }
                TRANSACTION_jumpToDetailPanel -> {
                    // Wire order is deviceId string, then deviceType int. A null string fails at
                    // !!.
                    val _arg0 = data.readString()
                    val _arg1 = data.readInt()
                    jumpToDetailPanel(_arg0!!, _arg1)
                    reply?.writeNoException()
                    return true
                }
                TRANSACTION_ctrlDevice -> {
                    // Wire order is deviceId, deviceType, propertyId, value. Both strings must be
                    // non-null.
                    val _arg0 = data.readString()
                    val _arg1 = data.readInt()
                    val _arg2 = data.readString()
                    val _arg3 = data.readInt()
                    ctrlDevice(_arg0!!, _arg1, _arg2!!, _arg3)
                    reply?.writeNoException()
                    return true
                }
                TRANSACTION_onComplete -> {
                    // Carries no arguments.
                    onComplete()
                    reply?.writeNoException()
                    return true
                }
                // Wire order is deviceId string, deviceType int, then an optional callback binder.
                TRANSACTION_deleteDevice -> {
                    val _arg0 = data.readString()
                    val _arg1 = data.readInt()
                    val _arg2 = data.readStrongBinder()
                    val _arg3: IDeviceDeletedCallback? = if (_arg2 == null) {
                        null
                    } else {
                        val iin = _arg2.queryLocalInterface("com.oplus.padconnect.devicecenter.IDeviceDeletedCallback")
                        if (iin is IDeviceDeletedCallback) {
                            iin
                        } else {
                            IDeviceDeletedCallback.Stub.Proxy().also { it.mRemote = _arg2 }
                        }
                    }
                    // Unlike the other calls, a null id or a missing callback is passed through
                    // unchanged, matching the nullable parameters of deleteDevice.
                    deleteDevice(_arg0, _arg1, _arg3)
                    reply?.writeNoException()
                    return true
                }
            }
            // Binder's base handler covers the remaining standard system codes and returns false
            // for any other code.
            return super.onTransact(code, data, reply, flags)
        }

        /**
         * Proxy returns no binder and gives every operation an empty body, so calls made on it
         * reach no remote object.
         */
        class Proxy : ISynergySdkInterface {
            override fun asBinder(): IBinder? {
                return null
            }

            override fun deleteDevice(deviceId: String?, deviceType: Int, callback: IDeviceDeletedCallback?) {}

            override fun ctrlDevice(deviceId: String, deviceType: Int, propertyId: String, value: Int) {}

            override fun jumpToDetailPanel(deviceId: String, deviceType: Int) {}

            override fun unRegisterDeviceChangeListener(callback: IDeviceChangeListener) {}

            override fun registerDeviceChangeListener(callback: IDeviceChangeListener) {}

            override fun getDeviceList(callback: IDeviceInfoCallback) {}

            override fun getDeviceListWithIds(deviceIds: List<String>, callback: IDeviceInfoCallback) {}

            override fun onComplete() {}
        }

        companion object {
            /**
             * Codes begin at 1002, with no code for 1001. The sender must use these exact values,
             * or the call falls through to super.onTransact.
             */
            const val TRANSACTION_getDeviceListWithIds = 1003
            const val TRANSACTION_getDeviceList = 1002
            const val TRANSACTION_registerDeviceChangeListener = 1004
            const val TRANSACTION_unRegisterDeviceChangeListener = 1005
            const val TRANSACTION_jumpToDetailPanel = 1006
            const val TRANSACTION_ctrlDevice = 1007
            const val TRANSACTION_onComplete = 1008
            /**
             * Private, unlike the others, so only this Stub can refer to it.
             */
            private const val TRANSACTION_deleteDevice = 1009
        }
    }

    /**
     * Both the id and the callback are nullable. Implementations must handle a missing id and a
     * missing callback.
     */
    @Throws(RemoteException::class)
    fun deleteDevice(deviceId: String?, deviceType: Int, callback: IDeviceDeletedCallback?)

    @Throws(RemoteException::class)
    fun ctrlDevice(deviceId: String, deviceType: Int, propertyId: String, value: Int)

    @Throws(RemoteException::class)
    fun jumpToDetailPanel(deviceId: String, deviceType: Int)

    @Throws(RemoteException::class)
    fun unRegisterDeviceChangeListener(callback: IDeviceChangeListener)

    @Throws(RemoteException::class)
    fun registerDeviceChangeListener(callback: IDeviceChangeListener)

    @Throws(RemoteException::class)
    fun getDeviceList(callback: IDeviceInfoCallback)

    @Throws(RemoteException::class)
    fun getDeviceListWithIds(deviceIds: List<String>, callback: IDeviceInfoCallback)

    @Throws(RemoteException::class)
    fun onComplete()

    companion object {
        // Token shared by attachInterface, enforceInterface and the INTERFACE_TRANSACTION reply.
        // Sender and receiver must use the same string.
        const val DESCRIPTOR: String = "com.oplus.padconnect.devicecenter.ISynergySdkInterface"
    }
}
