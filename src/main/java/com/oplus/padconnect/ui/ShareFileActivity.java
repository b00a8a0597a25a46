/*
 * Shows a short-lived, dialog-animated activity that decides where a file share goes and then
 * closes itself. If the file consumer is not connected, or a cast stop is pending, it shows a
 * toast. Otherwise, if a transfer is already running, it posts message 1 to an
 * ActivityMessageHandler. If no transfer is running, it forwards the incoming intent to
 * SendFileToPhoneActivity. finish() runs on every path, so the activity never stays in front.
 */
package com.oplus.padconnect.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.oplus.padconnect.icdf.fileservice.FileServiceUtils;
import com.oplus.padconnect.icdf.fileservice.SendFileManager;
import com.oplus.padconnect.service.SynergyService;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.devicecard.ActivityMessageHandler;
import com.oplus.sdp.dialogres.AnimRes;
import com.oplus.sdp.notification.LayoutResources;
import com.oplus.sdp.notification.StringResources;
import com.oplus.sdp.panic2.ActivityHolder;
import com.oplus.sdp.v4.ConfigConstants;
import com.oplus.sdp.v4.ThemeHelper;

public class ShareFileActivity extends AppCompatActivity {
    private static final String TAG = "ShareFileActivity";

    public Context appContext;
    public ActivityMessageHandler handler;

    @Override
    public final void onCreate(final Bundle bundle) {
        PadConnectLog.logDebug(TAG, "onCreate: ");
        String oplusVersion = ConfigConstants.configValue;
        ThemeHelper.INSTANCE.applyTheme(this);
        // The enter and exit animations are set before super.onCreate, together with the theme, so
        // they apply to this activity's own opening transition.
        overridePendingTransition(AnimRes.coui_center_dialog_enter, AnimRes.coui_center_dialog_exit);
        super.onCreate(bundle);
        appContext = getApplicationContext();
        setContentView(LayoutResources.activity_send_file);
        // A navigation_mode of 2 makes the navigation bar transparent and turns off its enforced
        // contrast; any other value, including a missing setting read as 0, leaves the bar
        // unchanged.
        if (Settings.Secure.getInt(getContentResolver(), "navigation_mode", 0) == 2) {
            Window window = getWindow();
            window.setNavigationBarContrastEnforced(false);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        // The handler runs on the main looper and is built after appContext is set, because it
        // takes that context.
        handler = new ActivityMessageHandler(this, appContext, getMainLooper(), 1);
        if (!ConnectPadState.fileConsumerConnected || SynergyService.isPendingCastStop) {
            Toast.makeText(appContext,
                    getString(StringResources.not_support_file_transfer, getString(StringResources.set_item_mirror)),
                    Toast.LENGTH_SHORT).show();
            PadConnectLog.logInfo(TAG, "OAF unConnected or SynergyService.isRelay");
        } else {
            PadConnectLog.logDebug(TAG, "send state:" + SendFileManager.getInstance().isSendingState());
            if (FileServiceUtils.isFileTransferring()) {
                handler.sendEmptyMessage(1);
            } else {
                // Activities tracked by ActivityHolder are cleared before the send screen is
                // started.
                ActivityHolder.clearActivities();
                // The incoming intent is reused with its extras and retargeted at
                // SendFileToPhoneActivity with shareToPhone set to true. FLAG_ACTIVITY_NEW_TASK is
                // required because the start goes through the application context rather than an
                // activity.
                appContext.startActivity(getIntent()
                        .setClass(appContext, SendFileToPhoneActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("shareToPhone", true));
            }
        }
        // Runs after either branch, including after the handler message is queued.
        finish();
    }

    @Override
    public final void onDestroy() {
        PadConnectLog.logDebug(TAG, "onDestroy: ");
        super.onDestroy();
    }
}
