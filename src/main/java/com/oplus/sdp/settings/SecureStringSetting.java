/*
 * Wraps a Settings.Secure string read for later use: the resolver and name are captured up front,
 * and each invoke() queries again, yielding null when no such setting exists.
 */
package com.oplus.sdp.settings;

import kotlin.jvm.internal.Lambda;
import android.content.ContentResolver;
import android.provider.Settings;

import com.oplus.sdp.function.Function0;

public final class SecureStringSetting extends Lambda implements Function0 {
    final ContentResolver resolver;
    final String settingName;

    public SecureStringSetting(ContentResolver contentResolver, String name) {
        super(0);
        this.resolver = contentResolver;
        this.settingName = name;
    }

    @Override
    public final String invoke() {
        return Settings.Secure.getString(this.resolver, this.settingName);
    }
}
