package com.oplus.backup.sdk.component.plugin;

import android.os.Bundle;
import android.os.ParcelFileDescriptor;

/** Stand-in for the backup host SDK's backup plug-in base: its data files are written afresh. */
public abstract class BackupPlugin extends AbstractPlugin {
    protected BackupPlugin() {
        super(ParcelFileDescriptor.MODE_WRITE_ONLY | ParcelFileDescriptor.MODE_CREATE
            | ParcelFileDescriptor.MODE_TRUNCATE);
    }

    public abstract void onBackup(Bundle bundle);
}
