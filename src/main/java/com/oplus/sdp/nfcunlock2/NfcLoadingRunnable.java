/*
 * Starts the loading animation on an NFC unlock loading preference when run. The code-0 branch and
 * every other code do the same thing: they load the loading animation resource into loadingView
 * and play it, so the action code does not change the result.
 */
package com.oplus.sdp.nfcunlock2;

import com.oplus.padconnect.nfc.unlock.ui.NFCUnlockLoadingPreference;
import com.oplus.sdp.notification.ResourceIds;

public final class NfcLoadingRunnable implements Runnable {
    public final int action;
    public final NFCUnlockLoadingPreference preference;

    @Override
    public final void run() {
        int action = this.action;
        NFCUnlockLoadingPreference preference = this.preference;
        switch (action) {
            case 0:
                // The animation is set before playAnimation so that the newly loaded animation is
                // the one that plays.
                preference.loadingView.setAnimation(ResourceIds.loading);
                preference.loadingView.playAnimation();
                return;
            default:
                preference.loadingView.setAnimation(ResourceIds.loading);
                preference.loadingView.playAnimation();
                return;
        }
    }

    public NfcLoadingRunnable(NFCUnlockLoadingPreference preference, int action) {
        this.action = action;
        this.preference = preference;
    }
}
