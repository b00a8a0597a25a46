/*
 * Implements SettingsAccessor over Settings.Global through one shared instance. Each getter first
 * rejects a null resolver or name with Kotlin Intrinsics checks, which throw. The numeric getters
 * pass their default straight to the platform. getString instead builds a deferred
 * GlobalStringSetting lookup and hands it, with the default, to ByteUtil2.getStringOrDefault.
 */
package com.oplus.sdp.settings;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.Settings;

import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.notification.ByteUtil2;

public final class GlobalSettings implements SettingsAccessor {
    /**
     * The class has no fields, so one shared instance can serve every caller.
     */
    public static final GlobalSettings instance = new GlobalSettings();

    @Override
    public float getFloat(ContentResolver cr, String name, float defaultValue) {
        Intrinsics.checkNotNullParameter(cr, "cr");
        Intrinsics.checkNotNullParameter(name, "name");
        return Settings.Global.getFloat(cr, name, defaultValue);
    }

    @Override
    public int getInt(ContentResolver cr, String name, int defaultValue) {
        Intrinsics.checkNotNullParameter(cr, "cr");
        Intrinsics.checkNotNullParameter(name, "name");
        return Settings.Global.getInt(cr, name, defaultValue);
    }

    @Override
    public Uri getUriFor(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        Uri uri = Settings.Global.getUriFor(name);
        // The platform result is checked at the Kotlin nullability boundary, so a null URI would
        // throw here rather than reach callers.
        Intrinsics.checkNotNullExpressionValue(uri, "getUriFor(name)");
        return uri;
    }

    @Override
    public String getString(ContentResolver cr, String name, String def) {
        Intrinsics.checkNotNullParameter(cr, "cr");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(def, "def");
        return ByteUtil2.getStringOrDefault(this, def, new GlobalStringSetting(cr, name));
    }

    @Override
    public long getLong(ContentResolver cr, String name, long defaultValue) {
        Intrinsics.checkNotNullParameter(cr, "cr");
        Intrinsics.checkNotNullParameter(name, "name");
        return Settings.Global.getLong(cr, name, defaultValue);
    }
}
