package com.oplus.sdp.settings;

import android.content.ContentResolver;
import android.database.Cursor;

import com.oplus.sdp.featureconfig.QueryMode;
import com.oplus.sdp.featureconfig.SettingsMode;

/**
 * Reads the app features the system lists (the feature provider of featureconfig.SettingsProvider):
 * a feature is on when its row is there, and a feature row may carry a value. Where nothing
 * serves the provider, or in CACHE_ONLY mode, every feature is off and has no value.
 */
public final class SettingsProvider {
    private static final String VALUE_COLUMN = "value";

    private SettingsProvider() {
    }

    /** The value of the feature row, as the given type names it ("String"); null without a row. */
    public static String getValue(ContentResolver cr, String featureName, String type) {
        try (Cursor cursor = query(cr, featureName)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            int index = cursor.getColumnIndex(VALUE_COLUMN);
            return index < 0 ? null : cursor.getString(index);
        }
    }

    /** Whether the feature is on. */
    public static boolean getBoolean(ContentResolver cr, String featureName) {
        try (Cursor cursor = query(cr, featureName)) {
            return cursor != null && cursor.getCount() > 0;
        }
    }

    public static boolean getBooleanSetting(ContentResolver cr, String featureName) {
        return getBoolean(cr, featureName);
    }

    private static Cursor query(ContentResolver cr, String featureName) {
        if (SettingsMode.mode == QueryMode.CACHE_ONLY) {
            return null;
        }
        try {
            return cr.query(com.oplus.sdp.featureconfig.SettingsProvider.CONTENT_URI, null, "featurename=?",
                    new String[]{featureName}, null);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
