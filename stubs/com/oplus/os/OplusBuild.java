package com.oplus.os;

/**
 * Stand-in (vendor OS build information): the vendor OS API levels of the pad. The host plays a
 * pad of OS level 22, the level from which the app's clipboard calls to the system run; the SDK
 * version and sub-version stay 0, so the features gated on them stay off.
 */
public final class OplusBuild {
    private OplusBuild() {
    }

    public static int getOplusOSVERSION() {
        return 22;
    }

    /** The vendor SDK version and its sub-version. */
    public static final class VERSION {
        public static final int SDK_VERSION = 0;
        public static final int SDK_SUB_VERSION = 0;

        private VERSION() {
        }
    }
}
