/*
 * Handles the buttons of the dialogs shown when a cast, a mirror, a third party or the access
 * point occupies P2P; the action type fixed at construction picks the branch. Each branch clears
 * the link manager's P2P-occupy-dialog flag. It then reports to one of two ConflictCallbacks: the
 * cast callback when mirrorCast is true and the P2P callback otherwise, skipping a null one.
 * Continue reports 1 or 301, and the cancel-style branches report 10 or 310.
 */
package com.oplus.sdp.dialog2;

import com.oplus.sdp.link.LinkManager;
import android.content.DialogInterface;

import com.oplus.padconnect.util.DialogUtils;
import com.oplus.sdp.databus.DbsPublisherManager;
import com.oplus.sdp.databus.LinkManagerHolder;
import com.oplus.sdp.synergy.ConflictCallback;

public final class CastOccupyClickListener implements DialogInterface.OnClickListener {

    /**
     * Selects which callback receives the result; this listener never calls the other one.
     */
    public final boolean mirrorCast;

    public final ConflictCallback castCallback;

    public final ConflictCallback p2pCallback;

    public final int actionType;

    public CastOccupyClickListener(boolean mirrorCast, ConflictCallback castCallback,
                            ConflictCallback p2pCallback, int actionType) {
        this.actionType = actionType;
        this.mirrorCast = mirrorCast;
        this.castCallback = castCallback;
        this.p2pCallback = p2pCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (actionType) {
            case 0:
                // Continue records occupyCast before any callback; on the P2P path the conflicting
                // mirror is stopped before 301 is reported. This branch makes no dismiss call.
                ConnectPadState.setOccupyCast(true);
                LinkManagerHolder.linkManager.setShowingP2pOccupyDialog(false);
                if (mirrorCast && castCallback != null) {
                    castCallback.onResult(1);
                } else if (!mirrorCast && p2pCallback != null) {
                    DialogUtils.stopMirrorIfConflict();
                    p2pCallback.onResult(301);
                }
                break;
            case 1:
                PadConnectLog.logDebug("DialogUtils", "mirror cast occupied p2p, click cancel.");
                LinkManagerHolder.linkManager.setShowingP2pOccupyDialog(false);
                if (mirrorCast && castCallback != null) {
                    castCallback.onResult(10);
                } else if (!mirrorCast && p2pCallback != null) {
                    p2pCallback.onResult(310);
                }
                dialog.dismiss();
                break;
            case 2:
                PadConnectLog.logDebug("DialogUtils", "Third party occupied p2p, click know");
                LinkManagerHolder.linkManager.setShowingP2pOccupyDialog(false);
                // When synergy was being opened, the flag is cleared instead, and neither callback
                // is told.
                if (ConnectPadState.openSynergy) {
                    ConnectPadState.setOpenSynergy(false);
                } else if (mirrorCast && castCallback != null) {
                    castCallback.onResult(10);
                } else if (!mirrorCast && p2pCallback != null) {
                    p2pCallback.onResult(310);
                }
                // While phoneRequestNoCheck is set, linker status "0" is published before the
                // dialog closes.
                if (ConnectPadState.phoneRequestNoCheck) {
                    DbsPublisherManager.getInstance().publishLinkerStatus("0");
                }
                dialog.dismiss();
                break;
            case 3:
                PadConnectLog.logDebug("DialogUtils", "AP occupied p2p, click cancel.");
                // Same outcome as the third-party branch, except that the dialog is dismissed
                // first and the linker status is published before the synergy check.
                dialog.dismiss();
                LinkManagerHolder.linkManager.setShowingP2pOccupyDialog(false);
                if (ConnectPadState.phoneRequestNoCheck) {
                    DbsPublisherManager.getInstance().publishLinkerStatus("0");
                }
                if (ConnectPadState.openSynergy) {
                    ConnectPadState.setOpenSynergy(false);
                } else if (mirrorCast && castCallback != null) {
                    castCallback.onResult(10);
                } else if (!mirrorCast && p2pCallback != null) {
                    p2pCallback.onResult(310);
                }
                break;
            default:
                PadConnectLog.logDebug("DialogUtils", "Third party cast occupied p2p, click know");
                LinkManagerHolder.linkManager.setShowingP2pOccupyDialog(false);
                if (mirrorCast && castCallback != null) {
                    castCallback.onResult(10);
                } else if (!mirrorCast && p2pCallback != null) {
                    p2pCallback.onResult(310);
                }
                dialog.dismiss();
                break;
        }
    }
}
