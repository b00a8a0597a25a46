package com.oplus.sdp.dialog2;

import android.app.NotificationManager;
import android.content.Context;

/**
 * The process's hold on the notification service for the connection's notifications; release
 * drops it when the P2P link goes, and the next getInstance takes it again.
 */
public final class NotificationCenter {
    private static NotificationCenter instance;

    public final NotificationManager notificationManager;

    private NotificationCenter(Context context) {
        this.notificationManager = context.getSystemService(NotificationManager.class);
    }

    public static synchronized NotificationCenter getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationCenter(context.getApplicationContext());
        }
        return instance;
    }

    public void release() {
        synchronized (NotificationCenter.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
