/*
 * Key listener for the permission dialog: on the back key it closes the alert's guide dialog if
 * that is showing, then finishes the host activity.
 */
package com.oplus.sdp.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final PermissionAlert owner;
    public final Activity activity;

    public BackKeyListener(PermissionAlert permissionAlert, Activity activity) {
        this.owner = permissionAlert;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // The key action is not checked, so this runs for both down and up events.
        if (KeyEvent.KEYCODE_BACK == keyEvent.getKeyCode()) {
            Dialog dialog = owner.guideDialog;
            // The null and isShowing checks let this run before the guide dialog exists or after
            // it has closed.
            if (dialog != null && dialog.isShowing()) {
                owner.guideDialog.dismiss();
            }
            activity.finish();
            // Returning false leaves the key event unconsumed, so the dialog's own key handling
            // still runs after finish is requested.
            return false;
        }
        return false;
    }
}
