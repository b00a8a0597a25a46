package com.oplus.tbl.exoplayer2.analytics;

import android.util.Base64;

import java.security.SecureRandom;

/** Stand-in (media player library, a renderer): the playback session manager's default session id source. */
public final class DefaultPlaybackSessionManager {
    private static final SecureRandom RANDOM = new SecureRandom();

    private DefaultPlaybackSessionManager() {
    }

    /** A new session id: 12 random bytes, URL-safe Base64. */
    public static String a() {
        byte[] bytes = new byte[12];
        RANDOM.nextBytes(bytes);
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
