/*
 * Binder interface that returns device information lists, or an error code, to a caller in another
 * process. Proxy encodes the list by hand in the typed-list layout and sends it with code 2002.
 * Stub checks the token, rebuilds the list with SynergyDeviceInfoInternal.CREATOR and calls
 * onDeviceInfo. For code 2003 it reads one int and calls onError. onError has a no-op default, so
 * implementations need not override it.
 */
package com.oplus.padconnect.devicecenter;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.oplus.padconnect.devicecenter.device.SynergyDeviceInfoInternal;

import java.util.ArrayList;

public interface IDeviceInfoCallback extends IInterface {
    void onDeviceInfo(ArrayList<SynergyDeviceInfoInternal> devicesInfo);

    default void onError(int errorCode) {
    }

    class Default implements IDeviceInfoCallback {
        @Override
        public final void onDeviceInfo(ArrayList<SynergyDeviceInfoInternal> devicesInfo) {

        }

        @Override
        public final IBinder asBinder() {
            return null;
        }
    }

    abstract class Stub extends Binder implements IDeviceInfoCallback {
        private static final String DESCRIPTOR = "com.oplus.padconnect.devicecenter.IDeviceInfoCallback";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public final IBinder asBinder() {
            return this;
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case 2002: {
                    // A null list arrives as null, and items written with flag 0 come back as null
                    // elements.
                    onDeviceInfo(data.createTypedArrayList(SynergyDeviceInfoInternal.CREATOR));
                    reply.writeNoException();
                    return true;
                }
                case 2003: {
                    // Reads the single int error code that this transaction carries.
                    onError(data.readInt());
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy implements IDeviceInfoCallback {
            /**
             * Must be set to the remote binder before onDeviceInfo is called; nothing here assigns
             * it.
             */
            public IBinder mRemote;

            @Override
            public final void onDeviceInfo(ArrayList<SynergyDeviceInfoInternal> devicesInfo) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Typed list: -1 for null, else the size and a presence flag before each item
                    if (devicesInfo == null) {
                        // For example, a list of two items whose second is null writes 2, then 1
                        // and the first item's fields, then 0.
                        data.writeInt(-1);
                    } else {
                        int size = devicesInfo.size();
                        data.writeInt(size);
                        for (int i = 0; i < size; i++) {
                            Parcelable parcelable = devicesInfo.get(i);
                            if (parcelable != null) {
                                data.writeInt(1);
                                // Flag 0 writes the item's ordinary form rather than the
                                // return-value form.
                                parcelable.writeToParcel(data, 0);
                            } else {
                                data.writeInt(0);
                            }
                        }
                    }
                    // Two-way call: the thread waits until Stub has handled code 2002.
                    mRemote.transact(2002, data, reply, 0);
                    reply.readException();
                } catch (RemoteException e) {
                    // Binder failures reach the caller as an undeclared RemoteException.
                    throw sneakyThrow(e);
                } finally {
                    // Both parcels are recycled on every path.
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
