/*
 * Defines a Binder contract with one call that asks another process to restore a package, given a
 * client callback binder and an optional Bundle, and returns a boolean. On the calling side,
 * asInterface hands back the local object when the binder lives in the same process, or else wraps
 * it in Proxy. Proxy writes the interface token, package name, client binder, a presence flag and
 * the Bundle, then sends transaction code 1. Stub.onTransact reads the data back in that same
 * order, rebuilds the client as a local object or a proxy, calls restoreApp, and writes the result
 * as 1 or 0.
 */
package com.oplus.exsystemservice.removableapp.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRemovableApp extends IInterface {
    boolean restoreApp(String packageName, IRemovableAppClient iRemovableAppClient, Bundle bundle) throws RemoteException;

    abstract class Stub extends Binder implements IRemovableApp {
        public static class Proxy implements IRemovableApp {
            /**
             * asInterface assigns this right after construction, and restoreApp needs it set
             * before it transacts.
             */
            public IBinder remote;

            public final IBinder asBinder() {
                return this.remote;
            }

            public final boolean restoreApp(String packageName, IRemovableAppClient iRemovableAppClient, Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.oplus.exsystemservice.removableapp.aidl.IRemovableApp");
                    data.writeString(packageName);
                    data.writeStrongInterface(iRemovableAppClient);
                    // The 1/0 flag tells the receiver whether a Bundle follows, and onTransact
                    // reads it in the same position.
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags 0 makes this a blocking call that waits for the reply parcel.
                    this.remote.transact(1, data, reply, 0);
                    // Rethrows any exception the service wrote, before the result int is read.
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public Stub() {
            // Registering under the descriptor lets queryLocalInterface return this object to
            // callers in the same process.
            attachInterface(this, "com.oplus.exsystemservice.removableapp.aidl.IRemovableApp");
        }

        public static IRemovableApp asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface localInterface = iBinder.queryLocalInterface("com.oplus.exsystemservice.removableapp.aidl.IRemovableApp");
            // A same-process binder is returned as is, so calls skip marshalling entirely.
            if (localInterface != null && localInterface instanceof IRemovableApp) {
                return (IRemovableApp) localInterface;
            }
            Proxy proxy = new Proxy();
            proxy.remote = iBinder;
            return proxy;
        }

        public final IBinder asBinder() {
            return this;
        }

        public final boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
            // Only codes in the call transaction range have their interface token checked; codes
            // outside it skip the check.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                parcel.enforceInterface("com.oplus.exsystemservice.removableapp.aidl.IRemovableApp");
            }
            // Answers the framework's descriptor query without reaching restoreApp.
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString("com.oplus.exsystemservice.removableapp.aidl.IRemovableApp");
                return true;
            }
            if (code != 1) {
                return super.onTransact(code, parcel, reply, flags);
            }
            // Reads must follow Proxy's write order: string, binder, flag, then Bundle.
            String packageName = parcel.readString();
            IBinder binder = parcel.readStrongBinder();
            IRemovableAppClient client;
            if (binder == null) {
                client = null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.oplus.exsystemservice.removableapp.aidl.IRemovableAppClient");
                if (localInterface != null && localInterface instanceof IRemovableAppClient) {
                    client = (IRemovableAppClient) localInterface;
                } else {
                    IRemovableAppClient.Stub.Proxy proxy = new IRemovableAppClient.Stub.Proxy();
                    client = proxy;
                    proxy.remote = binder;
                }
            }
            // For example, a flag of 0 gives a null Bundle and reads no more data, while any
            // nonzero flag unparcels the Bundle.
            boolean result = restoreApp(packageName, client, parcel.readInt() != 0 ? (Bundle) Bundle.CREATOR.createFromParcel(parcel) : null);
            reply.writeNoException();
            reply.writeInt(result ? 1 : 0);
            return true;
        }
    }

    /**
     * Fallback that does nothing: it has no binder and restoreApp always reports false.
     */
    class Default implements IRemovableApp {
        public final IBinder asBinder() {
            return null;
        }

        public final boolean restoreApp(String packageName, IRemovableAppClient iRemovableAppClient, Bundle bundle) {
            return false;
        }
    }
}
