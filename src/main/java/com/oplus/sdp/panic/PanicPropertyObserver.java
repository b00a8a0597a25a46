/*
 * On every content change, reads the persist.sys.assert.panic system property, with false as the
 * default when it is unset, and passes that value to SecurityLog.recordPanic.
 */
package com.oplus.sdp.panic;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.SystemProperties;

public final class PanicPropertyObserver extends ContentObserver {
    public PanicPropertyObserver() {
        // With no Handler, onChange runs on whatever thread delivers the change.
        super(null);
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean selfChange, Uri uri) {
        SecurityLog.recordPanic(SystemProperties.getBoolean("persist.sys.assert.panic", false));
    }
}
