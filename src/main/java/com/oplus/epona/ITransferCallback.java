/*
 * Defines a one-method binder callback through which the side handling a transfer delivers its
 * Response back to the caller. Proxy writes the interface token, a 1/0 presence flag and the
 * Response into a Parcel and transacts it; Stub.onTransact reads the same layout back and calls
 * onReceive on the implementation. IRemoteTransfer.Stub wraps incoming callback binders in this
 * Proxy, matching them by the same descriptor string.
 */
package com.oplus.epona;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The callback that receives the response of a transfer call.
 */
public interface ITransferCallback extends IInterface {

    void onReceive(Response response) throws RemoteException;

    abstract class Stub extends Binder implements ITransferCallback {

        private static final String DESCRIPTOR = "com.oplus.epona.ITransferCallback";

        private static final int TRANSACTION_onReceive = Binder.FIRST_CALL_TRANSACTION;
        public static final int DEFAULT_STATUS = 0;

        public Stub() {
            // Attaching under the descriptor lets IRemoteTransfer.Stub find a same-process
            // callback with queryLocalInterface and skip the proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public final IBinder asBinder() {
            return this;
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onReceive:
                    data.enforceInterface(DESCRIPTOR);
                    Response response;
                    // A zero flag means the sender passed null, so onReceive receives null.
                    if (data.readInt() != 0) {
                        response = Response.CREATOR.createFromParcel(data);
                    } else {
                        response = null;
                    }
                    onReceive(response);
                    reply.writeNoException();
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements ITransferCallback {
            public IBinder remote;

            @Override
            public final IBinder asBinder() {
                return remote;
            }

            @Override
            public final void onReceive(Response response) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (response != null) {
                        data.writeInt(1);
                        response.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags of 0 make this a blocking call, so it returns only after the receiver
                    // has run onReceive and replied.
                    if (!remote.transact(Stub.TRANSACTION_onReceive, data, reply, 0)) {
                        // the transaction result is not acted on
                        int status = Stub.DEFAULT_STATUS;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Fallback implementation that ignores each Response and has no binder.
     */
    class Default implements ITransferCallback {
        @Override
        public final void onReceive(Response response) {
        }

        @Override
        public final IBinder asBinder() {
            return null;
        }
    }
}
