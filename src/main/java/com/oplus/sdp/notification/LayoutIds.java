package com.oplus.sdp.notification;

/**
 * Preference-screen (xml) resource ids of the main settings screen.
 */
public final class LayoutIds {
    public static int fragment_connect_pad_settings = 2132020737;
}
