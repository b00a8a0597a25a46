/*
 * Re-reads the persist.sys.assert.panic system property on every content change, defaulting to
 * false, and passes the result to LogDebugSwitch.setPanicEnabled; the uri is ignored.
 */
package com.oplus.sdp.panic2;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.SystemProperties;

public final class PanicPropertyObserver extends ContentObserver {
    public PanicPropertyObserver() {
        super(null);
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        LogDebugSwitch.setPanicEnabled(SystemProperties.getBoolean("persist.sys.assert.panic", false));
    }
}
