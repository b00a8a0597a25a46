/*
 * A Binder client for a byte-array exchange with a remote service. transmit sends a device type, a
 * function id, the message bytes and a Bundle, then reads back a result array, refilled message
 * bytes and possibly an updated Bundle.
 */
package zenlanex;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface cherry extends IInterface {

   public static abstract class Stub extends Binder implements cherry {

      public static final int TRANSACT_FALLBACK;

      static {
         // Assigned in a static block; the Proxy reads it only when transact returns false.
         TRANSACT_FALLBACK = 0;
      }


      public static final class Proxy implements cherry {

         public IBinder mRemote;

         @Override
         public final IBinder asBinder() {
            return this.mRemote;
         }

         @Override
         public final byte[] transmit(String dvcType, String funcId, byte[] message, Bundle exchange) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            byte[] _result;
            try {
               data.writeInterfaceToken("com.oplus.pantaconnect.service.IOuterIpcInterface");
               data.writeString(dvcType);
               data.writeString(funcId);
               data.writeByteArray(message);
               // The 1 marks the Bundle as present, and exchange must be non-null because
               // writeToParcel is called on it directly.
               data.writeInt(1);
               exchange.writeToParcel(data, 0);
               if (!this.mRemote.transact(1, data, reply, 0)) {
                  // a failed transact is not handled; the reply is read anyway
                  int fallback = Stub.TRANSACT_FALLBACK;
               }
               // The reply is read in the order the remote writes it: exception status, result
               // array, message contents, then a flag followed by the Bundle.
               reply.readException();
               _result = reply.createByteArray();
               // Copies the returned bytes back into the caller's message array, which makes
               // message an in-out argument.
               reply.readByteArray(message);
               // A zero flag leaves the caller's Bundle as it was; a non-zero flag overwrites it
               // from the reply.
               if (reply.readInt() != 0) {
                  exchange.readFromParcel(reply);
               }
            } finally {
               reply.recycle();
               data.recycle();
            }
            return _result;
         }
      }
   }

   byte[] transmit(String dvcType, String funcId, byte[] message, Bundle exchange) throws RemoteException;


}
