package com.oplus.utrace.lib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Stand-in (uTrace library): the binder interface of the trace service: a batch of JSON records,
 * one JSON record, or one record of the first form. Each answers non-zero when taken.
 */
public interface IUTraceInterface extends IInterface {
    int addTraces(List<String> records) throws RemoteException;

    int addTrace2(String record) throws RemoteException;

    int addTrace(UTraceRecord record) throws RemoteException;

    /** The service side, and the proxy that calls a remote service. */
    abstract class Stub extends Binder implements IUTraceInterface {
        static final String DESCRIPTOR = "com.oplus.utrace.lib.IUTraceInterface";
        static final int ADD_TRACES = FIRST_CALL_TRANSACTION;
        static final int ADD_TRACE2 = FIRST_CALL_TRANSACTION + 1;
        static final int ADD_TRACE = FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IUTraceInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IUTraceInterface ? (IUTraceInterface) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code < ADD_TRACES || code > ADD_TRACE) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            int result = code == ADD_TRACES ? addTraces(data.createStringArrayList())
                    : code == ADD_TRACE2 ? addTrace2(data.readString())
                    : addTrace(data.readTypedObject(UTraceRecord.CREATOR));
            reply.writeNoException();
            reply.writeInt(result);
            return true;
        }

        private static final class Proxy implements IUTraceInterface {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public int addTraces(List<String> records) throws RemoteException {
                Parcel data = start();
                data.writeStringList(records);
                return call(ADD_TRACES, data);
            }

            @Override
            public int addTrace2(String record) throws RemoteException {
                Parcel data = start();
                data.writeString(record);
                return call(ADD_TRACE2, data);
            }

            @Override
            public int addTrace(UTraceRecord record) throws RemoteException {
                Parcel data = start();
                data.writeTypedObject(record, 0);
                return call(ADD_TRACE, data);
            }

            private static Parcel start() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            private int call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
