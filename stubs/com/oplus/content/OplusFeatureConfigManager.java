package com.oplus.content;

import android.content.pm.PackageManager;

import com.oplus.padconnect.PadConnectApplication;

/**
 * Stand-in (platform feature configuration): a feature is on when the package manager declares
 * it as a system feature.
 */
public final class OplusFeatureConfigManager {
    private static final OplusFeatureConfigManager INSTANCE = new OplusFeatureConfigManager();

    private OplusFeatureConfigManager() {
    }

    public static OplusFeatureConfigManager getInstance() {
        return INSTANCE;
    }

    public boolean hasFeature(String name) {
        PackageManager pm = PadConnectApplication.appContext == null ? null : PadConnectApplication.appContext.getPackageManager();
        return pm != null && pm.hasSystemFeature(name);
    }
}
