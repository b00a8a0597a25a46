package com.oplus.wrapper.app;

/**
 * Stand-in for the platform wrapper around StatusBarManager; hands on to the framework's panel
 * collapse.
 */
public class StatusBarManager {
    private final android.app.StatusBarManager statusBarManager;

    public StatusBarManager(android.app.StatusBarManager statusBarManager) {
        this.statusBarManager = statusBarManager;
    }

    public void collapsePanels() {
        statusBarManager.collapsePanels();
    }
}
