/*
 * Carries a version number for two uses: as a Function it sets that version on the given
 * SqlDatabase and returns null, and as a Supplier it passes the version to an OplusTrack call
 * chosen by mode.
 */
package com.oplus.sdp.tracking;

import com.oplus.sdp.database3.SqlDatabase;
import androidx.arch.core.util.Function;
import com.oplus.statistics.OplusTrack;
import com.oplus.statistics.util.Supplier;

public final class VersionTracker implements Function, Supplier {
   public final int mode;
   public final int version;

   public VersionTracker(int version, int mode) {
      this.mode = mode;
      this.version = version;
   }

   @Override
   public final Object apply(Object database) {
      ((SqlDatabase) database).setVersion(this.version);
      return null;
   }

   @Override
   public final Object get() {
      // Mode 1 selects OplusTrack.t, and every other mode selects OplusTrack.p.
      return this.mode != 1 ? OplusTrack.p(this.version) : OplusTrack.t(this.version);
   }
}
