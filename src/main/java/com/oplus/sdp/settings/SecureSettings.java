/*
 * Implements SettingsAccessor over Settings.Secure through one shared instance. Every getter
 * rejects a null resolver or name with Kotlin Intrinsics checks before it touches the secure
 * table. The float, int and long reads hand their default to the platform, which returns it when
 * the entry is missing or unparsable. getString wraps the lookup in a SecureStringSetting and lets
 * ByteUtil2.getStringOrDefault combine it with the default.
 */
package com.oplus.sdp.settings;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.Settings;

import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.notification.ByteUtil2;

public final class SecureSettings implements SettingsAccessor {
    /**
     * The class holds no state, so one shared instance is enough.
     */
    public static final SecureSettings instance = new SecureSettings();

    @Override
    public float getFloat(ContentResolver cr, String name, float f) {
        Intrinsics.checkNotNullParameter(cr, "cr");
        Intrinsics.checkNotNullParameter(name, "name");
        return Settings.Secure.getFloat(cr, name, f);
    }

    @Override
    public int getInt(ContentResolver cr, String name, int i) {
        Intrinsics.checkNotNullParameter(cr, "cr");
        Intrinsics.checkNotNullParameter(name, "name");
        return Settings.Secure.getInt(cr, name, i);
    }

    @Override
    public Uri getUriFor(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        Uri uri = Settings.Secure.getUriFor(name);
        // If the platform gave back a null URI, this check would throw instead of passing the null
        // on to callers.
        Intrinsics.checkNotNullExpressionValue(uri, "getUriFor(name)");
        return uri;
    }

    @Override
    public String getString(ContentResolver cr, String name, String def) {
        Intrinsics.checkNotNullParameter(cr, "cr");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(def, "def");
        return ByteUtil2.getStringOrDefault(this, def, new SecureStringSetting(cr, name));
    }

    @Override
    public long getLong(ContentResolver cr, String name, long defaultValue) {
        Intrinsics.checkNotNullParameter(cr, "cr");
        Intrinsics.checkNotNullParameter(name, "name");
        return Settings.Secure.getLong(cr, name, defaultValue);
    }
}
