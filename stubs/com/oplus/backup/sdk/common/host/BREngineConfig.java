package com.oplus.backup.sdk.common.host;

/**
 * Stand-in for the backup host SDK's engine configuration: the folders the host gives a plug-in for
 * a backup or a restore run.
 */
public class BREngineConfig {
    private final String mBackupRootPath;
    private final String mRestoreRootPath;

    public BREngineConfig(String backupRootPath, String restoreRootPath) {
        mBackupRootPath = backupRootPath;
        mRestoreRootPath = restoreRootPath;
    }

    public String getBackupRootPath() {
        return mBackupRootPath;
    }

    public String getRestoreRootPath() {
        return mRestoreRootPath;
    }
}
