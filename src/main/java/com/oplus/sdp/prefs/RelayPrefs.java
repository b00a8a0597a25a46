package com.oplus.sdp.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The counters of the data-relay guide dialog: how often the dialog asking to install or update
 * the relay app was shown, one int per counter key (for example "youku_relay_times"). The
 * dialog is not shown again once a counter reaches 3.
 */
public final class RelayPrefs {
    private static final String PREFS_NAME = "data_relay";

    private RelayPrefs() {
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The stored count for key, 0 when none was stored yet. */
    public static int getRelayValue(Context context, String key) {
        return getPreferences(context).getInt(key, 0);
    }
}
