package com.oplus.backup.sdk.component;

import android.os.Bundle;

/**
 * Stand-in for the backup host SDK's plug-in handler, through which a plug-in reports progress to
 * the host. Keeps the last progress bundle for the host (or a test) to read.
 */
public class BRPluginHandler {
    private volatile Bundle mLastProgress;

    public void updateProgress(Bundle bundle) {
        mLastProgress = bundle;
    }

    public Bundle getLastProgress() {
        return mLastProgress;
    }
}
