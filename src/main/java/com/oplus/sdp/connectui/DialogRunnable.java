/*
 * Runs steps of the connect dialog's lifecycle on DeviceConnectActivity, chosen by variant: 0
 * updates the allow-connect countdown, 1 builds and shows the bottom sheet, 2 dismisses it, and
 * any other value queues step 1 on the main handler and refreshes the images. Steps 1 and 2 share
 * the activity's connectDialog field: step 1 creates the sheet when the field is null and step 2
 * clears it, so each show after a dismissal builds a new sheet. The content container, by
 * contrast, is kept once inflated.
 */
package com.oplus.sdp.connectui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oplus.padconnect.cast.ui.DeviceConnectActivity;
import com.oplus.padconnect.icdf.fileservice.thirdapp.utils.IntentUtil;
import com.oplus.sdp.dialog2.DeviceConnectState;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.searchconnect.DialogKeyListener;
import com.oplus.sdp.notification.DimensionIds;
import com.oplus.sdp.notification.LayoutResources;
import com.oplus.sdp.style.ThemeStyles;

public final class DialogRunnable implements Runnable {
    // Selects which dialog step this runnable performs.
    public final int variant;
    public final DeviceConnectActivity activity;

    public DialogRunnable(DeviceConnectActivity deviceConnectActivity, int variant) {
        this.variant = variant;
        this.activity = deviceConnectActivity;
    }

    @Override
    public final void run() {
        int i = this.variant;
        DeviceConnectActivity deviceConnectActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = DeviceConnectActivity.NONE;
                deviceConnectActivity.updateAllowConnectCountdown();
                return;
            case 1:
                // The content layout is inflated without a parent only when absent, and the same
                // container is reused across dialogs.
                if (deviceConnectActivity.contentContainer == null) {
                    PadConnectLog.logDebug("DeviceConnectActivity", "mDeviceConnectContainer is null");
                    deviceConnectActivity.contentContainer = (ViewGroup) LayoutInflater.from(deviceConnectActivity).inflate(LayoutResources.device_connect_layout, (ViewGroup) null);
                }
                // The starting state is read from the launching intent's connect_state extra only
                // when no configuration change occurred, so a recreated activity does not replay
                // the intent.
                if (!deviceConnectActivity.configChanged) {
                    DeviceConnectState state = DeviceConnectState.fromInt(IntentUtil.getIntExtra(deviceConnectActivity.getIntent(), "connect_state", -1));
                    deviceConnectActivity.isConnectingState = state == DeviceConnectState.CONNECTING;
                    deviceConnectActivity.isAutoConnect = state == DeviceConnectState.SCAN_CONNECT;
                    PadConnectLog.logDebug("DeviceConnectActivity", "initDialog state" + state);
                    // SCAN_CONNECT starts the cast flow directly instead of changing the view;
                    // every other state, CONNECTING included, goes to changeViewState.
                    if (deviceConnectActivity.isAutoConnect) {
                        DeviceConnectActivity.startCastFlow(deviceConnectActivity);
                    } else {
                        deviceConnectActivity.changeViewState(state);
                    }
                }
                com.oplus.sdp.animation.BottomSheetDialog bottomSheetDialog = deviceConnectActivity.connectDialog;
                if (bottomSheetDialog == null) {
                    deviceConnectActivity.connectDialog = new com.oplus.sdp.animation.BottomSheetDialog(deviceConnectActivity, ThemeStyles.DefaultBottomSheetDialog);
                }
                com.oplus.sdp.animation.BottomSheetDialog bottomSheetDialog2 = deviceConnectActivity.connectDialog;
                // The width is stored on the dialog on every run. When the panel view already
                // exists the width is applied at once, and a width of 0 leaves the current layout
                // width in place.
                bottomSheetDialog2.panelWidth = deviceConnectActivity.getResources().getDimensionPixelSize(DimensionIds.default_dp_418);
                View view = bottomSheetDialog2.panelView;
                if (view != null) {
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    int panelWidth = bottomSheetDialog2.panelWidth;
                    if (panelWidth != 0) {
                        layoutParams.width = panelWidth;
                    }
                    bottomSheetDialog2.panelView.setLayoutParams(layoutParams);
                }
                // The sheet cannot be cancelled, closed by an outside touch, dragged or hidden, so
                // gestures on the sheet itself do not close it.
                deviceConnectActivity.connectDialog.setPanelCancelable(false);
                deviceConnectActivity.connectDialog.setCanceledOnTouchOutside(false);
                deviceConnectActivity.connectDialog.setDraggable(false);
                deviceConnectActivity.connectDialog.setContentView(deviceConnectActivity.contentContainer);
                deviceConnectActivity.connectDialog.getBehavior().setHideable(false);
                // The drag view is hidden but still takes its space.
                deviceConnectActivity.connectDialog.panelLayout.getDragView().setVisibility(View.INVISIBLE);
                // Listeners are set on every run, replacing any left from an earlier run on a
                // reused dialog.
                deviceConnectActivity.connectDialog.setOnKeyListener(new DialogKeyListener(this, 1));
                deviceConnectActivity.connectDialog.setOnDismissListener(new DialogDismissListener(this, 0));
                deviceConnectActivity.connectDialog.show();
                return;
            case 2:
                PadConnectLog.logError("DeviceConnectActivity", "dismiss");
                // A NullPointerException is caught and logged. If dismiss throws it, connectDialog
                // keeps its old reference because the assignment is skipped.
                try {
                    com.oplus.sdp.animation.BottomSheetDialog bottomSheetDialog3 = deviceConnectActivity.connectDialog;
                    if (bottomSheetDialog3 != null) {
                        bottomSheetDialog3.dismiss();
                    }
                    deviceConnectActivity.connectDialog = null;
                    return;
                } catch (NullPointerException e) {
                    PadConnectLog.logError("DeviceConnectActivity", "mConnectDialog is" + e);
                    return;
                }
            default:
                PadConnectLog.logDebug("DeviceConnectActivity", "initDialog");
                int i4 = DeviceConnectActivity.NONE;
                // The build step is only queued here, while refreshViewImages is called right
                // away.
                deviceConnectActivity.mainHandler.post(new DialogRunnable(deviceConnectActivity, 1));
                deviceConnectActivity.refreshViewImages();
                return;
        }
    }
}
