package com.oplus.sdp.provider;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.Settings;

/**
 * The app's switches and link state kept in the secure settings table, where the system and the
 * device's other apps read and observe them.
 */
public final class ContentSettings {
    public static final Uri baseUri = Settings.Secure.CONTENT_URI;

    private ContentSettings() {
    }

    public static int getInt(ContentResolver resolver, String name, int def) {
        return Settings.Secure.getInt(resolver, name, def);
    }

    public static String getString(ContentResolver resolver, String name) {
        return Settings.Secure.getString(resolver, name);
    }

    public static boolean putInt(ContentResolver resolver, String name, int value) {
        return Settings.Secure.putInt(resolver, name, value);
    }

    public static boolean putString(ContentResolver resolver, String name, String value) {
        return Settings.Secure.putString(resolver, name, value);
    }
}
