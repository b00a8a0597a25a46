/*
 * Builds and posts one ongoing, low-importance notification for the link under a fixed channel and
 * id, so each call to show replaces the previous notification instead of adding another. The
 * static connected flag is shared between calls and picks the text. startConnection always shows
 * the notification, while onConnected and onLocaleChanged re-show it only when one is already up.
 */
package com.oplus.sdp.handler;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.oplus.sdp.databus.LinkManagerHolder;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.NotificationCenter;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.notification.DrawableRes;
import com.oplus.sdp.notification.StringResources;

/**
 * The link's ongoing notification. startConnection shows it as the link starts (the foreground
 * notification when given the service, which "bd_stop_foreground" later stops), onConnected
 * says what the link serves once P2P is up (an app relay or the mirror), and onLocaleChanged
 * writes it again in the new language. notification is the one shown; callers drop it (null)
 * when the link goes.
 */
public final class ConnectionStarter {
    private static final String TAG = "NotificationUtil";
    private static final String CHANNEL_ID = "SynergyConnect";
    /**
     * The same id goes to both startForeground and notify, so every show replaces whatever was
     * posted before.
     */
    private static final int NOTIFICATION_ID = 1280;

    /**
     * Written by show just before posting, and non-null means a notification is up; onConnected
     * and onLocaleChanged re-show only then.
     */
    public static volatile Notification notification;
    private static boolean connected;

    private ConnectionStarter() {
    }

    public static void startConnection(Context context) {
        PadConnectLog.logDebug(TAG, "startConnection");
        // Cleared before showing, so a new link starts with the Bluetooth-connecting text even if
        // the previous link had reached P2P.
        connected = false;
        show(context);
    }

    public static void onConnected(Context context) {
        PadConnectLog.logDebug(TAG, "onConnected");
        connected = true;
        // With nothing shown, only the flag changes, and the next startConnection resets it to
        // false.
        if (notification != null) {
            show(context);
        }
    }

    public static void onLocaleChanged(Context context) {
        PadConnectLog.logDebug(TAG, "onLocaleChanged");
        if (notification != null) {
            show(context);
        }
    }

    private static void show(Context context) {
        NotificationManager manager = NotificationCenter.getInstance(context).notificationManager;
        if (manager == null) {
            PadConnectLog.logError(TAG, "NotificationManager is null");
            // Returns without building anything, so notification keeps its old value.
            return;
        }
        // Recreated on every show; re-creating an existing channel id updates its name, so a
        // locale change renames the channel too.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                context.getString(StringResources.app_name), NotificationManager.IMPORTANCE_LOW));
        String text;
        if (!connected) {
            text = context.getString(StringResources.connect_bt_notification_content_text, ConnectPadState.deviceName);
        } else if (LinkManagerHolder.linkManagerInstance.getActionTypeListByP2pConnect().contains("P2P_CONNECT_BY_RELAY")) {
            text = context.getString(StringResources.notification_relay_app_pad, ConnectPadState.deviceName);
        } else {
            text = context.getString(StringResources.notification_mirroring_pad, ConnectPadState.deviceName);
        }
        Notification built = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(context.getString(StringResources.connect_bt_notification_title))
                .setContentText(text)
                .setSmallIcon(DrawableRes.cast_screen)
                .setOngoing(true)
                .setShowWhen(false)
                .build();
        // Stored before posting, so it is set even when startForeground fails and the plain notify
        // below is used.
        notification = built;
        if (context instanceof Service) {
            try {
                ((Service) context).startForeground(NOTIFICATION_ID, built);
                return;
            } catch (RuntimeException e) {
                // A failed startForeground falls through to notify, so the notification still
                // appears, just without foreground status.
                PadConnectLog.logError(TAG, "startForeground " + e);
            }
        }
        manager.notify(NOTIFICATION_ID, built);
    }
}
