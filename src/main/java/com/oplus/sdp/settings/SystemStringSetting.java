/*
 * Captures a resolver and a setting name so that a Settings.System string read can run later; each
 * invoke() queries again and returns null if the setting is absent.
 */
package com.oplus.sdp.settings;

import kotlin.jvm.internal.Lambda;
import android.content.ContentResolver;
import android.provider.Settings;

import com.oplus.sdp.function.Function0;

public final class SystemStringSetting extends Lambda implements Function0 {
    final ContentResolver resolver;
    final String settingName;

    public SystemStringSetting(ContentResolver contentResolver, String name) {
        super(0);
        this.resolver = contentResolver;
        this.settingName = name;
    }

    @Override
    public final String invoke() {
        return Settings.System.getString(this.resolver, this.settingName);
    }
}
