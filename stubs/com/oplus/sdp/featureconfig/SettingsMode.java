package com.oplus.sdp.featureconfig;

/** Stand-in for the system feature-config contract: the lookup mode in force for this process. */
public final class SettingsMode {
    public static volatile QueryMode mode = QueryMode.QUERY_PROVIDER;

    private SettingsMode() {
    }
}
