/*
 * Decides how a transferred file is presented, driven by shared capsule state. When the capsule
 * was not added, an active flow switches the capsule to type 3, binds the service to check the
 * file and records a result of 1; otherwise a high-importance notification with the file thumbnail
 * is posted. When the capsule was added, the file is shown as a view if the capsule's activity is
 * on top; otherwise an active flow switches the capsule to type 4 and records a result of 0. Every
 * path clears the pop-material status before returning.
 */
package com.oplus.sdp.transfer;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.icdf.fileservice.MaterialFlowManager;
import com.oplus.padconnect.icdf.fileservice.consumer.MaterialFlowFileServiceConsumerImpl;
import com.oplus.padconnect.protocol.filetransfer.MaterialFileInfo;
import com.oplus.padconnect.service.SynergyService;
import com.oplus.sdp.notification.CommonUtils;
import com.oplus.sdp.notification.DrawableRes;
import com.oplus.sdp.notification.StringResources;
import com.oplus.sdp.capsule.MaterialFlowCapsuleUtil;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.notify.NotificationHelper2;
import com.oplus.sdp.statistic.PadStatistics;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.dialog2.SystemUtils;
import com.oplus.statistics.OplusTrack;

import java.util.ArrayList;
import java.util.HashMap;

public final class MaterialFlowSaveRunnable implements Runnable {
    public final MaterialFlowFileServiceConsumerImpl consumer;
    public final String mimeType;
    public final String filePath;

    public MaterialFlowSaveRunnable(MaterialFlowFileServiceConsumerImpl consumer, String mimeType,
            String filePath) {
        this.consumer = consumer;
        this.mimeType = mimeType;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        // Capsule not added: drive the capsule if the flow is active, otherwise fall back to a
        // system notification.
        if (!MaterialFlowCapsuleUtil.isAddSuccess) {
            if (MaterialFlowCapsuleUtil.materialFlowActive) {
                MaterialFlowCapsuleUtil.showCapsuleType = 3;
                MaterialFlowCapsuleUtil.updateMaterialFlowCapsule();
                // Binds the service with a check-file intent that carries the consumer's URI and
                // this MIME type.
                CommonUtils.bindSynergyService(MaterialFlowFileServiceConsumerImpl
                        .createCheckFileIntent(consumer.getMUri(), mimeType));
                Context context = PadConnectApplication.appContext;
                // Throws if the application context has not been set.
                Intrinsics.checkNotNull(context, "context");
                PadConnectLog.logDebug("MaterialFlowStatisticEvent", "uploadMaterialFlowStatisticEvent, switch: 1");
                // The result goes into the event map as the string "1"; the album branch below
                // sends "0" under the same key and event.
                HashMap<String, String> map = new HashMap<>();
                map.put("materialflow_operation_result", String.valueOf(1));
                OplusTrack.onCommon(context, "YOUR_APP_ID", "10910006", "event_materialflow_save", map);
                ConnectPadState.setPopMaterialStatus(false);
                // Returns early, so the status is cleared here rather than at the end of run.
                return;
            }
            NotificationHelper2.getInstance();
            Uri uri = consumer.getMUri();
            PadConnectLog.logDebug("NotificationManager", "showMaterialFlowSaveSuccessNotification");
            // If the service lookup returns null, no channel or notification is created, and run
            // goes on to clear the status.
            NotificationManager notificationManager = (NotificationManager) PadConnectApplication.appContext
                    .getSystemService("notification");
            if (notificationManager == null) {
                PadConnectLog.logDebug("NotificationManager", "NotificationManager is null");
            } else {
                int sdkInt = Build.VERSION.SDK_INT;
                String appName = PadConnectApplication.appContext.getString(StringResources.app_name);
                // Creating a channel that already exists does not make a second one, so this can
                // run on every save; its importance cannot change once the channel exists.
                notificationManager.createNotificationChannel(
                        new NotificationChannel("SynergyReceiveProcess", appName, NotificationManager.IMPORTANCE_HIGH));
                PadConnectLog.logDebug("NotificationManager", "createNotificationChannel ok");
                Context context = PadConnectApplication.appContext;
                String deviceName = ConnectPadState.deviceName;
                MaterialFileInfo fileInfo = MaterialFlowManager.getInstance().getFileInfo();
                // Without file info there is no title or thumbnail, so nothing is posted.
                if (fileInfo == null) {
                    PadConnectLog.logError("NotificationManager",
                            "MaterialFlowManager.getInstance().getFileInfo() is null");
                } else {
                    String title = NotificationHelper2.buildMaterialFlowText(context,
                            MaterialFlowManager.getInstance()
                            .getTypeCodeByFilename(fileInfo.fileName, fileInfo.fileType), deviceName);
                    // The thumbnail is required as the large icon. When it is absent, the success
                    // count is not recorded and no notification appears.
                    if (fileInfo.getBitmap() == null) {
                        PadConnectLog.logDebug("NotificationManager", "thumbnail is null or thumbnail length is 0");
                    } else {
                        PadStatistics.addEventCount(context, "CHR_PAD_MATERIAL_FLOW_SUCCESS_COUNT");
                        String text = context.getString(StringResources.tap_show_file);
                        Intent intent = new Intent(PadConnectApplication.appContext, SynergyService.class);
                        intent.setAction("com.oplus.padconnect.action.materialflow.check.file");
                        intent.setPackage("com.oplus.padconnect");
                        // A null URI still yields a notification, but its intent carries no file
                        // extras; the MIME type is added only together with a URI.
                        if (uri == null) {
                            PadConnectLog.logDebug("NotificationManager", "uri is null");
                        } else {
                            intent.putExtra("fileUri", uri.toString());
                            if (mimeType != null) {
                                intent.putExtra("fileMimeType", mimeType);
                            }
                            PadConnectLog.logDebug("NotificationManager", "uri: " + uri.toString());
                        }
                        // Request code 4 with FLAG_CANCEL_CURRENT replaces any earlier pending
                        // intent for the same service intent, so a tap carries the latest extras.
                        // From API level S a mutability flag must be given, and the immutable one
                        // is used there.
                        PendingIntent pendingIntent = sdkInt >= Build.VERSION_CODES.S
                                ? PendingIntent.getService(context, 4, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE)
                                : PendingIntent.getService(context, 4, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);
                        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "SynergyReceiveProcess");
                        builder.setContentTitle(title);
                        builder.setContentText(text);
                        builder.setSmallIcon(DrawableRes.cast_screen);
                        builder.setLargeIcon(fileInfo.getBitmap());
                        builder.setAutoCancel(true);
                        builder.setShowWhen(true);
                        builder.setContentIntent(pendingIntent);
                        // A fixed tag and id 124 mean a later save replaces this notification
                        // instead of adding another; auto-cancel removes it when tapped.
                        notificationManager.notify("NotificationManager", 124, builder.build());
                    }
                }
            }
        } else {
            // If getTopActivity returns null, equals gives false and the active-flow branch is
            // tried instead.
            if (MaterialFlowCapsuleUtil.activityName.equals(
                    SystemUtils.getTopActivity(PadConnectApplication.appContext))) {
                // filePath must not be null on this path, since isEmpty is called on it; an empty
                // path adds no view.
                if (!filePath.isEmpty()) {
                    PadConnectLog.logDebug("MaterialFlowFileServiceConsumer", "add view： "
                            + filePath);
                    // showView takes a list, so the single path is wrapped in a one-element list.
                    ArrayList mPaths = new ArrayList();
                    mPaths.add(filePath);
                    consumer.showView(PadConnectApplication.appContext, mPaths);
                }
            } else if (MaterialFlowCapsuleUtil.materialFlowActive) {
                // Unlike the not-added path, this one binds no service. It marks the album view,
                // moves the capsule to type 4 and records result 0.
                MaterialFlowCapsuleUtil.isLookAtAlbum = true;
                MaterialFlowCapsuleUtil.showCapsuleType = 4;
                MaterialFlowCapsuleUtil.updateMaterialFlowCapsule();
                Context context = PadConnectApplication.appContext;
                Intrinsics.checkNotNull(context, "context");
                PadConnectLog.logDebug("MaterialFlowStatisticEvent", "uploadMaterialFlowStatisticEvent, switch: 0");
                HashMap<String, String> map = new HashMap<>();
                map.put("materialflow_operation_result", String.valueOf(0));
                OplusTrack.onCommon(context, "YOUR_APP_ID", "10910006", "event_materialflow_save", map);
            }
        }
        // Every path reaches this line except the early return above, which clears the status
        // itself.
        ConnectPadState.setPopMaterialStatus(false);
    }
}
