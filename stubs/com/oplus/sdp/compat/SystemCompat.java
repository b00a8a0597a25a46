// Stand-in for the vendor system-compat helper: reports which smooth-path mode the platform
// offers. Android offers none, so the mode is 0 and callers use the OplusPath route.
package com.oplus.sdp.compat;

public final class SystemCompat {
    private SystemCompat() {
    }

    public static int getSmoothPathMode() {
        return 0;
    }
}
