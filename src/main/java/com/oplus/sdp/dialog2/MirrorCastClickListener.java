/*
 * Handles the continue and cancel buttons of the dialog shown when a mirror cast occupies P2P;
 * action type 0 means continue and any other value means cancel. Both branches clear the link
 * manager's P2P-occupy-dialog flag. They report to the ConflictCallback only when the request did
 * not come from mirroring and a callback exists.
 */
package com.oplus.sdp.dialog2;

import com.oplus.sdp.link.LinkManager;
import android.content.DialogInterface;

import com.oplus.padconnect.util.DialogUtils;
import com.oplus.sdp.databus.LinkManagerHolder;
import com.oplus.sdp.synergy.ConflictCallback;

public final class MirrorCastClickListener implements DialogInterface.OnClickListener {

    public final boolean fromMirror;

    public final ConflictCallback callback;

    public final int actionType;

    public MirrorCastClickListener(boolean fromMirror, ConflictCallback callback, int actionType) {
        this.actionType = actionType;
        this.fromMirror = fromMirror;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (actionType) {
            case 0:
                // Continue stops the conflicting mirror before recording occupyCast and reports
                // 302; unlike cancel, which reports 310, it makes no dismiss call.
                PadConnectLog.logDebug("DialogUtils", "mirror cast occupied p2p, click continue.");
                DialogUtils.stopMirrorIfConflict();
                ConnectPadState.setOccupyCast(true);
                LinkManagerHolder.linkManager.setShowingP2pOccupyDialog(false);
                if (!fromMirror && callback != null) {
                    callback.onResult(302);
                }
                break;
            default:
                PadConnectLog.logDebug("DialogUtils", "mirror cast occupied p2p, click cancel.");
                LinkManagerHolder.linkManager.setShowingP2pOccupyDialog(false);
                if (!fromMirror && callback != null) {
                    callback.onResult(310);
                }
                dialog.dismiss();
                break;
        }
    }
}
