package com.oplus.sdp.v4;

/**
 * The name of the theme-overlay configuration that ThemeHelper applies.
 */
public final class ConfigConstants {
    public static final String configValue = "theme_overlay";

    private ConfigConstants() {
    }
}
