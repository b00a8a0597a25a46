/*
 * Binder interface that carries device added, removed and changed notifications between processes,
 * each as a list of SynergyDeviceInfoInternal. Proxy writes the interface token and the list into
 * a Parcel and sends it through mRemote as a blocking call, under a code per method. Stub, on the
 * receiving side, checks the token, rebuilds the list with CREATOR and calls the matching method
 * on its own implementation. The codes 3002, 3003 and 3004 must pair with the same methods on both
 * sides. Default does nothing and has no binder.
 */
package com.oplus.padconnect.devicecenter;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.oplus.padconnect.devicecenter.device.SynergyDeviceInfoInternal;
import com.oplus.sdp.deviceutil.DeviceUtil;

import java.util.ArrayList;

public interface IDeviceChangeListener extends IInterface {
    void onDeviceAdded(ArrayList<SynergyDeviceInfoInternal> deviceInfo);

    void onDeviceRemoved(ArrayList<SynergyDeviceInfoInternal> deviceInfo);

    void onDeviceChanged(ArrayList<SynergyDeviceInfoInternal> deviceInfo);

    class Default implements IDeviceChangeListener {
        @Override
        public final void onDeviceAdded(ArrayList<SynergyDeviceInfoInternal> deviceInfo) {
        }

        @Override
        public final void onDeviceRemoved(ArrayList<SynergyDeviceInfoInternal> deviceInfo) {
        }

        @Override
        public final void onDeviceChanged(ArrayList<SynergyDeviceInfoInternal> deviceInfo) {
        }

        @Override
        public final IBinder asBinder() {
            // Returning no binder means a Default instance cannot be handed to another process.
            return null;
        }
    }

    abstract class Stub extends Binder implements IDeviceChangeListener {
        private static final String DESCRIPTOR = "com.oplus.padconnect.devicecenter.IDeviceChangeListener";

        public Stub() {
            // Registers this object under DESCRIPTOR, so a lookup in the same process gets this
            // object directly instead of a proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public final IBinder asBinder() {
            return this;
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // App-defined codes, the three below included, must begin with the matching token;
            // enforceInterface throws SecurityException otherwise.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            // INTERFACE_TRANSACTION lies outside the call range, so descriptor queries are
            // answered without a token check.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }

            switch (code) {
                case 3002: {
                    // A list written with size -1 comes back as null, so implementations must
                    // accept a null list.
                    onDeviceAdded(data.createTypedArrayList(SynergyDeviceInfoInternal.CREATOR));
                    // Lets the proxy's readException return normally.
                    reply.writeNoException();
                    return true;
                }
                case 3003: {
                    onDeviceRemoved(data.createTypedArrayList(SynergyDeviceInfoInternal.CREATOR));
                    reply.writeNoException();
                    return true;
                }
                case 3004: {
                    onDeviceChanged(data.createTypedArrayList(SynergyDeviceInfoInternal.CREATOR));
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Unknown codes go to Binder, which handles the system codes and returns false
                    // for the rest.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy implements IDeviceChangeListener {
            /**
             * Must hold the remote binder before any call. Nothing here assigns it, and every
             * method uses it directly.
             */
            public IBinder mRemote;

            @Override
            public final void onDeviceAdded(ArrayList<SynergyDeviceInfoInternal> deviceInfo) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Must write the layout that createTypedArrayList reads in Stub: the size,
                    // then each item.
                    DeviceUtil.writeParcelableList(data, deviceInfo);
                    // Flags 0 make this a two-way call, so the thread blocks until the stub has
                    // run and written its reply.
                    mRemote.transact(3002, data, reply, 0);
                    // Rethrows any exception the stub side recorded in the reply.
                    reply.readException();
                } catch (RemoteException e) {
                    // A dead or failed binder reaches the caller as an undeclared RemoteException,
                    // since the interface methods do not declare it.
                    throw sneakyThrow(e);
                } finally {
                    // Both parcels go back to the pool on every path, exceptions included.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void onDeviceRemoved(ArrayList<SynergyDeviceInfoInternal> deviceInfo) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    DeviceUtil.writeParcelableList(data, deviceInfo);
                    // Same steps as onDeviceAdded, under code 3003; onDeviceChanged below uses
                    // 3004.
                    mRemote.transact(3003, data, reply, 0);
                    reply.readException();
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void onDeviceChanged(ArrayList<SynergyDeviceInfoInternal> deviceInfo) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    DeviceUtil.writeParcelableList(data, deviceInfo);
                    mRemote.transact(3004, data, reply, 0);
                    reply.readException();
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                } finally {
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
