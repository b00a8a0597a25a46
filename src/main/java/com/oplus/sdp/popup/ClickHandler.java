/*
 * Routes clicks from unrelated views through one listener class. The action code picks a switch
 * branch, and target is cast to the type that branch expects. The code and the target must
 * therefore be paired correctly, or onClick throws ClassCastException. The branches dismiss a
 * popup list, hand the click to ContainerView, show a photo tip bubble, clear an input field,
 * forward to a list controller, toggle password visibility, or return from the connect help page
 * to device search.
 */
package com.oplus.sdp.popup;

import android.content.Context;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.customer.feedback.sdk.widget.ContainerView;
import com.oplus.padconnect.cast.ui.ConnectHelpView;
import com.oplus.padconnect.cast.ui.DeviceConnectActivity;
import com.oplus.padconnect.ui.widgets.SettingPhotoSwitchPreference;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.deviceutil.DeviceUtil;
import com.oplus.sdp.connectui.DeviceConnectCallback;
import com.oplus.sdp.dialog2.DeviceConnectState;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.inputlayout.InputPanel;
import com.oplus.sdp.inputlayout.ListController;
import com.oplus.sdp.inputlayout.PasswordPanel;
import com.oplus.sdp.notification.StringResources;
import com.oplus.sdp.tooltip.DevicePopupWindow;
import com.oplus.sdp.tooltip.TooltipHolder;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick; codes 2 and 3, and any value without its own case, fall to
     * the default tooltip branch.
     */
    public final int action;
    /**
     * Never checked before the cast, so its runtime type must match the branch chosen by action.
     */
    public final Object target;

    public ClickHandler(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            // Code 0 dismisses the target popup list window; code 1 passes both the target and the
            // clicked view to ContainerView.a.
            case 0:
                ((PopupListWindow) target).dismiss();
                return;
            case 1:
                ContainerView.a((ContainerView) target, view);
                return;
            // Although it sits before cases 4 to 7, default only catches codes with no case of
            // their own, such as 2, 3 or 8.
            default:
                // A null target throws here, before any tooltip is built.
                Intrinsics.checkNotNullParameter((SettingPhotoSwitchPreference) target, "this$0");
                PadConnectLog.logDebug("SettingPhotoSwitchPreference", "showTips");
                Context context = ((SettingPhotoSwitchPreference) target).getContext();
                // A new popup is built on every click and shown below against the preference's
                // iconView.
                DevicePopupWindow devicePopupWindow = new DevicePopupWindow(context, 1);
                String string = context.getString(StringResources.item_data_photo_tips);
                TooltipHolder tooltipHolder = devicePopupWindow.holder;
                TextView textView = tooltipHolder.textView;
                // Before the view exists the text is kept for later.
                if (textView != null) {
                    textView.setText(string);
                } else {
                    tooltipHolder.text = string;
                }
                devicePopupWindow.setCancelable(true);
                devicePopupWindow.show(((SettingPhotoSwitchPreference) target).iconView);
                return;
            case 4:
                InputPanel inputPanel = (InputPanel) target;
                EditText editText = inputPanel.editText;
                // The text is cleared in place and the panel refreshed; when editText is null
                // nothing happens, not even refreshState.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    inputPanel.refreshState();
                    return;
                }
                return;
            case 5:
                ((ListController) target).onActionClicked();
                return;
            case 6:
                PasswordPanel passwordPanel = (PasswordPanel) target;
                TextView inputView = passwordPanel.inputView;
                if (inputView != null) {
                    // The cursor end is read before the transformation changes so it can be put
                    // back afterwards; a value of -1, meaning no selection, skips the restore.
                    int selectionEnd = inputView.getSelectionEnd();
                    TextView currentView = passwordPanel.inputView;
                    // An existing password mask is removed, and anything else, including no
                    // transformation, gets the mask, so repeated clicks alternate between hidden
                    // and shown text.
                    if (currentView == null || !(currentView.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordPanel.inputView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        passwordPanel.inputView.setTransformationMethod(null);
                    }
                    if (selectionEnd >= 0) {
                        passwordPanel.inputView.setSelection(selectionEnd);
                    }
                    passwordPanel.refreshState();
                    return;
                }
                return;
            case 7:
                ConnectHelpView connectHelpView = (ConnectHelpView) target;
                // Nothing happens unless the help view has a page callback; the casts assume it is
                // a DeviceConnectCallback whose activity is a DeviceConnectActivity.
                DeviceConnectCallback deviceConnectCallback = (DeviceConnectCallback) connectHelpView.findPageCallback;
                if (deviceConnectCallback != null) {
                    PadConnectLog.logDebug(connectHelpView.tag, "mOnHelpPageListener.onReturn");
                    DeviceConnectActivity deviceConnectActivity = (DeviceConnectActivity) deviceConnectCallback.activity;
                    // Bluetooth and Wi-Fi are switched on only when a connection is unavailable,
                    // and always before the state is set to FIND_DEVICE.
                    if (DeviceUtil.isConnectionUnavailable(deviceConnectActivity)) {
                        DeviceUtil.enableBluetooth(deviceConnectActivity);
                        DeviceUtil.enableWifi(deviceConnectActivity);
                    }
                    DeviceConnectState state = DeviceConnectState.FIND_DEVICE;
                    int none = DeviceConnectActivity.NONE;
                    // The activity returns to device search whether or not the radios were
                    // switched on above.
                    deviceConnectActivity.changeViewState(state);
                    return;
                }
                return;
        }
    }
}
