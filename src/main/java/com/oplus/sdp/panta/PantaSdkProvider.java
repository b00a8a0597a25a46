/*
 * Both accessors return PantaSdkWrapper.getInstance(), so either name yields the same wrapper; the
 * private constructor blocks instances.
 */
package com.oplus.sdp.panta;

import com.oplus.sdp.connect.PantaSdkWrapper;

/**
 * Hands out the process's PantaSdkWrapper.
 */
public final class PantaSdkProvider {
    private PantaSdkProvider() {
    }

    public static PantaSdkWrapper getWrapper() {
        return PantaSdkWrapper.getInstance();
    }

    public static PantaSdkWrapper get() {
        return PantaSdkWrapper.getInstance();
    }
}
