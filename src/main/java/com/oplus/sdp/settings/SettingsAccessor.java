package com.oplus.sdp.settings;

import android.content.ContentResolver;
import android.net.Uri;

/**
 * Typed reads from one Android settings table. Global, Secure and System each have an
 * implementation.
 */
public interface SettingsAccessor {
    float getFloat(ContentResolver contentResolver, String str, float f);

    int getInt(ContentResolver contentResolver, String str, int i);

    long getLong(ContentResolver contentResolver, String str, long j);

    String getString(ContentResolver contentResolver, String str, String defaultValue);

    Uri getUriFor(String str);
}
