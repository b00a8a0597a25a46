/*
 * Adapts a conflict-check result before forwarding it. A 0 becomes 4 while a screen cast runs, or
 * -1 otherwise, and a -1 for the connecting owner starts mirroring and becomes -3. The final value
 * always goes to the wrapped callback.
 */
package com.oplus.sdp.conflict;

import com.oplus.sdp.connect.ResultCallback;
import com.oplus.sdp.databus.MessageUtils;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.PadConnectLog;

public final class CastConflictChecker implements ResultCallback {
    public final ServiceConflictManager manager;
    public final int ownerId;
    public final ResultCallback callback;

    public CastConflictChecker(ServiceConflictManager manager, int ownerId, ResultCallback callback) {
        this.manager = manager;
        this.ownerId = ownerId;
        this.callback = callback;
    }

    @Override
    public final void onResult(Object o) {
        int i;
        // The result must be a Number. Any nonzero value other than -1 skips both checks and is
        // forwarded unchanged.
        i = ((Number) o).intValue();
        if (i == 0) {
            if (this.manager.isCastingScreen()) {
                // Stores 4 on the shared manager so that later readers of pendingCount see the
                // cast occupancy, then reports that same value.
                this.manager.pendingCount = 4;
                PadConnectLog.logDebug("ServiceConflictManager", "cast occupy: le-link cast running");
                i = this.manager.pendingCount;
            }
            else {
                PadConnectLog.logDebug("ServiceConflictManager", "no cast occupy");
                i = -1;
            }
        }
        // Only an owner matching connectingState starts mirroring, and it reports -3 instead of -1.
        if (i == -1 && this.ownerId == this.manager.connectingState) {
            PadConnectLog.logDebug("ServiceConflictManager", "pad check no conflict and start mirror from phone card");
            MessageUtils.handleMirrorStatus(1);
            i = -3;
            ConnectPadState.setPeerConflictCode(-3);
        }
        ResultCallback callback = this.callback;
        Integer value = i;
        callback.onResult(value);
    }
}
