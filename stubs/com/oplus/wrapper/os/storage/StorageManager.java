package com.oplus.wrapper.os.storage;

import android.os.storage.StorageVolume;

/**
 * Stand-in for the platform wrapper around StorageManager; hands on to the framework's list of
 * storage volumes.
 */
public class StorageManager {
    private final android.os.storage.StorageManager storageManager;

    public StorageManager(android.os.storage.StorageManager storageManager) {
        this.storageManager = storageManager;
    }

    public StorageVolume[] getVolumeList() {
        return storageManager.getVolumeList();
    }
}
