/*
 * Button listener for the user statement dialog: action 0 records consent and moves on to the
 * permission check, and any other action declines and exits. Accepting writes false to
 * cta_dialog_should_show through the provider, notifies observers of the user consent data URI,
 * closes the guide dialog and calls checkPermission. Declining closes the guide dialog and reports
 * result 1001 when the alert is hosted in CheckPermissionActivity. It then sends a local exit
 * broadcast, turns the NFC flag off through MessageUtils and finishes the activity.
 */
package com.oplus.sdp.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.oplus.padconnect.linkmanager.ConnectUtil;
import com.oplus.padconnect.ui.CheckPermissionActivity;
import com.oplus.sdp.databus.MessageUtils;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.notification.CommonUtils;

public final class UserStatementClickListener implements DialogInterface.OnClickListener {
    public final int action;

    public UserStatementClickListener(PermissionAlert permissionAlert, Activity activity, int action) {
        this.action = action;
        this.permissionAlert = permissionAlert;
        this.activity = activity;
    }

    public final PermissionAlert permissionAlert;
    public final Activity activity;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int action = this.action;
        Activity activity = this.activity;
        PermissionAlert permissionAlert = this.permissionAlert;
        switch (action) {
            case 0:
                PadConnectLog.logDebug("SecurityUtils", "setFirstUseState: false");
                CommonUtils.putBooleanToProvider(permissionAlert.activity, "cta_dialog_should_show", false);
                Context context = permissionAlert.activity;
                ContentResolver contentResolver = context.getContentResolver();
                Uri.Builder builder = new Uri.Builder().authority("com.oplus.padconnect.provider.UserConsentDataProvider").appendPath("userdata");
                Uri uri = builder.build();
                // The change is notified only after the value is written, so observers of the
                // consent data URI read the new value when they react.
                contentResolver.notifyChange(uri, null);
                Dialog dialog = permissionAlert.guideDialog;
                if (dialog != null && dialog.isShowing()) {
                    permissionAlert.guideDialog.dismiss();
                }
                // checkPermission receives the listener's own activity, which may not be the same
                // object as permissionAlert.activity used above.
                permissionAlert.checkPermission(activity);
                break;
            default:
                Dialog guideDialog = permissionAlert.guideDialog;
                if (guideDialog != null && guideDialog.isShowing()) {
                    permissionAlert.guideDialog.dismiss();
                }
                PadConnectLog.logDebug("RuntimePermissionAlert", "not agreed user statement");
                // Only when hosted in CheckPermissionActivity, 1001 is returned to the caller and
                // passed to sendDismissPadSetting.
                if (CheckPermissionActivity.class.equals(permissionAlert.activity.getClass())) {
                    Activity alertActivity = permissionAlert.activity;
                    Intent intent = alertActivity.getIntent();
                    // The result extra is put on the activity's own launch intent, and that intent
                    // is handed back as the result data with RESULT_OK.
                    intent.putExtra("result_value", 1001);
                    ConnectUtil.sendDismissPadSetting(1001);
                    alertActivity.setResult(Activity.RESULT_OK, intent);
                }
                PadConnectLog.logDebug("RuntimePermissionAlert", "send BROADCAST_EXIT_APPLICATION");
                Intent exitIntent = new Intent("bd_exit_app");
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity).sendBroadcast(exitIntent);
                MessageUtils.setNfcEnabled(false);
                // LocalBroadcastManager delivers sendBroadcast asynchronously on the main thread,
                // so the exit receivers may run after finish has already been called.
                activity.finish();
                break;
        }
    }
}
