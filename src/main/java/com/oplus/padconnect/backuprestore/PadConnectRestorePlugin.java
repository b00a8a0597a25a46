/*
 * Restore plugin that reads the backed-up settings file, parses it as a JSON object of boolean
 * flags and writes each flag found back through ConnectPadUtil. onRestore calls restore until its
 * single item is done or cancelled, and pushes progress after each one. onDestroy reports success,
 * cancel or failure and then clears the counters and config. The item count starts at one in its
 * initializer, so onRestore does not depend on onCreate for it, but the context and root path come
 * only from onCreate.
 */
package com.oplus.padconnect.backuprestore;

import com.google.gson.Gson;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.oplus.backup.sdk.common.host.BREngineConfig;
import com.oplus.backup.sdk.component.BRPluginHandler;
import com.oplus.backup.sdk.component.plugin.RestorePlugin;
import com.oplus.backup.sdk.host.listener.ProgressHelper;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.backup.BackupDataSaver;
import com.oplus.sdp.backup.BackupSentinel;
import com.google.gson.reflect.TypeToken;
import com.oplus.sdp.dialog2.ConnectPadUtil;
import com.oplus.sdp.dialog2.PadConnectLog;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class PadConnectRestorePlugin extends RestorePlugin {

    private static final String TAG = "PadConnectRestorePlugin";

    public static final BackupSentinel Companion = new BackupSentinel();

    /**
     * Incremented at the end of restore even when the file was empty or could not be read, so such
     * a run still counts as complete.
     */
    private int mCompleteRestoreCount;

    private Context mContext;

    private boolean mIsCancel;

    /**
     * Set only after the loop finishes with every item done; read by onDestroy to pick result code
     * 1.
     */
    private boolean mIsSuccess;

    /** 备份配置*/
    private BREngineConfig mRestoreConfig;

    /**
     * Starts at 1 and is set to 0 by release, so after onDestroy a later onRestore never enters
     * its loop and never sets success.
     */
    private int mTotalRestoreCount = 1;

    private final boolean restore() {
        FileInputStream is = null;
        String content = null;
        ByteArrayOutputStream output = null;
        StringLogHelper.logIntMessage("restore, mCompleteCount : ", this.mCompleteRestoreCount, TAG);
        BackupDataSaver saver = BackupDataSaver.Companion.getDeviceStore();
        BREngineConfig bREngineConfig = mRestoreConfig;
        // Without a config the saver is given a null root path.
        saver.initWithRootPath(this, bREngineConfig != null ? bREngineConfig.getRestoreRootPath() : null);
        // Checked after the saver is set up but before the file is read; returning false makes
        // onRestore stop without setting success.
        if (mIsCancel) {
            PadConnectLog.logInfo(TAG, "cancel restore.");
            return false;
        }
        Context mContext = this.mContext;
        try {
            FileDescriptor descriptor = saver.getBackupFileDescriptor();
            is = new FileInputStream(descriptor);
            output = new ByteArrayOutputStream();
            // Reads in 8192-byte chunks until read returns -1, then decodes the whole buffer as
            // UTF-8 at once, so a multi-byte character split across two chunks still decodes
            // correctly.
            byte[] buffer = new byte[8192];
            while (true) {
                int read = is.read(buffer, 0, 8192);
                if (read == -1) {
                    break;
                }
                output.write(buffer, 0, read);
            }
            content = output.toString(StandardCharsets.UTF_8.toString());
        } catch (IOException e) {
            PadConnectLog.logError("AbstractBackupPlugin", "getContentData failed : " + e);
        } finally {
            // Both streams are closed on every path, including after a read failure.
            BackupDataSaver.closeSilently(output);
            BackupDataSaver.closeSilently(is);
        }
        String restoreData = content;
        PadConnectLog.logInfo("AbstractBackupPlugin", "restore data = " + restoreData);
        // Null or empty content skips parsing, but the item is still counted as restored below.
        if (restoreData == null || TextUtils.isEmpty(restoreData)) {
            PadConnectLog.logWarning("AbstractBackupPlugin", "restore data is null, return.");
        } else {
            // Gson maps the JSON object to String-to-Boolean entries. A key that is absent gives
            // null from get, and that setting is left unchanged. Example:
            // {"smart_connection_app_transfer":false} changes only the app relay setting.
            Map<String, Boolean> restoreDataMap = new Gson().fromJson(restoreData, new TypeToken<Map<String, Boolean>>() { }.getType());
            PadConnectLog.logDebug("AbstractBackupPlugin", "restoreData Map : " + restoreDataMap);
            // Auto-connect, notification sync and clipboard sync are applied only below SDK level
            // 36. Picture transfer and app relay are applied on every level.
            if (Build.VERSION.SDK_INT < 36) {
                Boolean autoConnect = restoreDataMap.get("senseless_connection_switch");
                if (autoConnect != null) {
                    ConnectPadUtil.INSTANCE.setAutoConnectStatus(mContext, autoConnect);
                }
                Boolean noticeSync = restoreDataMap.get("smart_connection_notification_sync_pad");
                if (noticeSync != null) {
                    ConnectPadUtil.INSTANCE.setNoticeSyncStatus(mContext, noticeSync);
                }
                Boolean clipboardSync = restoreDataMap.get("smart_connection_clipboard_sync");
                if (clipboardSync != null) {
                    ConnectPadUtil.INSTANCE.setClipboardSyncStatus(mContext, clipboardSync);
                }
            }
            Boolean pictureTransfer = restoreDataMap.get("smart_connection_picture_transfer");
            if (pictureTransfer != null) {
                ConnectPadUtil.INSTANCE.setPictureTransferStatus(mContext, pictureTransfer);
            }
            Boolean appRelay = restoreDataMap.get("smart_connection_app_transfer");
            if (appRelay != null) {
                ConnectPadUtil.INSTANCE.setAppRelayStatus(mContext, appRelay);
            }
            PadConnectLog.logDebug("AbstractBackupPlugin", "restoreData Complete");
        }
        this.mCompleteRestoreCount++;
        return true;
    }

    /**
     * Clears the config and both counters. onDestroy calls it after the result bundle is built, so
     * the bundle still holds the real counts.
     */
    private final void release() {
        mRestoreConfig = null;
        mTotalRestoreCount = 0;
        mCompleteRestoreCount = 0;
    }

    @Override
    public void onCancel(Bundle bundle) {
        PadConnectLog.logInfo(TAG, "onCancel");
        mIsCancel = true;
    }

    @Override
    public void onContinue(Bundle bundle) {
        PadConnectLog.logInfo(TAG, "onContinue");
    }

    @Override
    public void onCreate(Context context, BRPluginHandler brPluginHandler, BREngineConfig config) {
        super.onCreate(context, brPluginHandler, config);
        PadConnectLog.logInfo(TAG, "onCreate");
        mContext = context;
        mRestoreConfig = config;
    }

    @Override
    public Bundle onDestroy(Bundle bundle) {

        // Code 1 for success, 3 when not successful but cancelled, and 2 otherwise.
        int result = mIsSuccess ? 1 : mIsCancel ? 3 : 2;
        Bundle desBundle = new Bundle();
        ProgressHelper.putBRResult(desBundle, result);
        ProgressHelper.putMaxCount(desBundle, mTotalRestoreCount);
        ProgressHelper.putCompletedCount(desBundle, mCompleteRestoreCount);

        PadConnectLog.logInfo(TAG, "onDestroy:" + desBundle);
        // Runs after the bundle is filled, because it sets both counts to zero.
        release();
        return desBundle;
    }

    @Override
    public void onPause(Bundle bundle) {
        PadConnectLog.logInfo(TAG, "onPause");
    }

    @Override
    public Bundle onPrepare(Bundle bundle) {
        Bundle desBundle = new Bundle();
        desBundle.putInt("max_count", mTotalRestoreCount);
        PadConnectLog.logInfo(TAG, "onPrepare:" + desBundle);
        return desBundle;
    }

    @Override
    public Bundle onPreview(Bundle bundle) {
        PadConnectLog.logInfo(TAG, "onPreview");
        return null;
    }

    @Override
    public void onRestore(Bundle bundle) {
        PadConnectLog.logInfo(TAG, "onRestore");
        // An early cancel returns before both the loop and the success check, so onDestroy reports
        // code 3.
        if (mIsCancel) {
            PadConnectLog.logInfo(TAG, "cancel onRestore");
            return;
        }

        // The bound is read once into a local, while the progress bundle reads the field on each
        // pass.
        int total = mTotalRestoreCount;
        if (total > 0) {
            while (true) {
                if (mIsCancel || mCompleteRestoreCount >= total) {
                    break;
                }
                if (!restore()) {
                    mIsSuccess = false;
                    return;
                }
                Bundle progress = new Bundle();
                ProgressHelper.putMaxCount(progress, mTotalRestoreCount);
                ProgressHelper.putCompletedCount(progress, mCompleteRestoreCount);
                getPluginHandler().updateProgress(progress);
            }
        }
        PadConnectLog.logInfo(TAG, "mCompleteRestoreCount/mTotalRestoreCount = " + mCompleteRestoreCount + "/" + mTotalRestoreCount);
        // Example: with a total of 1, one restore gives 1 == 1 and sets success. After release the
        // total is 0, so the zero check stops a run with nothing restored from counting as
        // success.
        if (mCompleteRestoreCount != 0 && mCompleteRestoreCount == mTotalRestoreCount) {
            mIsSuccess = true;
        }
    }
}
