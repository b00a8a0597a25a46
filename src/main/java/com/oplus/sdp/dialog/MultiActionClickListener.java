/*
 * Shared dialog button listener whose action code picks one of three behaviours and fixes the
 * types that first and second must have. Action 0 opens app permission settings for a permission
 * list. Action 1 cancels a pad connection attempt. Any other value turns a feature on, accepts
 * through a DialogCallback and broadcasts a status update. The casts are unchecked, so a caller
 * that passes the wrong types for its action gets a ClassCastException when the button is pressed.
 */
package com.oplus.sdp.dialog;

import com.oplus.sdp.link.LinkManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.oplus.padconnect.util.DialogUtils;
import com.oplus.sdp.databus.DbsPublisherManager;
import com.oplus.sdp.databus.LinkManagerHolder;
import com.oplus.sdp.databus.MessageUtils;
import com.oplus.sdp.dialog2.ConnectPadUtil;
import com.oplus.sdp.dialog2.DialogCallback;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.panic.ClassTags;

import java.util.ArrayList;

public final class MultiActionClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object first;
    public final Object second;

    public MultiActionClickListener(int action, Object first, Object second) {
        this.action = action;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int action = this.action;
        Object second = this.second;
        Object first = this.first;
        switch (action) {
            // Here first is the PermissionAlert and second the permission list; the steps match
            // the confirm listener, and the activity is finished only when checkStarted is set.
            case 0:
                PermissionAlert permissionAlert = (PermissionAlert) first;
                permissionAlert.navigateToAppPermissions((ArrayList) second);
                dialogInterface.dismiss();
                if (permissionAlert.checkStarted) {
                    permissionAlert.activity.finish();
                }
                break;
            // Action 1: first is the connect type, which must be non-null, and second a Context.
            // The link manager is reset and the mirror-start flag cleared on every type.
            case 1:
                String connectType = (String) first;
                Context context = (Context) second;
                Object lock = DialogUtils.lock;
                PadConnectLog.logDebug("DialogUtils", "openWifiBtLoc negativeButton, cancel finish");
                // A relay connection also gets a bd_stop_foreground broadcast, which setPackage
                // limits to this app's own package.
                if (connectType.equals("P2P_CONNECT_BY_RELAY")) {
                    Intent intent = new Intent();
                    intent.setAction("bd_stop_foreground");
                    intent.setPackage(context.getPackageName());
                    context.sendBroadcast(intent);
                }
                // Linker status "0" is published only for a mirror-started connection while
                // mirroring is active, so no status goes out when no mirror is running.
                if (connectType.equals("P2P_CONNECT_BY_START_MIRROR") && MessageUtils.mirrorActive) {
                    DbsPublisherManager.getInstance().publishLinkerStatus("0");
                }
                LinkManagerHolder.linkManagerInstance.resetP2pConnect();
                com.oplus.sdp.dialog2.ConnectPadState.setConnectFromMirror(false);
                dialogInterface.dismiss();
                break;
            // For any other action, first is a Context, which may be null, and second a
            // DialogCallback, which must be non-null because onAccepted is called without a check.
            default:
                Context strengthenContext = (Context) first;
                DialogCallback dialogCallback = (DialogCallback) second;
                Object dialogLock = DialogUtils.lock;
                PadConnectLog.logDebug("DialogUtils", "openStrengthen negativeButton, trun on finish");
                if (strengthenContext != null) {
                    ClassTags.enableMetis(strengthenContext);
                }
                dialogCallback.onAccepted();
                Intent updateIntent = new Intent("update_onet_status");
                // Without a context, ClassTags.enableMetis and the local update_onet_status
                // broadcast are both skipped, but the callback still runs.
                if (strengthenContext != null) {
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(strengthenContext).sendBroadcast(updateIntent);
                }
                break;
        }
    }
}
