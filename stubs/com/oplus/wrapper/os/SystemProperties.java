package com.oplus.wrapper.os;

/** Stand-in for the platform's system-properties wrapper: hands on to Android's own system properties. */
public final class SystemProperties {
    private SystemProperties() {
    }

    public static boolean getBoolean(String key, boolean def) {
        return android.os.SystemProperties.getBoolean(key, def);
    }

    public static String get(String key) {
        return android.os.SystemProperties.get(key);
    }
}
