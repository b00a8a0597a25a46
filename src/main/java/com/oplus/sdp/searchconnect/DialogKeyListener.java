/*
 * One key listener shared by three dialog owners, chosen by type. Type 0 serves
 * ConnectDeviceFromSearchingActivity, type 1 serves DialogRunnable, and any other value serves
 * FeedbackDialogWrapper. Each reacts only to the back key and otherwise does nothing.
 */
package com.oplus.sdp.searchconnect;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.customer.feedback.sdk.util.LogUtil;
import com.oplus.padconnect.cast.secondeditionui.ConnectDeviceFromSearchingActivity;
import com.oplus.padconnect.cast.ui.DeviceConnectActivity;
import com.oplus.sdp.connectui.DialogRunnable;
import com.oplus.sdp.feedbackui.FeedbackDialogListener;
import com.oplus.sdp.feedbackui.FeedbackDialogWrapper;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final int type;
    public final Object target;

    /**
     * target must match type; a mismatch is not caught here but fails with ClassCastException on
     * the first key event.
     */
    public DialogKeyListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Every path returns false, so the dialog still handles the key itself after these side
     * effects run.
     */
    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        int listenerType = this.type;
        Object owner = this.target;
        switch (listenerType) {
            case 0:
                ConnectDeviceFromSearchingActivity connectDeviceFromSearchingActivity = (ConnectDeviceFromSearchingActivity) owner;
                // Type 0 does not check the key action, so it reacts to both the down and the up
                // event of a back press.
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    int i3 = ConnectDeviceFromSearchingActivity.DEFAULT_FROM_SCENE;
                    connectDeviceFromSearchingActivity.getClass();
                    return false;
                }
                connectDeviceFromSearchingActivity.dialog.dismiss();
                return false;
            case 1:
                DialogRunnable dialogRunnable = (DialogRunnable) owner;
                dialogRunnable.getClass();
                // Type 1 likewise ignores the action and closes the dialog through the activity's
                // dismissConnectDialog.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    int i4 = DeviceConnectActivity.NONE;
                    dialogRunnable.activity.dismissConnectDialog();
                    return false;
                }
                return false;
            default:
                FeedbackDialogWrapper feedbackDialogWrapper = (FeedbackDialogWrapper) owner;
                int i5 = FeedbackDialogWrapper.DEFAULT_THEME;
                feedbackDialogWrapper.getClass();
                // Only the back key's ACTION_DOWN passes, so one press calls onBackEvent once and
                // the up event is ignored.
                if (keyCode != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                LogUtil.d("FeedbackDialog", "backEvent: listener=" + feedbackDialogWrapper.listener);
                FeedbackDialogListener listener = feedbackDialogWrapper.listener;
                // With no listener set, the back press is only logged.
                if (listener == null) {
                    return false;
                }
                listener.onBackEvent();
                return false;
        }
    }
}
