/*
 * Common read interface over one Android settings table, so callers can pick the Global, Secure or
 * System implementation; every float, int, long and string getter takes a fallback default.
 */
package com.oplus.sdp.settings;

import android.content.ContentResolver;
import android.net.Uri;

public interface SettingsAccessor {
    float getFloat(ContentResolver contentResolver, String name, float defaultValue);

    int getInt(ContentResolver contentResolver, String name, int defaultValue);

    long getLong(ContentResolver contentResolver, String name, long defaultValue);

    String getString(ContentResolver contentResolver, String name, String defaultValue);

    Uri getUriFor(String name);
}
