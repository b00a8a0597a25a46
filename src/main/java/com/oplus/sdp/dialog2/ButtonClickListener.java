/*
 * Click handler for a bottom-sheet dialog button: it dismisses the dialog, then, only when a
 * callback was given, runs its onAccepted and records through CommonUtils, for the given activity,
 * that the login dialog was clicked.
 */
package com.oplus.sdp.dialog2;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.oplus.sdp.keymanager2.ReadProtectionKeyManager;
import com.oplus.sdp.notification.CommonUtils;

public final class ButtonClickListener implements View.OnClickListener {

    public final com.oplus.sdp.animation.BottomSheetDialog dialog;

    public final DialogCallback callback;

    public final Context context;

    public ButtonClickListener(com.oplus.sdp.animation.BottomSheetDialog dialog, ReadProtectionKeyManager callback, Activity context) {
        this.dialog = dialog;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (callback != null) {
            callback.onAccepted();
            CommonUtils.setClickLoginDialog(context, true);
        }
    }
}
