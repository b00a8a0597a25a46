/*
 * Receives the result of a restore request. The stub decodes a result code, a package name and an
 * optional Intent, reports success to the callback's listener, and then releases the service
 * connection by clearing its flags and unbinding. Proxy has only asBinder, so on the service side
 * it just holds the client's binder.
 */
package com.oplus.exsystemservice.removableapp.aidl;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.oplus.padconnect.ui.removableapp.RestoreAppCallback;
import com.oplus.sdp.removableapp.RemovableAppController;
import com.oplus.sdp.dialog2.PadConnectLog;

public interface IRemovableAppClient extends IInterface {

    abstract class Stub extends Binder implements IRemovableAppClient {
        public static class Proxy implements IRemovableAppClient {
            /**
             * IRemovableApp.Stub.onTransact sets this when the client binder comes from another
             * process.
             */
            public IBinder remote;

            public final IBinder asBinder() {
                return this.remote;
            }
        }

        public Stub() {
            // IRemovableApp.Stub looks up the client under this same descriptor string.
            attachInterface(this, "com.oplus.exsystemservice.removableapp.aidl.IRemovableAppClient");
        }

        public final IBinder asBinder() {
            return this;
        }

        public final boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                parcel.enforceInterface("com.oplus.exsystemservice.removableapp.aidl.IRemovableAppClient");
            }
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString("com.oplus.exsystemservice.removableapp.aidl.IRemovableAppClient");
                return true;
            }
            if (code != 1) {
                return super.onTransact(code, parcel, reply, flags);
            }
            // Fields are read in a fixed order: result int, package string, Intent presence flag,
            // then the Intent.
            int resultCode = parcel.readInt();
            String packageName = parcel.readString();
            if (parcel.readInt() != 0) {
                Intent.CREATOR.createFromParcel(parcel);
            }
            // This stub must be a RestoreAppCallback; any other subclass throws
            // ClassCastException here.
            RestoreAppCallback restoreApp = (RestoreAppCallback) this;
            // Only a result code of exactly 1 counts as success, so 0 or -1 both report false.
            boolean success = resultCode == 1;
            PadConnectLog.logDebug("RemovableAppController", "restoreApp -> " + packageName + " success " + success);
            restoreApp.$resultListener.invoke(Boolean.valueOf(success));
            // The restore finished, so the service connection is released.
            RemovableAppController serviceBinder = restoreApp.this$;
            PadConnectLog.logDebug("RemovableAppController", "unBindService");
            // Both flags are cleared before unbindService, so the controller shows it is not bound
            // once this call returns.
            serviceBinder.connected = false;
            serviceBinder.bound = false;
            serviceBinder.context.unbindService(serviceBinder.connection);
            // The caller expects this no-exception marker even though no result value follows.
            reply.writeNoException();
            return true;
        }
    }

    class Default implements IRemovableAppClient {
        public final IBinder asBinder() {
            return null;
        }
    }
}
