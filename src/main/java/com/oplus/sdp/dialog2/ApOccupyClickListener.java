/*
 * Handles the continue button of the dialog shown when the access point occupies P2P. A click
 * first clears the link manager's P2P-occupy-dialog flag. It then either stops Wi-Fi tethering
 * through the platform wrapper and records occupyAp in ConnectPadState, or leaves tethering
 * running, queues a publisher task and marks ServiceConflictManager.freeLinkNotified.
 */
package com.oplus.sdp.dialog2;

import com.oplus.sdp.link.LinkManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.sdp.conflict.ServiceConflictManager;
import com.oplus.sdp.databus.DbsPublisherManager;
import com.oplus.sdp.databus.LinkManagerHolder;
import com.oplus.sdp.databus.PublisherTask;
import com.oplus.sdp.databus.TaskDispatcher;

public final class ApOccupyClickListener implements DialogInterface.OnClickListener {

    /**
     * Fixed by whoever builds the dialog: true stops Wi-Fi tethering on click, false keeps it and
     * goes through the data bus instead.
     */
    public final boolean closeTethering;

    public ApOccupyClickListener(boolean closeTethering) {
        this.closeTethering = closeTethering;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PadConnectLog.logDebug("DialogUtils", "AP occupied p2p, click continue.");
        LinkManagerHolder.linkManager.setShowingP2pOccupyDialog(false);
        if (closeTethering) {
            Context context = PadConnectApplication.appContext;
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            com.oplus.wrapper.net.ConnectivityManager manager1 = new com.oplus.wrapper.net.ConnectivityManager(
                    manager);
            // occupyAp is set right after the call without waiting for a result.
            manager1.stopTethering(ConnectivityManager.TETHERING_WIFI);
            PadConnectLog.logDebug("DialogUtils", "AP Closed");
            ConnectPadState.setOccupyAp(true);
        } else {
            DbsPublisherManager publisher = DbsPublisherManager.getInstance();
            // Queues a PublisherTask with code 10 for the shared DbsPublisherManager on dispatcher
            // 2; the free-link flag is set right after queueing, without waiting for the task.
            TaskDispatcher.dispatch(2, new PublisherTask(publisher, 10));
            ServiceConflictManager.freeLinkNotified = true;
        }
    }
}
