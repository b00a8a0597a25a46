/*
 * Exposes the global, secure and system settings tables as one enum, and each constant forwards
 * every SettingsAccessor call to a fixed accessor instance. Each forwarding method first rejects
 * null arguments: the content resolver and name for the typed getters, the default value as well
 * for getString, and only the name for getUriFor. withDefaultString does not read a setting
 * itself; it hands this table, the default and the supplied function to a shared helper.
 */
package com.oplus.utrace.utils;

import kotlin.jvm.internal.Intrinsics;

public enum SystemSettingsAccessor$SettingsTable implements com.oplus.sdp.settings.SettingsAccessor {
    GLOBAL(com.oplus.sdp.settings.GlobalSettings.instance),
    SECURE(com.oplus.sdp.settings.SecureSettings.instance),
    SYSTEM(com.oplus.sdp.settings.SystemSettings.instance);

    /**
     * Set once per constant by the constructor; every accessor call on the constant goes through
     * it.
     */
    private final com.oplus.sdp.settings.SettingsAccessor delegate;

    @Override // com.oplus.sdp.settings.SettingsAccessor
    public float getFloat(android.content.ContentResolver contentResolver, java.lang.String name, float defaultValue) {
        Intrinsics.checkNotNullParameter(contentResolver, "cr");
        Intrinsics.checkNotNullParameter(name, "name");
        return this.delegate.getFloat(contentResolver, name, defaultValue);
    }

    @Override // com.oplus.sdp.settings.SettingsAccessor
    public int getInt(android.content.ContentResolver contentResolver, java.lang.String name, int defaultValue) {
        Intrinsics.checkNotNullParameter(contentResolver, "cr");
        Intrinsics.checkNotNullParameter(name, "name");
        return this.delegate.getInt(contentResolver, name, defaultValue);
    }

    @Override // com.oplus.sdp.settings.SettingsAccessor
    public long getLong(android.content.ContentResolver contentResolver, java.lang.String name, long defaultValue) {
        Intrinsics.checkNotNullParameter(contentResolver, "cr");
        Intrinsics.checkNotNullParameter(name, "name");
        return this.delegate.getLong(contentResolver, name, defaultValue);
    }

    @Override // com.oplus.sdp.settings.SettingsAccessor
    public java.lang.String getString(android.content.ContentResolver contentResolver, java.lang.String name, java.lang.String defaultValue) {
        Intrinsics.checkNotNullParameter(contentResolver, "cr");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(defaultValue, "def");
        return this.delegate.getString(contentResolver, name, defaultValue);
    }

    @Override // com.oplus.sdp.settings.SettingsAccessor
    public android.net.Uri getUriFor(java.lang.String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        return this.delegate.getUriFor(name);
    }

    public java.lang.String withDefaultString(java.lang.String defaultValue, com.oplus.sdp.function.Function0 function0) {
        return com.oplus.sdp.notification.ByteUtil2.getStringOrDefault(this, defaultValue, function0);
    }

    /**
     * Binds each constant to the accessor instance named in its declaration.
     */
    private SystemSettingsAccessor$SettingsTable(com.oplus.sdp.settings.SettingsAccessor settingsAccessor) {
        this.delegate = settingsAccessor;
    }
}
