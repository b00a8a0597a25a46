package com.oplus.backup.sdk.component;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Stand-in for the backup host SDK's plug-in service: the system Backup and Restore app binds it to
 * reach the plug-ins. The host engine is not rebuilt; binding gets a plain binder.
 */
public class BRPluginService extends Service {
    private final Binder mBinder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
}
