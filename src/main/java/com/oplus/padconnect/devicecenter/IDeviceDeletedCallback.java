/*
 * Binder interface for a single cross-process notification, onDeviceDeleted(deviceRole, deviceId).
 * Proxy writes the token, the int role and then the string id, and makes a blocking transact with
 * code 4002. Stub checks the token and reads the int and the string back in that order before
 * calling its implementation. Default ignores the call and has no binder.
 */
package com.oplus.padconnect.devicecenter;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDeviceDeletedCallback extends IInterface {
    void onDeviceDeleted(int deviceRole, String deviceId);

    class Default implements IDeviceDeletedCallback {
        @Override
        public final void onDeviceDeleted(int deviceRole, String deviceId) {

        }

        @Override
        public final IBinder asBinder() {
            return null;
        }
    }

    abstract class Stub extends Binder implements IDeviceDeletedCallback {
        private static final String DESCRIPTOR = "com.oplus.padconnect.devicecenter.IDeviceDeletedCallback";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public final IBinder asBinder() {
            return this;
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Code 4002 falls in this range, so a call without the matching token fails with
            // SecurityException.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code == 4002) {
                // Reads must follow the proxy's write order, int then string; swapping either side
                // misreads the parcel.
                onDeviceDeleted(data.readInt(), data.readString());
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements IDeviceDeletedCallback {
            /**
             * Must hold the remote binder before onDeviceDeleted is called; nothing here assigns
             * it.
             */
            public IBinder mRemote;

            @Override
            public final void onDeviceDeleted(int deviceRole, String deviceId) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(deviceRole);
                    data.writeString(deviceId);
                    // Blocks until the receiver returns. The code must equal the one Stub tests
                    // for, or the call falls through to Binder and is not handled.
                    mRemote.transact(4002, data, reply, 0);
                    reply.readException();
                } catch (RemoteException e) {
                    // Binder failures reach the caller as an undeclared RemoteException.
                    throw sneakyThrow(e);
                } finally {
                    // Both parcels are recycled whether the call succeeds or throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final IBinder asBinder() {
                return mRemote;
            }

            // Rethrows a checked exception without declaring it
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }

}
