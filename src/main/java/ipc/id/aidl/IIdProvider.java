/*
 * The client side of a Binder interface that fetches an id string. The Proxy marshals two app
 * strings plus a fixed "DUID" tag into transaction 1 on the remote binder and returns the string
 * it gets back.
 */
package ipc.id.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.oplus.sdp.notification.ViewUtils2;

public interface IIdProvider extends IInterface {
    public static abstract class Stub extends Binder implements IIdProvider {
        /**
         * Decoded once when the class is initialized. Each request is stamped with it, and the
         * remote side must expect the same descriptor.
         */
        public static final String DESCRIPTOR = ViewUtils2.decodeBase64("Y29tLmhleXRhcC5vcGVuaWQuSU9wZW5JRA==");

        public static class Proxy2 implements IIdProvider {
            public IBinder mRemote;

            @Override
            public final IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public final String getId(String appid, String appkey) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    data.writeString(appid);
                    data.writeString(appkey);
                    // This fixed third argument is sent on every call, so the remote receives
                    // three strings each time.
                    data.writeString("DUID");
                    mRemote.transact(1, data, reply, 0);
                    // Rethrows any exception the remote side wrote, before the result string is
                    // read.
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Both parcels are recycled in finally, so they go back to the pool even when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    String getId(String appid, String appkey) throws RemoteException;
}
