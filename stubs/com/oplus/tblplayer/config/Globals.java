package com.oplus.tblplayer.config;

/** Stand-in for the vendor media player's holder of the process-wide settings. */
public final class Globals {
    private static volatile GlobalsConfig globalsConfig = new GlobalsConfig.Builder(null).build();

    private Globals() {
    }

    public static GlobalsConfig getGlobalsConfig() {
        return globalsConfig;
    }

    public static void setGlobalsConfig(GlobalsConfig config) {
        globalsConfig = config;
    }
}
