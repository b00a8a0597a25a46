package com.oplus.os;

/**
 * Stand-in (vendor OS build information): the vendor OS API levels. Plain Android has no vendor
 * OS, so every level is 0 and the features gated on them stay off.
 */
public final class OplusBuild {
    private OplusBuild() {
    }

    public static int getOplusOSVERSION() {
        return 0;
    }

    /** The vendor SDK version and its sub-version. */
    public static final class VERSION {
        public static final int SDK_VERSION = 0;
        public static final int SDK_SUB_VERSION = 0;

        private VERSION() {
        }
    }
}
