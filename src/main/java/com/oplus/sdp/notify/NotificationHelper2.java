/*
 * Posts and removes this app's notifications for received material flow, finished file receipts
 * and a saving-progress bar. Static methods build text from string resources and ConnectPadState
 * and post it through NotificationManager. When MaterialFlowCapsuleUtil.materialFlowActive is set,
 * save failures and progress updates go to the capsule instead of a notification. Progress updates
 * use a lazily created singleton that keeps one builder, one channel and the time of the last post
 * across calls. Reaching 100 clears the builder and channel and removes the untagged notification
 * 10005.
 */
package com.oplus.sdp.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.SystemClock;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.icdf.fileservice.MaterialFlowManager;
import com.oplus.padconnect.service.SynergyService;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.capsule.MaterialFlowCapsuleUtil;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.PadConnectLog;
import androidx.core.app.NotificationCompat;
import com.oplus.sdp.notification.DrawableRes;
import com.oplus.sdp.notification.StringResources;
import com.oplus.sdp.removableapp2.RemovableAppProviderUtils;
import com.oplus.sdp.statistic.PadStatistics;

import java.text.NumberFormat;

public final class NotificationHelper2 {

    /**
     * Built on the first update of a run so the icon and cancel action are set once; it is null
     * before that and again after progress reaches 100.
     */
    public NotificationCompat.Builder progressNotificationBuilder;
    /**
     * volatile lets getInstance's double-checked locking publish a fully built instance to other
     * threads.
     */
    public static volatile NotificationHelper2 instance;
    /**
     * Cached so the channel is created only once per progress run.
     */
    public NotificationChannel progressChannel;
    /**
     * The elapsedRealtime in milliseconds of the last accepted update; 0 means none yet. It is not
     * reset at 100.
     */
    public long lastProgressTime;

    /**
     * typeCode 4 selects the screen-recording text, 2 the screenshot text, 1 the video text, and 0
     * or any other value the photo text; for example, typeCode 7 falls to the photo text.
     */
    public static String buildMaterialFlowText(Context context, int typeCode, String deviceName) {
        if (typeCode == 4) {
            return context.getString(StringResources.material_flow_from, deviceName, context.getString(StringResources.material_flow_screenrecording_d));
        }
        if (typeCode == 2) {
            return context.getString(StringResources.material_flow_from, deviceName, context.getString(StringResources.material_flow_screenshot_d));
        }
        if (typeCode == 1) {
            return context.getString(StringResources.material_flow_from, deviceName, context.getString(StringResources.material_flow_video_d));
        }
        if (typeCode == 0) {
            return context.getString(StringResources.material_flow_from, deviceName, context.getString(StringResources.material_flow_photo_d));
        }
        return context.getString(StringResources.material_flow_from, deviceName, context.getString(StringResources.material_flow_photo_d));
    }

    public static NotificationHelper2 getInstance() {
        if (instance == null) {
            synchronized (NotificationHelper2.class) {
                if (instance == null) {
                    NotificationHelper2 helper = new NotificationHelper2();
                    helper.lastProgressTime = 0L;
                    instance = helper;
                }
            }
        }
        return instance;
    }

    public static void removeMaterialFlowNotification() {
        PadConnectLog.logDebug("NotificationManager", "removeMaterialFlowFromNotification");
        NotificationManager manager = (NotificationManager) PadConnectApplication.appContext.getSystemService("notification");
        // cancel(id) matches only notifications posted without a tag, so it cannot clear the
        // tagged notification with id 124.
        manager.cancel(10003);
    }

    public static void removeMaterialFlowSavingNotification() {
        PadConnectLog.logDebug("NotificationManager", "removeMaterialFlowSavingNotification");
        NotificationManager manager = (NotificationManager) PadConnectApplication.appContext.getSystemService("notification");
        // Clears the untagged id 10005 that showProgressNotification posts under.
        manager.cancel(10005);
    }

    public static void removeNfcUnlockNotification() {
        PadConnectLog.logDebug("NotificationManager", "removeNfcUnlockNotification");
        NotificationManager manager = (NotificationManager) PadConnectApplication.appContext.getSystemService("notification");
        // Unlike the two removals above, this one checks for a missing manager before cancelling.
        if (manager == null) {
            PadConnectLog.logDebug("NotificationManager", "NotificationManager is null");
            return;
        }
        manager.cancel(10007);
    }

    public static void removeSenselessConnectNotification() {
        PadConnectLog.logDebug("NotificationManager", "removeSenselessConnectNotification");
        NotificationManager manager = (NotificationManager) PadConnectApplication.appContext.getSystemService("notification");
        if (manager == null) {
            PadConnectLog.logDebug("NotificationManager", "NotificationManager is null");
            return;
        }
        manager.cancel(22);
    }

    public static void removeTransFileProgressNotification() {
        PadConnectLog.logDebug("NotificationManager", "removeTransFileProgressNotification");
        NotificationManager manager = (NotificationManager) PadConnectApplication.appContext.getSystemService("notification");
        manager.cancel(10001);
    }

    public static void showMaterialFlowSaveFailNotification() {
        PadConnectLog.logDebug("NotificationManager", "showMaterialFlowSaveFailNotification");
        // With the capsule active, only the capsule is updated; no notification is posted and no
        // statistics event is sent.
        if (MaterialFlowCapsuleUtil.materialFlowActive) {
            MaterialFlowCapsuleUtil.showCapsuleType = 4;
            MaterialFlowCapsuleUtil.updateMaterialFlowCapsule();
            return;
        }
        NotificationManager manager = (NotificationManager) PadConnectApplication.appContext.getSystemService("notification");
        if (manager == null) {
            PadConnectLog.logDebug("NotificationManager", "NotificationManager is null");
            return;
        }
        String channelName = PadConnectApplication.appContext.getString(StringResources.app_name);
        // Creating a channel that already exists with the same id does not duplicate it, so doing
        // this on every call is harmless.
        NotificationChannel channel = new NotificationChannel("SynergyReceiveProcess", channelName, NotificationManager.IMPORTANCE_HIGH);
        manager.createNotificationChannel(channel);
        PadConnectLog.logDebug("NotificationManager", "createNotificationChannel ok");
        Context context = PadConnectApplication.appContext;
        String deviceName = ConnectPadState.deviceName;
        // The channel has already been created by the time a missing file info makes this method
        // return.
        if (MaterialFlowManager.getInstance().getFileInfo() == null) {
            PadConnectLog.logError("NotificationManager", "MaterialFlowManager.getInstance().getFileInfo() is null");
            return;
        }
        // typeCode follows the same mapping as buildMaterialFlowText, but uses the failure string
        // and the resources without the _d suffix.
        int typeCode = MaterialFlowManager.getInstance().getTypeCodeByFilename(MaterialFlowManager.getInstance().getFileInfo().fileName,
                MaterialFlowManager.getInstance().getFileInfo().fileType);
        String failText;
        if (typeCode == 4) {
            failText = context.getString(StringResources.material_flow_fail, deviceName, context.getString(StringResources.material_flow_screenrecording));
        } else if (typeCode == 2) {
            failText = context.getString(StringResources.material_flow_fail, deviceName, context.getString(StringResources.material_flow_screenshot));
        } else if (typeCode == 1) {
            failText = context.getString(StringResources.material_flow_fail, deviceName, context.getString(StringResources.material_flow_video));
        } else {
            failText = context.getString(StringResources.material_flow_fail, deviceName, context.getString(StringResources.material_flow_photo));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "SynergyReceiveProcess");
        builder.setContentTitle(failText);
        builder.setSmallIcon(DrawableRes.cast_screen);
        builder.setAutoCancel(true);
        builder.setShowWhen(true);
        // This uses the same tag and id (124) as the receive-complete notification, so whichever
        // is posted later replaces the other.
        manager.notify("NotificationManager", 124, builder.build());
        // The exception event is sent only after the notification is posted, so every early return
        // above skips it.
        PadStatistics.uploadConnectExceptionEvent(5, context, "5#5001");
    }

    public static void showReceiveCompleteNotification(int fileCount) {
        PendingIntent pendingIntent;
        // The method posts only while casting with the file consumer connected; otherwise it logs
        // and returns.
        if (!ConnectPadState.isCasting() || !ConnectPadState.fileConsumerConnected) {
            PadConnectLog.logInfo("NotificationManager", "receive file failed");
            return;
        }
        PadConnectLog.logDebug("NotificationManager", "showReceiveCompleteNotification");
        NotificationManager manager = (NotificationManager) PadConnectApplication.appContext.getSystemService("notification");
        if (manager == null) {
            PadConnectLog.logDebug("NotificationManager", "NotificationManager is null");
            return;
        }
        String appName = PadConnectApplication.appContext.getString(StringResources.app_name);
        NotificationChannel channel = new NotificationChannel("SynergyReceiveProcess", appName, NotificationManager.IMPORTANCE_HIGH);
        manager.createNotificationChannel(channel);
        PadConnectLog.logDebug("NotificationManager", "createNotificationChannel ok");
        String tmpStr = PadConnectApplication.appContext.getString(StringResources.notification_file_save, ConnectPadState.deviceName);
        // The count is formatted with locale grouping, so 1234 becomes "1,234" in a US locale.
        String tmpStr2 = PadConnectApplication.appContext.getString(StringResources.notification_file_saveall, NumberFormat.getIntegerInstance().format((long) fileCount));
        PadConnectLog.logDebug("NotificationManager", "RemovableAppProviderUtils.isFileManagerAppRemoved(): " + RemovableAppProviderUtils.isFileManagerAppRemoved());
        // When the file manager app is removed, a tap goes to SynergyService with the removed
        // action; otherwise a tap carries a file-browser intent.
        if (RemovableAppProviderUtils.isFileManagerAppRemoved()) {
            Intent intent2 = new Intent(PadConnectApplication.appContext, SynergyService.class);
            intent2.setAction("com.oplus.padconnect.action.filemanager.app.removed");
            intent2.setPackage("com.oplus.padconnect");
            // From API 31 a mutability flag is required.
            pendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getService(PadConnectApplication.appContext, 0, intent2, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getService(PadConnectApplication.appContext, 0, intent2, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);
        } else {
            Intent browserIntent = new Intent("oplus.intent.action.filemanager.BROWSER_FILE");
            browserIntent.setPackage("com.coloros.filemanager");
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The browser intent is not started here; it travels nested in the extra "Intent"
            // together with the IsTranshFileNotification flag.
            browserIntent.putExtra("CurrentDir", "/storage/emulated/0/Download/Multi-Screen Connect/");
            // Both branches use request code 0 with SynergyService, but their different actions
            // make them distinct PendingIntents.
            Intent intent = new Intent(PadConnectApplication.appContext, SynergyService.class);
            intent.setAction("com.oplus.padconnect.action.notification.click");
            intent.setPackage("com.oplus.padconnect");
            intent.putExtra("IsTranshFileNotification", true);
            intent.putExtra("Intent", browserIntent);
            // Either way the extras of an existing PendingIntent are replaced.
            pendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getService(PadConnectApplication.appContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getService(PadConnectApplication.appContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(PadConnectApplication.appContext, "SynergyReceiveProcess");
        builder.setContentTitle(tmpStr);
        builder.setContentText(tmpStr2);
        builder.setSmallIcon(DrawableRes.cast_screen);
        builder.setAutoCancel(true);
        builder.setShowWhen(true);
        builder.setContentIntent(pendingIntent);
        manager.notify("NotificationManager", 124, builder.build());
    }

    public final void showProgressNotification(int progress, Bitmap bitmap) {
        StringLogHelper.appendIntAndLog(new StringBuilder("progress = "), progress, "NotificationManager");
        // At 100 the run ends at once without the throttle check: the builder and channel are
        // dropped and notification 10005 is removed.
        if (progress == 100) {
            this.progressNotificationBuilder = null;
            progressChannel = null;
            removeMaterialFlowSavingNotification();
            return;
        }
        // Throttle updates to at most one per second
        if (lastProgressTime != 0L && SystemClock.elapsedRealtime() - lastProgressTime <= 1000L) {
            return;
        }
        // The time is stamped before the capsule branch, so capsule updates are throttled too. For
        // example, after a post at 5000 ms, an update at 6000 ms is dropped (the gap of 1000 is
        // not over 1000) and one at 6001 ms posts.
        lastProgressTime = SystemClock.elapsedRealtime();
        if (MaterialFlowCapsuleUtil.materialFlowActive) {
            MaterialFlowCapsuleUtil.progressPercent = progress;
            MaterialFlowCapsuleUtil.updateMaterialFlowCapsule();
            return;
        }
        PadConnectLog.logDebug("NotificationManager", "showProgressNotification");
        Context context = PadConnectApplication.appContext;
        // For progress 42 the title is the saving string followed by "42%".
        String progressText = context.getString(StringResources.material_flow_saveing) + progress + "%";
        NotificationManager manager = (NotificationManager) context.getSystemService("notification");
        if (manager != null) {
            if (progressChannel == null) {
                progressChannel = new NotificationChannel("com.oplus.padconnect.material.flow.saving", "ProgressNotification", NotificationManager.IMPORTANCE_HIGH);
                manager.createNotificationChannel(progressChannel);
            }
            // The cancel intent is rebuilt on every update; FLAG_UPDATE_CURRENT with request code
            // 3 keeps a single matching PendingIntent.
            Intent cancelIntent = new Intent(PadConnectApplication.appContext, SynergyService.class);
            cancelIntent.setAction("com.oplus.padconnect.action.materialflow.cancel");
            cancelIntent.setPackage("com.oplus.padconnect");
            // Request code 3, with the same flags on every SDK level.
            PendingIntent cancelPendingIntent = PendingIntent.getService(context, 3, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // The large icon comes from the bitmap of the first update in a run; bitmaps passed
            // later are ignored until the builder is reset.
            if (this.progressNotificationBuilder == null) {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.oplus.padconnect.material.flow.saving");
                builder.setSmallIcon(DrawableRes.cast_screen);
                builder.setLargeIcon(bitmap);
                builder.setShowWhen(true);
                builder.setOnlyAlertOnce(true);
                String cancelText = context.getString(StringResources.cancel);
                builder.addAction(DrawableRes.ic_launcher_foreground, cancelText, cancelPendingIntent);
                this.progressNotificationBuilder = builder;
            }
            NotificationCompat.Builder progressBuilder = this.progressNotificationBuilder;
            // Only the title and the bar change between updates, and setOnlyAlertOnce keeps the
            // later posts silent.
            progressBuilder.setContentTitle(progressText);
            progressBuilder.setProgress(100, progress, false);
            Notification notification = this.progressNotificationBuilder.build();
            // FLAG_NO_CLEAR keeps the user's clear-all action from dismissing the progress
            // notification.
            notification.flags |= Notification.FLAG_NO_CLEAR;
            // The notification is posted untagged under 10005, which is the id
            // removeMaterialFlowSavingNotification cancels.
            manager.notify(10005, notification);
        }
    }
}
