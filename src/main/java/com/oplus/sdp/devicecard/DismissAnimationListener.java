/*
 * Ends the sheet's dismiss animation by broadcasting "close_device_card" through
 * LocalBroadcastManager, so it reaches only receivers in this process. A second end within 500 ms
 * of the last accepted one for the same fragment is dropped.
 */
package com.oplus.sdp.devicecard;

import android.content.Intent;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.sdp.dialog2.PadConnectLog;

public final class DismissAnimationListener implements com.oplus.sdp.animation.BottomSheetDialog.OnDismissAnimationListener {

    /**
     * Fragment whose lastDismissTime gates the broadcast.
     */
    public final DeviceCardPanelFragment panel;

    public DismissAnimationListener(DeviceCardPanelFragment deviceCardPanelFragment) {
        this.panel = deviceCardPanelFragment;
    }

    @Override
    public final void onDismissAnimationEnd() {
        PadConnectLog.logDebug(DeviceCardPanelFragment.TAG, "onDismissAnimationEnd");
        long currentTimeMillis = System.currentTimeMillis();
        DeviceCardPanelFragment deviceCardPanelFragment = this.panel;
        // Ignore a second dismissal within 500 ms
        if (currentTimeMillis - deviceCardPanelFragment.lastDismissTime < 500) {
            PadConnectLog.logInfo(DeviceCardPanelFragment.TAG, "double click return");
        } else {
            // For example, after an accepted call at 10000 ms, a call at 10300 is dropped and a
            // call at 10600 broadcasts again.
            deviceCardPanelFragment.lastDismissTime = System.currentTimeMillis();
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(PadConnectApplication.appContext).sendBroadcast(new Intent("close_device_card"));
        }
    }
}
