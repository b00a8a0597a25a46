package com.oplus.sdp.plugin;

/**
 * Stand-in (Epona IPC SDK): the plugin component Epona registers under "oplus_epona". It serves no
 * action here.
 */
public final class EponaPlugin {
    private static final EponaPlugin INSTANCE = new EponaPlugin();

    private EponaPlugin() {
    }

    public static EponaPlugin getInstance() {
        return INSTANCE;
    }
}
