/*
 * Defines a two-call binder protocol for sending a Request across processes: execute returns a
 * Response synchronously, while transfer hands the Request over with an ITransferCallback that
 * receives the Response later. On the client side, asInterface returns the local object when the
 * binder lives in the same process, and otherwise returns a Proxy that writes each call into a
 * Parcel and transacts it. On the service side, Stub.onTransact unpacks the same layout and calls
 * the implementation. Both sides must agree on the descriptor, the transaction codes and the
 * parcel order: interface token, a 1/0 presence flag, the Request, then the callback binder for
 * transfer.
 */
package com.oplus.epona;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * The binder interface for transferring requests.
 */
public interface IRemoteTransfer extends IInterface {

    void transfer(Request request, ITransferCallback callback)
            throws RemoteException;

    Response execute(Request request) throws RemoteException;

    abstract class Stub extends Binder implements IRemoteTransfer {
        private static final String DESCRIPTOR = "com.oplus.epona.IRemoteTransfer";

        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION, and Proxy and onTransact must use the
         * same numbers; changing only one side makes calls land in the wrong case.
         */
        private static final int TRANSACTION_execute = (Binder.FIRST_CALL_TRANSACTION + 0);
        private static final int TRANSACTION_transfer = (Binder.FIRST_CALL_TRANSACTION + 1);
        /**
         * Zero; Proxy.execute reuses it as the Request write flags, as the absent-Request marker
         * and as the transact flags, which makes the call synchronous.
         */
        public static final int DEFAULT_STATUS = 0;

        public Stub() {
            // Registers this object under the descriptor so asInterface can find it through
            // queryLocalInterface without building a proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IRemoteTransfer asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // Same-process case: the binder is this Stub itself, so calls go straight to the
            // implementation with no parceling.
            if (iin != null && iin instanceof IRemoteTransfer) {
                return (IRemoteTransfer) iin;
            }
            Proxy proxy = new Proxy();
            proxy.remote = obj;
            return proxy;
        }

        @Override
        public final IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_execute:
                    data.enforceInterface(DESCRIPTOR);
                    Request request = null;
                    // A zero flag means the client sent no Request, so execute is called with
                    // null.
                    if (data.readInt() != 0) {
                        request = Request.CREATOR.createFromParcel(data);
                    }
                    Response response = execute(request);
                    // The exception header must come before the presence flag, because
                    // Proxy.readException reads it first.
                    reply.writeNoException();
                    if (response != null) {
                        reply.writeInt(1);
                        response.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_transfer:
                    data.enforceInterface(DESCRIPTOR);
                    Request remoteRequest = null;
                    if (data.readInt() != 0) {
                        remoteRequest = Request.CREATOR.createFromParcel(data);
                    }
                    // When the callback binder is non-null, it is used directly if it is a local
                    // ITransferCallback and is wrapped in a Proxy otherwise, so the implementation
                    // can call onReceive either way.
                    IBinder binder = data.readStrongBinder();
                    ITransferCallback cb = null;
                    if (binder != null) {
                        IInterface callbackInterface =
                                binder.queryLocalInterface("com.oplus.epona.ITransferCallback");
                        if (callbackInterface != null && callbackInterface instanceof ITransferCallback) {
                            cb = (ITransferCallback) callbackInterface;
                        } else {
                            ITransferCallback.Stub.Proxy callbackProxy = new ITransferCallback.Stub.Proxy();
                            cb = callbackProxy;
                            callbackProxy.remote = binder;
                        }
                    }
                    // transfer writes no result into reply; any Response goes back through cb
                    // instead.
                    transfer(remoteRequest, cb);
                    reply.writeNoException();
                    return true;
            }
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements IRemoteTransfer {
            public IBinder remote;

            @Override
            public final IBinder asBinder() {
                return remote;
            }

            @Override
            public final void transfer(Request request, ITransferCallback cb)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (request != null) {
                        data.writeInt(1);
                        request.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // A null callback is sent as a null binder, which onTransact turns back into a
                    // null cb.
                    data.writeStrongBinder((cb != null ? cb.asBinder() : null));

                    if (!remote.transact(Stub.TRANSACTION_transfer, data, reply, 0)) {
                        // the transaction result is not acted on
                        int status = Stub.DEFAULT_STATUS;
                    }
                    // Rethrows any exception the service side wrote into the reply header.
                    reply.readException();
                } finally {
                    // Both parcels are recycled even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final Response execute(Request request) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                Response response;

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (request != null) {
                        data.writeInt(1);
                        request.writeToParcel(data, DEFAULT_STATUS);
                    } else {
                        data.writeInt(DEFAULT_STATUS);
                    }
                    if (!remote.transact(Stub.TRANSACTION_execute, data, reply, DEFAULT_STATUS)) {
                        // the transaction result is not acted on
                        int status = Stub.DEFAULT_STATUS;
                    }
                    reply.readException();
                    // Reads the presence flag written by onTransact: a nonzero value means a
                    // Response follows, and zero yields null.
                    int result = reply.readInt();
                    if (result != 0) {
                        response = Response.CREATOR.createFromParcel(reply);
                    } else {
                        response = null;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return response;
            }
        }
    }

    /**
     * Fallback implementation: transfer does nothing, and execute and asBinder return null.
     */
    class Default implements IRemoteTransfer {

        @Override
        public final void transfer(Request request, ITransferCallback cb) {
        }

        @Override
        public final Response execute(Request request) {
            return null;
        }

        @Override
        public final IBinder asBinder() {
            return null;
        }
    }
}
