/*
 * Saves the device's pad-connection feature switches as a backup through a backup plugin. Call
 * initWithRootPath first: it stores the plugin and the backup folder that getBackupFileDescriptor
 * joins with "backup.xml" to ask the plugin for a writable descriptor. saveBackupData then reads
 * each switch from ConnectPadUtil, turns the map into JSON with Gson, and writes it as UTF-8 bytes
 * to that descriptor. Write failures are only logged, and the stream is always closed through
 * closeSilently.
 */
package com.oplus.sdp.backup;

import com.google.gson.Gson;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.oplus.backup.sdk.component.plugin.AbstractPlugin;
import com.oplus.sdp.attest.SdpUtils;
import com.oplus.sdp.dialog2.ConnectPadUtil;
import com.oplus.sdp.dialog2.PadConnectLog;

import java.io.Closeable;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 保存备份数据
 */
public final class BackupDataSaver {

    /* 锁 */
    public static final Object sLock = new Object();

    /* 备份实例 */
    public static volatile BackupDataSaver instance;

    public static final SdpUtils Companion = new SdpUtils();

    /* 备份文件夹名 */
    public static final String sBackupDirName = "Setting" + File.separator + "PadconnectData";

    /* 备份根目录 */
    public String rootPath;

    /**
     * Set by initWithRootPath; a null plugin makes getBackupFileDescriptor throw
     * NullPointerException, which saveBackupData does not catch.
     */
    public AbstractPlugin plugin;

    public void saveBackupData(Context context) {
        // ConcurrentHashMap.put throws NullPointerException on a null value, so every status
        // getter here must return non-null.
        final ConcurrentHashMap<String, Object> concurrentHashMap = new ConcurrentHashMap<>();
        // Below SDK 36 the JSON holds five keys; from 36 up it holds only the picture and app
        // transfer keys.
        if (Build.VERSION.SDK_INT < 36) {
            concurrentHashMap.put("senseless_connection_switch", ConnectPadUtil.INSTANCE.getAutoConnectStatus(context));
            concurrentHashMap.put("smart_connection_notification_sync_pad", ConnectPadUtil.INSTANCE.getNoticeSyncStatus(context));
            concurrentHashMap.put("smart_connection_clipboard_sync", ConnectPadUtil.INSTANCE.getClipboardSyncStatus(context));
        }

        concurrentHashMap.put("smart_connection_picture_transfer", ConnectPadUtil.INSTANCE.getPictureTransferStatus(context));
        concurrentHashMap.put("smart_connection_app_transfer", ConnectPadUtil.INSTANCE.getAppRelayStatus(context));

        String backupDatas = new Gson()
            .toJson(concurrentHashMap);

        // Starts as null so the finally block can tell whether the stream was ever opened.
        FileOutputStream os = null;
        try {
            FileDescriptor backupFileDescriptor = getBackupFileDescriptor();

            Charset UTF_8 = StandardCharsets.UTF_8;
            byte[] bytes = backupDatas.getBytes(UTF_8);
            os = new FileOutputStream(backupFileDescriptor);

            os.write(bytes);
            os.flush();
            // sync pushes the bytes to storage before success is logged, so a logged success means
            // the data reached the device.
            os.getFD()
                .sync();

            PadConnectLog.logDebug("AbstractBackupPlugin", "saveBackupData2File success.");
        } catch (IOException e) {
            // Only IOException is caught and logged, so the caller gets no signal that the backup
            // failed.
            PadConnectLog.logError("AbstractBackupPlugin", "saveBackupData2File e = " + e);
        } finally {
            closeSilently(os);
        }
    }

    /**
     * 获取备份文件描述符
     *
     * @return 备份文件描述符
     */
    public FileDescriptor getBackupFileDescriptor() {
        // Example: root "/r" gives rootPath "/r/Setting/PadconnectData" and file
        // "/r/Setting/PadconnectData/backup.xml" with Android's "/" separator.
        String backupPath = rootPath + File.separator + "backup.xml";
        AbstractPlugin abstractPlugin = plugin;
        FileDescriptor fileDescriptor = abstractPlugin.getFileDescriptor(backupPath);
        return fileDescriptor;
    }

    /**
     * @param plugin plugin
     * @param rootPath 备份根目录
     */
    public void initWithRootPath(AbstractPlugin plugin, String rootPath) {
        this.plugin = plugin;
        // An empty or null root leaves this.rootPath unchanged, so a later save uses whatever
        // value was there before.
        if (!TextUtils.isEmpty(rootPath)) {
            this.rootPath = rootPath + File.separator + sBackupDirName;
            String TAG = "AbstractBackupPlugin";
            PadConnectLog.logDebug(TAG, "mDeepThinkerBackupRootPath  = " + this.rootPath);
        } else {
            String TAG = "AbstractBackupPlugin";
            PadConnectLog.logError(TAG, "backup and restore rootPath is empty !!!");
        }
    }

    /**
     * Ignores null and logs any close failure rather than throwing it, so cleanup in a finally
     * block cannot hide the earlier outcome.
     */
    public static void closeSilently(Closeable closeable)  {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                String TAG = "AbstractBackupPlugin";
                PadConnectLog.logError(TAG, "closeSilently failed : " + e);
            }
        }
    }
}
