package com.oplus.sdp.conflict;

import com.oplus.sdp.connect.ResultCallback;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.PadConnectLog;

/**
 * Answers the phone's request for this device's P2P conflict code: records whether the phone's
 * access point is occupied (a non-zero status), then runs the P2P conflict check, whose code goes
 * to the callback.
 */
public final class PeerConflictCodeTask implements Runnable {
    public final ServiceConflictManager manager;
    public final int apOccupyStatus;
    public final ResultCallback callback;

    public PeerConflictCodeTask(ServiceConflictManager manager, int apOccupyStatus, ResultCallback callback) {
        this.manager = manager;
        this.apOccupyStatus = apOccupyStatus;
        this.callback = callback;
    }

    @Override
    public void run() {
        PadConnectLog.logInfo("ServiceConflictManager", "peer ap occupy status " + apOccupyStatus);
        ConnectPadState.setOccupyAp(apOccupyStatus != 0);
        manager.checkP2pConflicts(callback);
    }
}
