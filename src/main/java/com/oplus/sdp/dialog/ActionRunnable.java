/*
 * Dialog callback that, once accepted, takes the PermissionAlert held by a DialogHolder and starts
 * an account login status query. The query's result goes to a ResultCallback built with that alert
 * and code 5. The action field picks a switch branch, but every action value runs the same query.
 */
package com.oplus.sdp.dialog;

import com.oplus.sdp.connectui.ResultCallback;
import com.oplus.sdp.deviceutil.DeviceUtil;
import com.oplus.sdp.dialog2.DialogCallback;
import com.oplus.sdp.handler.DialogHolder;

public final class ActionRunnable implements DialogCallback {
    public final int action;
    public final DialogHolder holder;

    public ActionRunnable(DialogHolder dialogHolder, int action) {
        this.action = action;
        this.holder = dialogHolder;
    }

    @Override // com.oplus.sdp.dialog2.DialogCallback
    public final void onAccepted() {
        // Action 0 and every other value take the same steps; holder.target must be a
        // PermissionAlert or the cast throws ClassCastException.
        switch (this.action) {
            case 0:
                PermissionAlert permissionAlert = (PermissionAlert) this.holder.target;
                String[] permissions = PermissionAlert.REQUIRED_PERMISSIONS;
                DeviceUtil.queryAccountLoginStatus(new ResultCallback(permissionAlert, 5));
                return;
            default:
                PermissionAlert alert = (PermissionAlert) this.holder.target;
                String[] requiredPermissions = PermissionAlert.REQUIRED_PERMISSIONS;
                DeviceUtil.queryAccountLoginStatus(new ResultCallback(alert, 5));
                return;
        }
    }
}
