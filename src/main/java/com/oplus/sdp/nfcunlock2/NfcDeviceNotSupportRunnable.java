/*
 * Runs one of two UI actions for an NFC unlock device preference, chosen by the action code given
 * at construction. Action 0 shows a device-not-supported dialog kept in the static
 * DialogUtils.noticeDialog, and skips it while that dialog is already on screen. Actions 1, 2 and
 * any other value only call updateView on the preference. Instances are posted to a main-thread
 * handler, as NfcAddedResultListener does with action 0.
 */
package com.oplus.sdp.nfcunlock2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.WindowManager;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.nfc.unlock.ui.NFCUnlockDevicePreference;
import com.oplus.padconnect.util.DialogUtils;
import com.oplus.sdp.dialog4.DialogClickListener;

public final class NfcDeviceNotSupportRunnable implements Runnable {
    public final int action;
    public final NFCUnlockDevicePreference preference;

    @Override
    public final void run() {
        int action = this.action;
        NFCUnlockDevicePreference preference = this.preference;
        switch (action) {
            case 0:
                {
                    preference.getClass();
                    Dialog dialog = DialogUtils.noticeDialog;
                    // Prevents stacked dialogs: repeated failures while the notice is visible only
                    // log, and the existing dialog stays.
                    if (dialog != null && dialog.isShowing()) {
                        com.oplus.sdp.dialog2.PadConnectLog.logDebug("DialogUtils", "deviceNotSupportDialog != null && deviceNotSupportDialog.isShowing()");
                        break;
                    } else {
                        // The dialog is themed from the application context rather than an
                        // activity, which is why its window is given the overlay type below.
                        androidx.appcompat.view.ContextThemeWrapper themedContext = new androidx.appcompat.view.ContextThemeWrapper(PadConnectApplication.appContext, com.oplus.sdp.notification.StyleRes.Theme_COUI_Dialog_Alert_Service);
                        String configValue = com.oplus.sdp.v4.ConfigConstants.configValue;
                        com.oplus.sdp.v4.ThemeHelper.INSTANCE.applyTheme(themedContext);
                        com.oplus.sdp.dialog3.AlertDialogBuilder builder = new com.oplus.sdp.dialog3.AlertDialogBuilder(themedContext, com.oplus.sdp.dialogres.DialogStyleIds.COUIAlertDialog_Center);
                        int device_not_support = com.oplus.sdp.notification.StringResources.device_not_support;
                        Context context = preference.context;
                        String string2 = context.getString(device_not_support);
                        builder.setTitle(string2);
                        String string3 = context.getString(com.oplus.sdp.notification.StringResources.check_root_or_other_unsfafe_state);
                        builder.setMessage(string3);
                        // The negative acknowledge button is the only button, and cancelable is
                        // off, so pressing it is the only way given to close the dialog.
                        builder.setNegativeButton(com.oplus.sdp.notification.StringResources.send_no_space_know, new DialogClickListener(15));
                        builder.setCancelable(false);
                        // Stored in the static field so the isShowing check above sees this dialog
                        // the next time the runnable runs.
                        DialogUtils.noticeDialog = builder.create();
                        // The overlay window type must be set before show() for a dialog that has
                        // no activity window behind it.
                        DialogUtils.noticeDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                        DialogUtils.noticeDialog.show();
                        // getButton returns a button only after show() has built the dialog's
                        // views, so this call must come after show.
                        DialogUtils.noticeDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false);
                        com.oplus.sdp.dialog2.PadConnectLog.logDebug("DialogUtils", "showDeviceNotSupportDialog");
                        break;
                    }
                }
            // Cases 1, 2 and default behave the same way and redraw the preference from its
            // current state.
            case 1:
                {
                    int defaultValue = com.oplus.padconnect.nfc.unlock.ui.NFCUnlockFragment.DEFAULT_VALUE;
                    preference.updateView();
                    break;
                }
            case 2:
                {
                    int defaultValue = com.oplus.padconnect.nfc.unlock.ui.NFCUnlockFragment.DEFAULT_VALUE;
                    preference.updateView();
                    break;
                }
            default:
                {
                    int defaultValue = com.oplus.padconnect.nfc.unlock.ui.NFCUnlockFragment.DEFAULT_VALUE;
                    preference.updateView();
                    break;
                }
        }
    }

    public NfcDeviceNotSupportRunnable(NFCUnlockDevicePreference preference, int action) {
        this.action = action;
        this.preference = preference;
    }
}
