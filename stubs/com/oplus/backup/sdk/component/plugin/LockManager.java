package com.oplus.backup.sdk.component.plugin;

/**
 * Stand-in for the backup host SDK's lock manager: a process-wide flag the host sets while a run
 * holds the data, which a plug-in clears when it starts.
 */
public final class LockManager {
    private static final LockManager INSTANCE = new LockManager();
    private volatile boolean mLocked;

    private LockManager() {
    }

    public static LockManager getInstance() {
        return INSTANCE;
    }

    public void lock() {
        mLocked = true;
    }

    public void clearLock() {
        mLocked = false;
    }

    public boolean isLocked() {
        return mLocked;
    }
}
