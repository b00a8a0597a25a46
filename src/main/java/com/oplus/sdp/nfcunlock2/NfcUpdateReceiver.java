/*
 * Receives local broadcasts and schedules the NFC unlock fragment's refresh runnable on the main
 * thread. For bd_update_device it removes any pending refresh, then posts the runnable to run one
 * second later. For bd_remove_device, which NfcAddedResultListener sends after a failed add, it
 * removes any pending refresh and posts the runnable to run on the next pass of the main loop.
 */
package com.oplus.sdp.nfcunlock2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.oplus.padconnect.nfc.unlock.ui.NFCUnlockFragment;

public final class NfcUpdateReceiver extends BroadcastReceiver {
    public final NFCUnlockFragment fragment;

    @Override
    public final void onReceive(Context context, Intent intent) {
        com.oplus.sdp.dialog2.PadConnectLog.logInfo("NFCUnlockFragment", "onReceive : " + intent.getAction());
        // getAction is dereferenced, so an intent without an action throws NullPointerException
        // here.
        boolean equals = intent.getAction().equals("bd_update_device");
        NFCUnlockFragment fragment = this.fragment;
        if (equals) {
            NFCUnlockFragment.contextOf(fragment).getMainThreadHandler().removeCallbacks(NFCUnlockFragment.getRefreshRunnable(fragment));
            // The one-second delay of 1000 ms is restarted each time an update arrives, because
            // the pending post is removed first.
            NFCUnlockFragment.hostContextOf(fragment).getMainThreadHandler().postDelayed(NFCUnlockFragment.getRefreshRunnable(fragment), 1000L);
        } else if (intent.getAction().equals("bd_remove_device")) {
            NFCUnlockFragment.settingsContextOf(fragment).getMainThreadHandler().removeCallbacks(NFCUnlockFragment.getRefreshRunnable(fragment));
            NFCUnlockFragment.baseContextOf(fragment).getMainThreadHandler().post(NFCUnlockFragment.getRefreshRunnable(fragment));
        }
    }

    public NfcUpdateReceiver(NFCUnlockFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
