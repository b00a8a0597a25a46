/*
 * Reads the persist.sys.assert.panic system property once, at construction, into panicEnabled; any
 * exception or error from the lookup leaves it false.
 */
package com.oplus.sdp.interpolator;

import com.oplus.wrapper.os.SystemProperties;

public final class AssertPanicConfig {

  public boolean panicEnabled = false;

  public AssertPanicConfig() {
    try {
      panicEnabled = SystemProperties.getBoolean("persist.sys.assert.panic", false);
    } catch (Exception | Error ignored) {
      // ignored
    }
  }
}
