package com.oplus.utrace.utils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each constant forwards to one settings table through a delegate fixed at construction. Every
 * method rejects a null resolver or name before delegating.
 */
public enum SystemSettingsAccessor$SettingsTable implements com.oplus.sdp.settings.SettingsAccessor {
    GLOBAL(com.oplus.sdp.settings.GlobalSettings.instance),
    SECURE(com.oplus.sdp.settings.SecureSettings.instance),
    SYSTEM(com.oplus.sdp.settings.SystemSettings.instance);

    private final com.oplus.sdp.settings.SettingsAccessor delegate;

    @Override // com.oplus.sdp.settings.SettingsAccessor
    public float getFloat(android.content.ContentResolver contentResolver, java.lang.String str, float f) {
        Intrinsics.checkNotNullParameter(contentResolver, "cr");
        Intrinsics.checkNotNullParameter(str, "name");
        return this.delegate.getFloat(contentResolver, str, f);
    }

    @Override // com.oplus.sdp.settings.SettingsAccessor
    public int getInt(android.content.ContentResolver contentResolver, java.lang.String str, int i) {
        Intrinsics.checkNotNullParameter(contentResolver, "cr");
        Intrinsics.checkNotNullParameter(str, "name");
        return this.delegate.getInt(contentResolver, str, i);
    }

    @Override // com.oplus.sdp.settings.SettingsAccessor
    public long getLong(android.content.ContentResolver contentResolver, java.lang.String str, long j) {
        Intrinsics.checkNotNullParameter(contentResolver, "cr");
        Intrinsics.checkNotNullParameter(str, "name");
        return this.delegate.getLong(contentResolver, str, j);
    }

    @Override // com.oplus.sdp.settings.SettingsAccessor
    public java.lang.String getString(android.content.ContentResolver contentResolver, java.lang.String str, java.lang.String str2) {
        Intrinsics.checkNotNullParameter(contentResolver, "cr");
        Intrinsics.checkNotNullParameter(str, "name");
        // Only getString also requires a non-null default.
        Intrinsics.checkNotNullParameter(str2, "def");
        return this.delegate.getString(contentResolver, str, str2);
    }

    @Override // com.oplus.sdp.settings.SettingsAccessor
    public android.net.Uri getUriFor(java.lang.String str) {
        Intrinsics.checkNotNullParameter(str, "name");
        return this.delegate.getUriFor(str);
    }

    public java.lang.String withDefaultString(java.lang.String str, com.oplus.sdp.function.Function0 function0) {
        return com.oplus.sdp.notification.ByteUtil2.getStringOrDefault(this, str, function0);
    }

    private SystemSettingsAccessor$SettingsTable(com.oplus.sdp.settings.SettingsAccessor settingsAccessor) {
        this.delegate = settingsAccessor;
    }
}
