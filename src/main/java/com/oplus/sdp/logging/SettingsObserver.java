/*
 * Re-reads the panic property into Logger2.debugEnabled on every change notification, ignoring
 * selfChange and the uri, so logging can be toggled at runtime.
 */
package com.oplus.sdp.logging;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public final class SettingsObserver extends ContentObserver {
    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        Logger2.debugEnabled = Logger2.isPanicEnabled();
    }

    public SettingsObserver(Handler handler) {
        super(handler);
    }
}
