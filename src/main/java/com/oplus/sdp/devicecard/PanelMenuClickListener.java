/*
 * Handles the device panel's toolbar menu. The action code given at construction picks the
 * behavior: 0 posts a close event on the default EventBus and dismisses the parent sheet, and any
 * other value opens a confirmation dialog for removing the current device. That dialog takes the
 * device id and name from DeviceCardPanelActivity.cardState, passes them to a DialogClickListener
 * on its positive button, and is stored in DialogUtils.spareDialog so
 * DeviceCardPanelFragment.onDestroy can dismiss it.
 */
package com.oplus.sdp.devicecard;

import androidx.appcompat.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.ui.DeviceCardPanelActivity;
import com.oplus.padconnect.util.DialogUtils;
import com.oplus.sdp.state.CardState;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.delete.DeviceDeleteCallback;
import com.oplus.sdp.dialog2.DialogClickListener;
import com.oplus.sdp.dialog2.DialogDismissListener;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.dialog3.AlertDialogBuilder;
import com.oplus.sdp.dialogres.DialogStyleIds;
import com.oplus.sdp.drawables.ThemeResources;
import com.oplus.sdp.handler.AlertDialogParams;
import com.oplus.sdp.notification.StringResources;
import com.oplus.sdp.pair.IdNamePair;
import com.oplus.sdp.v4.ConfigConstants;
import com.oplus.sdp.v4.ThemeHelper;

public final class PanelMenuClickListener implements MenuItem.OnMenuItemClickListener {

    /**
     * 0 selects cancel and any other value selects delete; initView passes 0 and 1.
     */
    public final int action;
    public final DeviceCardPanelFragment panel;

    public PanelMenuClickListener(DeviceCardPanelFragment deviceCardPanelFragment, int action) {
        this.action = action;
        this.panel = deviceCardPanelFragment;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.action) {
            case 0:
                PanelCompanion panelCompanion = DeviceCardPanelFragment.Companion;
                Intrinsics.checkNotNullParameter(this.panel, "this$0");
                Intrinsics.checkNotNullParameter(menuItem, "it");
                org.greenrobot.eventbus.EventBus.getDefault().post(new IdNamePair(39, "phone_panel_close_tips"));
                this.panel.dismissParentDialog();
                // Returns true so the menu treats the click as consumed.
                return true;
            default:
                PanelCompanion panelCompanion2 = DeviceCardPanelFragment.Companion;
                Intrinsics.checkNotNullParameter(this.panel, "this$0");
                Intrinsics.checkNotNullParameter(menuItem, "it");
                PadConnectLog.logVerbose(DeviceCardPanelFragment.TAG, "menu delete device");
                // Device identity comes from static activity state, not from this fragment, so it
                // reflects whatever that activity last stored.
                CardState cardState = DeviceCardPanelActivity.cardState;
                final String deviceId = (String) cardState.deviceId;
                final String deviceName = cardState.deviceName;
                PadConnectLog.logVerbose(DeviceCardPanelFragment.TAG, "mDeviceId " + deviceId + " mDeviceName " + deviceName);
                final DeviceCardPanelFragment deviceCardPanelFragment = this.panel;
                DeviceDeleteCallback callback = new DeviceDeleteCallback(deviceCardPanelFragment, 13);
                Object obj = DialogUtils.lock;
                // The dialog is built on the application context wrapped with the COUI main theme,
                // not on the fragment's activity. The wrapper goes through ThemeHelper.applyTheme
                // before the builder is created from it.
                ContextThemeWrapper themedContext = new ContextThemeWrapper(PadConnectApplication.appContext, ThemeResources.Theme_COUI_Main);
                String str = ConfigConstants.configValue;
                ThemeHelper themeHelper = ThemeHelper.INSTANCE;
                themeHelper.applyTheme(themedContext);
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(themedContext, DialogStyleIds.COUIAlertDialog_Bottom);
                alertDialogBuilder.setTitle(PadConnectApplication.appContext.getString(StringResources.new_remove_device_tip_title));
                alertDialogBuilder.setMessage(PadConnectApplication.appContext.getString(StringResources.remove_device_tip_new));
                int deleteTextRes = StringResources.remove_device_tip_delete;
                final int clickAction = 1;
                // Carries the id, name and callback, so the positive button acts on this device
                // without reading the activity state again.
                DialogClickListener clickListener = new DialogClickListener(deviceId, deviceName, callback, clickAction);
                AlertDialogParams alertDialogParams = alertDialogBuilder.params;
                // The positive button is set by writing the builder's params directly: the text is
                // resolved through the params' context, next to the click listener and a dismiss
                // listener.
                alertDialogParams.positiveButtonText = alertDialogParams.context.getText(deleteTextRes);
                alertDialogParams.positiveButtonListener = clickListener;
                alertDialogParams.onDismissListener = new DialogDismissListener(3);
                alertDialogBuilder.setNegativeButton(StringResources.cancel, new com.oplus.sdp.dialog4.DialogClickListener(10));
                // Stored statically, overwriting any earlier reference, so only the newest dialog
                // can later be dismissed from onDestroy.
                DialogUtils.spareDialog = alertDialogBuilder.create();
                // The dialog shows above other windows.
                DialogUtils.spareDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                Window window = DialogUtils.spareDialog.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                // Gravity is set after create, so it overrides whatever placement the dialog style
                // gave.
                attributes.gravity = Gravity.CENTER;
                window.setAttributes(attributes);
                DialogUtils.spareDialog.show();
                return true;
        }
    }
}
