/*
 * Dialog button handler whose steps are chosen by an action type fixed at construction; every
 * branch dismisses the dialog and calls the DialogCallback's onAccepted, in its own order.
 */
package com.oplus.sdp.dialog2;

import com.oplus.sdp.link.LinkManager;
import android.content.DialogInterface;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.util.DialogUtils;
import com.oplus.sdp.databus.LinkManagerHolder;
import com.oplus.sdp.statistic.PadStatistics;

public final class CallbackClickListener implements DialogInterface.OnClickListener {

    public final int actionType;

    public final DialogCallback callback;

    public CallbackClickListener(DialogCallback dialogCallback, int actionType) {
        this.actionType = actionType;
        this.callback = dialogCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Types 0 and 1 dismiss before accepting and skip a null callback, and 1 also clears the
        // link manager's action types queued for the P2P connect; any other value accepts first,
        // then dismisses, disconnects with false and uploads a "disconnect" statistics event.
        switch (actionType) {
            case 0:
                dialog.dismiss();
                if (callback != null) {
                    callback.onAccepted();
                }
                break;
            case 1:
                PadConnectLog.logDebug("DialogUtils", "openStrengthen negativeButton, cancel finish");
                dialog.dismiss();
                LinkManagerHolder.linkManager.clearActionTypeListByP2pConnect();
                if (callback != null) {
                    callback.onAccepted();
                }
                break;
            default:
                callback.onAccepted();
                dialog.dismiss();
                DialogUtils.disconnect(false);
                PadStatistics.uploadOneCardEvent(PadConnectApplication.appContext, "disconnect");
                break;
        }
    }
}
