/*
 * A Parcelable that holds a label together with loop and interval values. writeToParcel emits the
 * label, then loop, then interval, and CREATOR, a SyncInfoCreator built with 13, turns parcels
 * back into instances.
 */
package com.lanratro.haptic.sync;

import android.os.Parcel;
import android.os.Parcelable;

import com.oplus.sdp.parcel.SyncInfoCreator;

public class HapticSyncInfo implements Parcelable {
   public static final Creator<HapticSyncInfo> CREATOR = new SyncInfoCreator(13);
   public String label;
   public int loop;
   public int interval;

   @Override
   public final String toString() {
      // With loop 2, interval 100 and label x, this gives loop='2',interval='100',x.
      return "loop='" + this.loop + '\'' + ",interval='" + interval + "'," + this.label;
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      // This write order fixes the order in which any reader must consume the three fields.
      dest.writeString(this.label);
      dest.writeInt(this.loop);
      dest.writeInt(this.interval);
   }

}
