package com.oplus.backup.sdk.component.plugin;

import android.os.Bundle;
import android.os.ParcelFileDescriptor;

/** Stand-in for the backup host SDK's restore plug-in base: its data files are read only. */
public abstract class RestorePlugin extends AbstractPlugin {
    protected RestorePlugin() {
        super(ParcelFileDescriptor.MODE_READ_ONLY);
    }

    public abstract void onRestore(Bundle bundle);
}
