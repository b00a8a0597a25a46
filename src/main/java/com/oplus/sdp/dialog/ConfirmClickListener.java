/*
 * Confirm button listener for the permission dialog: it sends the user to the app's permission
 * settings for the stored list and dismisses the dialog. It finishes the alert's activity only
 * when the checkStarted flag is set.
 */
package com.oplus.sdp.dialog;

import android.content.DialogInterface;

import java.util.ArrayList;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final PermissionAlert owner;
    public final ArrayList permissions;

    public ConfirmClickListener(PermissionAlert permissionAlert, ArrayList arrayList) {
        this.owner = permissionAlert;
        this.permissions = arrayList;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        PermissionAlert permissionAlert = owner;
        permissionAlert.navigateToAppPermissions(permissions);
        dialogInterface.dismiss();
        if (permissionAlert.checkStarted) {
            permissionAlert.activity.finish();
        }
    }
}
