/*
 * Single click listener for several dialogs. action picks the handler and decides what target is
 * cast to. Case 0 forwards to ClipboardUiProcessor, case 1 to ClipboardFileManager, and case 2
 * handles a PermissionAlert. Any other value treats target as a Context and opens the device card
 * panel.
 */
package com.oplus.sdp.padconnect;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.icdf.clipboard.processor.ClipboardUiProcessor;
import com.oplus.padconnect.icdf.clipboard.provider.ClipboardFileManager;
import com.oplus.padconnect.linkmanager.ConnectUtil;
import com.oplus.padconnect.ui.CheckPermissionActivity;
import com.oplus.padconnect.ui.DeviceCardPanelActivity;
import com.oplus.padconnect.util.DialogUtils;
import com.oplus.sdp.dialog.PermissionAlert;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.PadConnectLog;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Must match the type of target; a mismatch makes the cast in onClick throw
     * ClassCastException.
     */
    public final int action;
    public final Object target;

    public DialogClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int type = action;
        Object owner = target;
        switch (type) {
            case 0:
                ClipboardUiProcessor.handleNegativeClick((ClipboardUiProcessor) owner, dialog, which);
                return;
            case 1:
                ClipboardFileManager.onTransferCancelClick((ClipboardFileManager) owner, dialog, which);
                return;
            case 2:
                {
                    PermissionAlert permissionAlert = (PermissionAlert) owner;
                    String[] requiredPermissions = PermissionAlert.REQUIRED_PERMISSIONS;
                    permissionAlert.getClass();
                    dialog.dismiss();
                    // If the check never started, the click only dismisses the dialog and leaves
                    // the activity running.
                    if (permissionAlert.checkStarted) {
                        Activity activity = permissionAlert.activity;
                        // The exact class is compared, so subclasses of CheckPermissionActivity
                        // finish without a result.
                        if (CheckPermissionActivity.class.equals(activity.getClass())) {
                            Intent intent = activity.getIntent();
                            // Code 1001 is both returned to the caller as result_value and sent
                            // through ConnectUtil before RESULT_OK is set.
                            intent.putExtra("result_value", 1001);
                            ConnectUtil.sendDismissPadSetting(1001);
                            activity.setResult(Activity.RESULT_OK, intent);
                        }
                        activity.finish();
                        return;
                    }
                    return;
                }
            default:
                // The Context cast only checks the target's type; the activity is started from
                // PadConnectApplication.appContext.
                Context context = (Context) owner;
                Object lock = DialogUtils.lock;
                dialog.dismiss();
                PadConnectLog.logDebug("DialogUtils", "firstSenselessGuideDialog jump to card view");
                Intent cardIntent = new Intent(context, DeviceCardPanelActivity.class);
                cardIntent.putExtra("deviceId", ConnectPadState.deviceId);
                // device_card_intent_type 23 and an empty intent_type go along with the current
                // ConnectPadState.deviceId.
                cardIntent.putExtra("device_card_intent_type", 23);
                cardIntent.putExtra("intent_type", "");
                // Needed because the start goes through the application context rather than an
                // Activity.
                cardIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PadConnectApplication.appContext.startActivity(cardIntent);
        }
    }
}
