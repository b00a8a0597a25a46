package com.oplus.olc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the OS log-core service's binder interface: reportEvent hands one event (id, type,
 * level, time, extra, related id) to the service and returns its result code.
 */
public interface IOplusLogCore extends IInterface {
    String DESCRIPTOR = "com.oplus.olc.IOplusLogCore";

    int reportEvent(int eventId, int type, int level, long timestamp, long extra, String relatedId);

    abstract class Stub extends Binder implements IOplusLogCore {
        static final int TRANSACTION_REPORT_EVENT = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IOplusLogCore asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IOplusLogCore) {
                return (IOplusLogCore) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_REPORT_EVENT) {
                data.enforceInterface(DESCRIPTOR);
                int result = reportEvent(data.readInt(), data.readInt(), data.readInt(), data.readLong(),
                        data.readLong(), data.readString());
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static final class Proxy implements IOplusLogCore {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public int reportEvent(int eventId, int type, int level, long timestamp, long extra, String relatedId) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(eventId);
                    data.writeInt(type);
                    data.writeInt(level);
                    data.writeLong(timestamp);
                    data.writeLong(extra);
                    data.writeString(relatedId);
                    mRemote.transact(TRANSACTION_REPORT_EVENT, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } catch (RemoteException e) {
                    // A failed transaction gives -1 in this stub. A proxy generated by the AIDL
                    // tool instead passes the RemoteException on to the caller, because its
                    // interface methods declare it.
                    return -1;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
