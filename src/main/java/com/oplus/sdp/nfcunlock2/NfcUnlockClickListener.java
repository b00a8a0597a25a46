/*
 * Handles clicks on an NFC unlock device preference, with the action code from construction
 * choosing one of three flows. Code 0 adds the device as trusted: it creates one
 * AddTrustDeviceFlow in the trust manager's tertiary slot if none is there, then starts it, and
 * NfcAddedResultListener receives the outcome. Code 1 asks the trust manager to remove the device
 * and reports to a RemoveDeviceCallback. Any other code turns the switch back on and shows a
 * confirmation dialog whose positive button runs a ConnectClickListener for the device's address.
 */
package com.oplus.sdp.nfcunlock2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.nfc.unlock.ui.NFCUnlockDevicePreference;
import com.oplus.padconnect.util.DialogUtils;
import com.oplus.sdp.config2.MultiHolder;
import com.oplus.sdp.dialog2.ConnectClickListener;
import com.oplus.sdp.dialog4.DialogClickListener;
import com.oplus.sdp.nfcunlock.RemoveDeviceCallback;

public final class NfcUnlockClickListener implements View.OnClickListener {
    public final int action;
    public final NFCUnlockDevicePreference preference;

    public NfcUnlockClickListener(NFCUnlockDevicePreference preference, int action) {
        this.action = action;
        this.preference = preference;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        NFCUnlockDevicePreference preference = this.preference;
        switch (action) {
            case 0:
                {
                    preference.getClass();
                    com.oplus.sdp.dialog2.PadConnectLog.logDebug("NFCUnlockDevicePreference", "click add device switch");
                    // The switch is turned off first so it does not show on while the flow runs;
                    // on failure NfcAddedResultListener turns it off again.
                    preference.trustSwitch.setChecked(false);
                    NfcAddedResultListener listener = new NfcAddedResultListener(preference);
                    com.oplus.sdp.config2.MultiHolder trustManager = preference.trustManager;
                    trustManager.getClass();
                    com.oplus.sdp.dialog2.PadConnectLog.logInfo("NFCUnlockManager", "add trust device, listener = " + listener);
                    // The flow is created once and then reused, so later clicks restart the stored
                    // flow, which keeps the listener from its first creation rather than the one
                    // built above.
                    if (((com.oplus.sdp.trustflow.AddTrustDeviceFlow) trustManager.tertiary) == null) {
                        com.oplus.sdp.trustflow.AddTrustDeviceFlow flow = new com.oplus.sdp.trustflow.AddTrustDeviceFlow((Context) trustManager.primary, listener);
                        flow.stopped = true;
                        trustManager.tertiary = flow;
                    }
                    ((com.oplus.sdp.trustflow.AddTrustDeviceFlow) trustManager.tertiary).startFlow();
                    return;
                }
            case 1:
                {
                    preference.getClass();
                    com.oplus.sdp.dialog2.PadConnectLog.logDebug("NFCUnlockDevicePreference", "click remove text");
                    // device.text is the address the trust manager uses to pick the device to
                    // remove.
                    String address = preference.device.text;
                    RemoveDeviceCallback callback = new RemoveDeviceCallback(preference, 1);
                    preference.trustManager.removeTrustDevice(address, callback);
                    return;
                }
            default:
                {
                    // The switch is put back on while the user is asked to confirm turning the
                    // feature off.
                    preference.trustSwitch.setChecked(true);
                    String address = preference.device.text;
                    Object lockObj = DialogUtils.lock;
                    // The dialog is themed from the application context rather than the
                    // preference's, which is why its window is given the overlay type below.
                    androidx.appcompat.view.ContextThemeWrapper themedContext = new androidx.appcompat.view.ContextThemeWrapper(PadConnectApplication.appContext, com.oplus.sdp.notification.StyleRes.Theme_COUI_Dialog_Alert_Service);
                    String configValue = com.oplus.sdp.v4.ConfigConstants.configValue;
                    com.oplus.sdp.v4.ThemeHelper.INSTANCE.applyTheme(themedContext);
                    Context context;
                    // A MultiHolder built from the preference's context, together with the address
                    // and that context, makes up what the positive-button listener receives.
                    MultiHolder holder = new MultiHolder(context = preference.context, 24);
                    com.oplus.sdp.dialog3.AlertDialogBuilder builder = new com.oplus.sdp.dialog3.AlertDialogBuilder(themedContext, com.oplus.sdp.dialogres.DialogStyleIds.COUIAlertDialog_Bottom);
                    builder.setTitle(PadConnectApplication.appContext.getString(com.oplus.sdp.notification.StringResources.nfc_unlock_close_dialog_title));
                    builder.setMessage(PadConnectApplication.appContext.getString(com.oplus.sdp.notification.StringResources.nfc_unlock_close_dialog_content));
                    builder.setNegativeButton(com.oplus.sdp.notification.StringResources.cancel, new DialogClickListener(8));
                    int menu_of_home_panel_close = com.oplus.sdp.notification.StringResources.menu_of_home_panel_close;
                    ConnectClickListener connectListener = new ConnectClickListener(holder, address, context);
                    // The positive button is set by writing the builder's params directly: its
                    // text is resolved through the params' own context, and the listener is
                    // attached the same way.
                    com.oplus.sdp.handler.AlertDialogParams params = (com.oplus.sdp.handler.AlertDialogParams) builder.params;
                    params.positiveButtonText = params.context.getText(menu_of_home_panel_close);
                    params.positiveButtonListener = connectListener;
                    DialogUtils.generalDialog = builder.create();
                    int type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                    // The overlay type must be set before show(), because the dialog has no
                    // activity window behind it.
                    DialogUtils.generalDialog.getWindow().setType(type);
                    android.view.Window window = DialogUtils.generalDialog.getWindow();
                    android.view.WindowManager.LayoutParams attributes = window.getAttributes();
                    // Gravity is forced to CENTER even though the builder was given the bottom
                    // dialog style.
                    attributes.gravity = Gravity.CENTER;
                    window.setAttributes(attributes);
                    DialogUtils.generalDialog.show();
                    // Called after show() because the dialog's views exist only once it has been
                    // shown.
                    builder.updateViewAfterShown();
                    return;
                }
        }
    }
}
