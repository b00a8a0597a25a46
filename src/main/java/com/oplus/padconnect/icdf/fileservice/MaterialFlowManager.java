/*
 * Tracks one file that the connected phone offers for material flow. The file's info is kept as
 * JSON in the pad-connect preferences and mirrored in a field, and it is shown to the user through
 * a notification and a capsule. handleMaterialFlowNotification builds the info from an incoming
 * map, records whether a final size is still to come, then stores and announces it.
 * handleMaterFlowFinalSize later writes the size and URI onto the stored entry.
 * setHasRecvMaterialFlowInitICDF stamps a time and, while a final size is awaited, posts
 * mCancelFlowRunnable on the main handler; the final-size message or removeCancelFlowRunnable
 * removes it.
 */
package com.oplus.padconnect.icdf.fileservice;

import com.google.gson.Gson;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.protocol.filetransfer.MaterialFileInfo;
import com.oplus.padconnect.protocol.filetransfer.TransferFileInfo;
import com.oplus.padconnect.scene.SceneDispatcher;
import com.oplus.padconnect.service.SynergyService;
import com.oplus.pantanal.seedling.file.FileShareHelper;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.capsule.MaterialFlowCapsuleUtil;
import com.oplus.sdp.notification.DrawableRes;
import com.oplus.sdp.notification.StringResources;
import com.oplus.sdp.databus.DbsPublisherManager;
import com.oplus.sdp.databus.WlanMaterialPublishCallback;
import com.oplus.sdp.dispatch2.CloseWindowTask;
import com.oplus.sdp.notify.NotificationHelper2;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.dialog2.ConnectPadUtil;
import com.oplus.sdp.dialog4.MaterialFlowHolder;
import androidx.core.app.NotificationCompat;
import com.oplus.sdp.statistic.PadStatistics;
import com.oplus.sdp.datatype.SdpUtils;
import com.oplus.sdp.executor.TaskExecutor;

import java.util.HashSet;
import java.util.Map;

public class MaterialFlowManager {
    private static final String KEY_MATERIAL_FLOW_INFO = "MaterialFileInfo";
    /**
     * Window in milliseconds (20 s), used both as the delay before mCancelFlowRunnable runs and as
     * the freshness limit in getHasRecvMaterialFlowInitICDF.
     */
    private static final long MATERIAL_FLOW_RECV_FINAL_TIME = 20000;
    private static final String TAG = "MaterialFlowManager";
    /**
     * Cached copy of the stored info. getFileInfo overwrites it from preferences and cancel sets
     * it to null, while convertToTransferFileInfo and isRecvFinalMsg read it directly without
     * reloading.
     */
    private MaterialFileInfo fileInfo;
    /**
     * True when the last announcing map had "waitfinal" equal to "true". While set,
     * convertToTransferFileInfo returns null, until handleMaterFlowFinalSize clears it.
     */
    private boolean mIsWaitFinal = false;
    /**
     * Wall-clock millis of the last init signal. It stays 0 until first set, so the freshness
     * check then compares against the epoch and fails.
     */
    private long mRecvMaterialFlowInitICDF = 0;
    /**
     * Names added through addQuickFilename; being a set, a repeated name is kept once and lookups
     * match the exact string.
     */
    private HashSet<String> mQuickFilenameList = new HashSet<>();
    /**
     * One shared instance, so removeCallbacks with this same reference can drop a post still
     * pending on the main handler.
     */
    private Runnable mCancelFlowRunnable = new CloseWindowTask(3, 0);

    // Used by the singleton holder.
    public MaterialFlowManager(int i) {
        this();
    }

    private MaterialFlowManager() {
    }

    public static MaterialFlowManager getInstance() {
        return MaterialFlowHolder.materialFlowManager;
    }

    /**
     * Only a value whose toString is exactly "true" sets the flag; "TRUE", false or a missing key
     * clear it.
     */
    private void setIsWaitForFileInfo(Map<String, Object> map) {
        if (map.get("waitfinal") != null) {
            this.mIsWaitFinal = map.get("waitfinal").toString().equals("true");
        } else {
            this.mIsWaitFinal = false;
        }
    }

    /**
     * Stores the info, then posts a low-importance notification and finally shows or refreshes the
     * capsule. The notification is skipped when the system service, the stored info or its bitmap
     * is missing, but the capsule step still runs in those cases.
     */
    private void typeInfoReceiveMaterialFile(MaterialFileInfo info) {
        if (info != null) {
            // This must run first, because the notification below reads the info back from
            // preferences, not from info.
            getInstance().setFileInfo(info);
            NotificationHelper2.getInstance();
            PadConnectLog.logDebug("NotificationManager", "showMaterialFlowFromNotification");
            NotificationManager notificationManager = (NotificationManager) PadConnectApplication.appContext.getSystemService("notification");
            if (notificationManager == null) {
                PadConnectLog.logDebug("NotificationManager", "NotificationManager is null");
            } else {
                // Creating a channel whose id already exists does not add a second one, so this
                // can run for every file.
                notificationManager.createNotificationChannel(new NotificationChannel("com.oplus.padconnect.material.flow",
                        "MaterialFlowNotification", NotificationManager.IMPORTANCE_LOW));
                PadConnectLog.logDebug("NotificationManager", "createNotificationChannel ok");
                String deviceName = ConnectPadState.deviceName;
                Context context = PadConnectApplication.appContext;
                // Read back through getFileInfo, which reparses the JSON that setFileInfo has just
                // written.
                MaterialFileInfo savedInfo = getInstance().getFileInfo();
                if (savedInfo == null) {
                    PadConnectLog.logError("NotificationManager", "MaterialFlowManager.getInstance().getFileInfo() is null");
                } else {
                    String title = NotificationHelper2.buildMaterialFlowText(context,
                            getInstance().getTypeCodeByFilename(savedInfo.fileName, savedInfo.fileType), deviceName);
                    String content = context.getString(StringResources.material_flow_click_save);
                    if (savedInfo.getBitmap() == null) {
                        PadConnectLog.logDebug("NotificationManager", "thumbnail is null or thumbnail length is 0");
                    } else {
                        Intent intent = new Intent(context, SynergyService.class);
                        intent.setAction("com.oplus.padconnect.action.materialflow.begin.save");
                        intent.setPackage("com.oplus.padconnect");
                        intent.putExtra("save_type", 2);
                        // A fixed request code with FLAG_UPDATE_CURRENT reuses one PendingIntent
                        // across files and replaces its extras, so a tap always starts the save
                        // for save_type 2.
                        PendingIntent pendingIntent = PendingIntent.getService(context, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.oplus.padconnect.material.flow");
                        builder.setContentTitle(title);
                        builder.setContentText(content);
                        builder.setSmallIcon(DrawableRes.cast_screen);
                        builder.setLargeIcon(savedInfo.getBitmap());
                        builder.setAutoCancel(true);
                        builder.setShowWhen(false);
                        builder.setContentIntent(pendingIntent);
                        // Fixed id 10003, so a newer file replaces the previous notification
                        // instead of stacking beside it.
                        notificationManager.notify(10003, builder.build());
                        PadStatistics.addEventCount(context, "CHR_PAD_MATERIAL_FLOW_NOTIFICATION_COUNT");
                    }
                }
            }
            // A capsule already active in type 1 is refreshed in place; any other state shows a
            // new type-1 capsule.
            if (MaterialFlowCapsuleUtil.materialFlowActive && MaterialFlowCapsuleUtil.showCapsuleType == 1) {
                PadConnectLog.logDebug(TAG, " MaterialFile created ,update");
                MaterialFlowCapsuleUtil.showCapsuleType = 1;
                MaterialFlowCapsuleUtil.updateMaterialFlowCapsule();
            } else {
                MaterialFlowCapsuleUtil.showMaterialCapsule(1, true);
            }
        } else {
            PadConnectLog.logDebug(TAG, " MaterialFile info is null");
        }
    }

    /**
     * When a previous entry is stored under a different, non-empty filename, its default share
     * file is deleted before the new JSON overwrites it. Storing the same filename again keeps the
     * file.
     */
    public void setFileInfo(MaterialFileInfo newInfo) {
        if (!SdpUtils.getPadConnectPrefs(PadConnectApplication.appContext).getString("MaterialFileInfo", "").isEmpty()) {
            // getFileInfo reparses preferences here, so the cached field briefly holds the
            // previous entry until the last line sets the new one.
            String preFileName = getFileInfo().fileName;
            StringLogHelper.logConcatTwo("preFileName : ", preFileName, TAG);
            if (!(preFileName == null || preFileName.length() <= 0 || preFileName.equals(newInfo.fileName))) {
                FileShareHelper.INSTANCE.deleteDefaultShareFile(preFileName, PadConnectApplication.appContext);
            }
        }
        Gson serializer = new Gson();
        Context context = PadConnectApplication.appContext;
        String json = serializer.toJson(newInfo);
        // apply updates the in-memory preferences at once and writes to disk later, so an
        // immediate getFileInfo already sees this JSON.
        SdpUtils.getPadConnectPrefs(context).edit().putString("MaterialFileInfo", json).apply();
        this.fileInfo = newInfo;
    }

    /**
     * Reloads from preferences on every call and replaces the cached field. A field cleared by
     * cancel() is therefore repopulated here. Null while none is stored.
     */
    public MaterialFileInfo getFileInfo() {
        this.fileInfo = (MaterialFileInfo) new Gson().fromJson(SdpUtils.getPadConnectPrefs(PadConnectApplication.appContext).getString("MaterialFileInfo", ""), MaterialFileInfo.class);
        PadConnectLog.logDebug(TAG, "fileInfo : " + this.fileInfo);
        return this.fileInfo;
    }

    /**
     * Clears only in-memory state here and on ReceiveFileFromPhoneManager. mIsWaitFinal and any
     * pending cancel runnable are left as they are.
     */
    public void cancel() {
        PadConnectLog.logDebug(TAG, "cancel");
        ReceiveFileFromPhoneManager.getInstance().cancel();
        ReceiveFileFromPhoneManager.getInstance().setReceiveFileFromPhoneState(false);
        ReceiveFileFromPhoneManager.getInstance().setIsMaterialFlow(false);
        this.fileInfo = null;
    }

    /**
     * Reads the cached field, not preferences, so after cancel() it returns null until getFileInfo
     * or setFileInfo runs again. It also returns null while a final size is awaited, so a caller
     * has to ask again after handleMaterFlowFinalSize.
     */
    public TransferFileInfo convertToTransferFileInfo() {
        MaterialFileInfo materialFileInfo = this.fileInfo;
        if (materialFileInfo == null) {
            PadConnectLog.logDebug(TAG, "fileInfo is null");
            return null;
        } else if (this.mIsWaitFinal) {
            PadConnectLog.logInfo(TAG, "need wait final size");
            return null;
        } else {
            TransferFileInfo transferFileInfo = new TransferFileInfo();
            transferFileInfo.mFileName = materialFileInfo.fileName;
            transferFileInfo.mFileSize = materialFileInfo.fileSize;
            transferFileInfo.mFileUri = materialFileInfo.fileUri;
            // The thumbnail string is passed on unchanged as the base64 image.
            transferFileInfo.mImgBase64 = materialFileInfo.thumbnail;
            return transferFileInfo;
        }
    }

    /**
     * Needs filename, filesize and fileuri in the map. On a matching filename it overwrites size
     * and URI, persists them through setFileInfo, and clears the waiting flag and the pending
     * timeout. A same-name store deletes no share file.
     */
    public void handleMaterFlowFinalSize(Map<String, Object> map) {
        if (map.get("filename") == null || map.get("filesize") == null || map.get("fileuri") == null) {
            PadConnectLog.logError(TAG, "fileinfo error:" + map);
            return;
        }
        String filename = map.get("filename").toString();
        String fileUri = map.get("fileuri").toString();
        // Parsed through Double, so "1048576.0" and "1048576" both give 1048576; a fractional part
        // is truncated.
        long filesize = Double.valueOf(map.get("filesize").toString()).longValue();
        MaterialFileInfo info = getFileInfo();
        // Matches against the stored entry, not the cached field, so this still works after
        // cancel().
        if (info.fileName.equals(filename)) {
            PadConnectLog.logInfo(TAG, "Set Final Size:" + filesize + " filename:" + filename + " fileUri:" + fileUri);
            info.fileSize = filesize;
            info.fileUri = fileUri;
            setFileInfo(info);
            if (this.mIsWaitFinal) {
                this.mIsWaitFinal = false;
                Handler.getMain().removeCallbacks(this.mCancelFlowRunnable);
                return;
            }
            return;
        }
        PadConnectLog.logError(TAG, filename + " not equal " + info.fileName);
    }

    public boolean isWaitFinalMsg() {
        return this.mIsWaitFinal;
    }

    /**
     * Compares with the cached field without reloading, so it returns false after cancel() even
     * when preferences still hold the entry.
     */
    public boolean isRecvFinalMsg(Map<String, Object> map) {
        if (!(map.get("filename") == null || this.fileInfo == null)) {
            String filename = map.get("filename").toString();
            return this.fileInfo.fileName.equals(filename);
        }
        return false;
    }

    /**
     * Case-sensitive prefixes: null, empty or "IMG" gives 0, "VID" gives 1, "Screenshot" gives 2
     * and "Record" gives 4. Anything else returns defaultType, so "VID_0001.mp4" gives 1.
     */
    public int getTypeCodeByFilename(String filename, int defaultType) {
        if (filename == null || filename.isEmpty() || filename.startsWith("IMG")) {
            return 0;
        }
        if (filename.startsWith("VID")) {
            return 1;
        }
        if (filename.startsWith("Screenshot")) {
            return 2;
        }
        if (filename.startsWith("Record")) {
            return 4;
        }
        return defaultType;
    }

    /**
     * Acts only while picture transfer is enabled and no file transfer is running. The same map
     * supplies both the new info and the wait-final flag, and the flag is set before the info is
     * stored and announced.
     */
    public void handleMaterialFlowNotification(Map<String, Object> map) {
        PadConnectLog.logDebug(TAG, "handleMaterialFlowNotification");
        if (ConnectPadUtil.getPictureTransferStatus(PadConnectApplication.appContext)) {
            if (FileServiceUtils.isFileTransferring()) {
                PadConnectLog.logDebug(TAG, "file isTransferring");
                return;
            }
            MaterialFileInfo materialFileInfo = new MaterialFileInfo();
            materialFileInfo.setData(map);
            PadConnectLog.logDebug(TAG, "new file:" + materialFileInfo.fileName + ", fileSize:" + materialFileInfo.fileSize);
            setIsWaitForFileInfo(map);
            typeInfoReceiveMaterialFile(materialFileInfo);
        }
    }

    public void publicConnectedStatus(boolean connected) {
        PadConnectLog.logDebug(TAG, "publishConnectMessage isConnected = " + connected);
        DbsPublisherManager publisherManager = DbsPublisherManager.getInstance();
        // The publish runs once the connected device is known, not on the caller's thread.
        com.oplus.sdp.connect.PantaSdkWrapper.getInstance().execute(new WlanMaterialPublishCallback(publisherManager, connected));
    }

    public boolean isQuickFilename(String filename) {
        return this.mQuickFilenameList.contains(filename);
    }

    public void addQuickFilename(String filename) {
        this.mQuickFilenameList.add(filename);
    }

    /**
     * True only when the map's filename, through toString, is in the quick set; a missing key
     * gives false.
     */
    public boolean isRecvNameEqualQuick(Map<String, Object> map) {
        if (map.get("filename") == null || !isQuickFilename(map.get("filename").toString())) {
            return false;
        }
        return true;
    }

    public void clearQuickFilename() {
        this.mQuickFilenameList.clear();
    }

    public void delQuickFilename(String filename) {
        if (this.mQuickFilenameList.contains(filename)) {
            this.mQuickFilenameList.remove(filename);
        }
    }

    /**
     * Restarts the 20 s timeout. Any pending run is removed first, so repeated calls push the
     * deadline back instead of queueing several runs, and no run is posted unless a final size is
     * awaited.
     */
    public void setHasRecvMaterialFlowInitICDF() {
        this.mRecvMaterialFlowInitICDF = System.currentTimeMillis();
        Handler.getMain().removeCallbacks(this.mCancelFlowRunnable);
        if (this.mIsWaitFinal) {
            PadConnectLog.logInfo(TAG, "set wait finalsize timeout runnable");
            Handler.getMain().postDelayed(this.mCancelFlowRunnable, MATERIAL_FLOW_RECV_FINAL_TIME);
        }
    }

    /**
     * True only when the last init lies strictly within the past 20 s. With init at 1000, now
     * 15000 gives 14000 and true, while now 21000 gives 20000 and false. With no init recorded,
     * the gap is far over the limit, so the result is false.
     */
    public boolean getHasRecvMaterialFlowInitICDF(Map<String, Object> map) {
        long currentTimeMillis = System.currentTimeMillis();
        long initTime = this.mRecvMaterialFlowInitICDF;
        return currentTimeMillis - initTime < MATERIAL_FLOW_RECV_FINAL_TIME && currentTimeMillis - initTime > 0;
    }

    /**
     * Scene 13 is dispatched only while the file consumer is connected over network type 8,
     * whereas handleMaterialFlowConnected dispatches scene 12 in every case.
     */
    public void handleMaterialFlowDisconnect() {
        if (isRunningInWlan()) {
            SceneDispatcher.Companion.getInstance().dispatch(13, new Bundle(), null);
        }
    }

    public void handleMaterialFlowConnected() {
        SceneDispatcher.Companion.getInstance().dispatch(12, new Bundle(), null);
    }

    public boolean isRunningInWlan() {
        return ConnectPadState.fileConsumerConnected && ConnectPadState.fileConsumerNetworkType == 8;
    }

    /**
     * Both branches need a running material-flow transfer. Off network type 8, the flags are
     * cleared and the failure notification replaces the saving one. On network type 8, the same
     * happens only when senselessConnectStates is not 2, and the receive manager is also canceled.
     */
    public void handleP2PDisconnect() {
        if (isMaterialFlowRunning() && !isRunningInWlan()) {
            PadConnectLog.logDebug(TAG, "handle P2P Disconnect");
            ReceiveFileFromPhoneManager.getInstance().setReceiveFileFromPhoneState(false);
            ReceiveFileFromPhoneManager.getInstance().setIsMaterialFlow(false);
            NotificationHelper2.getInstance().removeMaterialFlowSavingNotification();
            NotificationHelper2.getInstance().showMaterialFlowSaveFailNotification();
        } else if (isMaterialFlowRunning() && isRunningInWlan() && ConnectPadState.senselessConnectStates != 2) {
            PadConnectLog.logDebug(TAG, "handleP BT Disconnect");
            ReceiveFileFromPhoneManager.getInstance().setReceiveFileFromPhoneState(false);
            ReceiveFileFromPhoneManager.getInstance().setIsMaterialFlow(false);
            NotificationHelper2.getInstance().removeMaterialFlowSavingNotification();
            NotificationHelper2.getInstance().showMaterialFlowSaveFailNotification();
            ReceiveFileFromPhoneManager.getInstance().cancel();
        }
    }

    /**
     * Needs both an active file transfer and the receive manager's material-flow flag.
     */
    public boolean isMaterialFlowRunning() {
        return FileServiceUtils.isFileTransferring() && ReceiveFileFromPhoneManager.getInstance().isMaterialFlow();
    }

    public void removeCancelFlowRunnable() {
        Handler.getMain().removeCallbacks(this.mCancelFlowRunnable);
    }
}
