package com.oplus.splitscreen;

/**
 * Stand-in for the vendor OS split-screen manager. Android has no system-wide split-screen query,
 * so the state is whatever the host side (a launcher run or a test) last set; it starts off.
 */
public final class OplusSplitScreenManager {
    private static final OplusSplitScreenManager INSTANCE = new OplusSplitScreenManager();
    private volatile boolean splitScreenMode;

    private OplusSplitScreenManager() {
    }

    public static OplusSplitScreenManager getInstance() {
        return INSTANCE;
    }

    public boolean isInSplitScreenMode() {
        return splitScreenMode;
    }

    public void setSplitScreenMode(boolean splitScreenMode) {
        this.splitScreenMode = splitScreenMode;
    }
}
