/*
 * Backup plugin that saves this feature's device data as a single item for the backup and restore
 * engine. onCreate must run before onBackup, because it sets the total count to one; without it
 * the total stays zero and onBackup saves nothing. onPrepare and onPreview report that count and a
 * fixed preview size. onBackup calls backup until the count is reached or cancellation is seen,
 * and pushes progress after each item. onDestroy turns the success and cancel flags into a result
 * code. onCancel only sets a flag that is checked before each item, so it cannot stop an item that
 * is already saving.
 */
package com.oplus.padconnect.backuprestore;

import android.content.Context;
import android.os.Bundle;

import com.oplus.backup.sdk.common.host.BREngineConfig;
import com.oplus.backup.sdk.component.BRPluginHandler;
import com.oplus.backup.sdk.component.plugin.BackupPlugin;
import com.oplus.backup.sdk.component.plugin.LockManager;
import com.oplus.backup.sdk.host.listener.ProgressHelper;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.backup.BackupDataSaver;
import com.oplus.sdp.backup.BackupPlaceholder;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.util.OplusLog;

import java.io.IOException;

public class PadConnectBackupPlugin extends BackupPlugin {
    /**
     * Number of items to back up. onCreate copies it into mTotalBackupCount, which then bounds the
     * loop and is shown as the maximum in progress.
     */
    private static final int MAX_COUNT = 1;

    private static final String TAG = "PadConnectBackupPlugin";

    public static final BackupPlaceholder Companion = new BackupPlaceholder();

    /**
     * Set true only when at least one item was saved and every item was saved; onDestroy maps it
     * to result code 1.
     */
    private boolean mBackupSuccess;

    /** 备份配置*/
    private BREngineConfig mBackupConfig;
    /**
     * Incremented only after saveBackupData returns, so it counts finished items.
     */
    private int mCompleteCount;

    private Context mContext;

    private boolean mIsCancel;

    private int mTotalBackupCount;

    /**
     * Fixed size reported by onPreview, not measured from the data.
     */
    private static final long DATA_SIZE = 1000;

    /**
     * 备份数据
     * @return boolean
     */
    private boolean backup() {
        StringLogHelper.logIntMessage("backup, mCompleteCount : ", mCompleteCount, TAG);
        BackupDataSaver saver = BackupDataSaver.Companion.getDeviceStore();
        BREngineConfig config = mBackupConfig;
        // Without a config the saver is given a null root path.
        String path = config != null ? config.getBackupRootPath() : null;
        saver.initWithRootPath(this, path);
        // Checked after the saver is set up but before anything is written, so a cancelled run
        // writes no data for this item and returns false.
        if (mIsCancel) {
            OplusLog.i(TAG, "cancel backup.");
            return false;
        }
        saver.saveBackupData(mContext);
        mCompleteCount++;
        return true;
    }

    @Override
    public void onBackup(Bundle bundle) {
        PadConnectLog.logDebug(TAG, "onBackup");
        try {
            // Callees may throw IOException without declaring it; this keeps the handler below legal.
            if (false) {
                throw (IOException) null;
            }
            if (mTotalBackupCount > 0) {
                while (!mIsCancel && mCompleteCount < mTotalBackupCount) {
                    // A false result means cancellation was seen inside backup. The method returns
                    // before the success check, leaving mBackupSuccess false.
                    if (!backup()) {
                        mBackupSuccess = false;
                        return;
                    }
                    Bundle updateBundle = new Bundle();
                    ProgressHelper.putMaxCount(updateBundle, mTotalBackupCount);
                    ProgressHelper.putCompletedCount(updateBundle, mCompleteCount);
                    getPluginHandler().updateProgress(updateBundle);
                }
            }
        } catch (IOException e) {
            PadConnectLog.logError(TAG, "backup fail : " + e);
        }
        PadConnectLog.logInfo(TAG, "mCompleteCount/mTotalBackupCount = " + mCompleteCount + "/" + mTotalBackupCount);
        // Example: with a total of 1, one saved item gives 1 == 1 and sets success, while a cancel
        // before the first item leaves 0. The zero check stops a zero total, as when onCreate
        // never ran, from counting as success.
        if (mCompleteCount != 0 && mCompleteCount == mTotalBackupCount) {
            mBackupSuccess = true;
        }
    }

    @Override
    public void onCancel(Bundle bundle) {
        mIsCancel = true;
        PadConnectLog.logDebug(TAG, "onCancel");
    }

    @Override
    public void onContinue(Bundle bundle) {
        PadConnectLog.logDebug(TAG, "onContinue");
    }

    @Override
    public void onCreate(Context context, BRPluginHandler
        brPluginHandler, BREngineConfig config) {
        super.onCreate(context, brPluginHandler, config);
        LockManager.getInstance().clearLock();
        mContext = context;
        mTotalBackupCount = MAX_COUNT;
        mBackupConfig = config;
        PadConnectLog.logDebug(TAG, "onCreate");
    }

    @Override
    public Bundle onDestroy(Bundle bundle) {
        Bundle desBundle = new Bundle();
        // Code 1 for success, 3 when not successful but cancelled, and 2 otherwise. Success wins
        // even if onCancel arrived after the last item finished.
        int result = mBackupSuccess ? 1 : mIsCancel ? 3 : 2;
        ProgressHelper.putBRResult(desBundle, result);
        ProgressHelper.putMaxCount(desBundle, mTotalBackupCount);
        ProgressHelper.putCompletedCount(desBundle, mCompleteCount);
        PadConnectLog.logDebug(TAG, "onDestroy:" + desBundle + " , completeCount:" + mCompleteCount + ",mMaxCount:" + mTotalBackupCount + ",brResult:" + result);
        return desBundle;
    }

    @Override
    public void onPause(Bundle bundle) {
        PadConnectLog.logDebug(TAG, "onPause");
    }

    @Override
    public Bundle onPrepare(Bundle bundle) {
        Bundle desBundle = new Bundle();
        // Reports the item count, which is still zero if onCreate has not run.
        desBundle.putInt("max_count", mTotalBackupCount);
        PadConnectLog.logDebug(TAG, "onPrepare:" + desBundle);
        return desBundle;
    }

    @Override
    public Bundle onPreview(Bundle bundle) {
        Bundle desBundle = new Bundle();
        ProgressHelper.putMaxCount(desBundle, mTotalBackupCount);
        ProgressHelper.putPreviewDataSize(desBundle, DATA_SIZE);
        PadConnectLog.logDebug(TAG, "onPreview:" + desBundle);
        return desBundle;
    }
}
