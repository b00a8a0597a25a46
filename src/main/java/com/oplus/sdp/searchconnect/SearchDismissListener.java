package com.oplus.sdp.searchconnect;

import android.content.DialogInterface;

import com.oplus.padconnect.cast.secondeditionui.ConnectDeviceFromSearchingActivity;
import com.oplus.sdp.inputlayout.DispatchRunnable;

public final class SearchDismissListener implements DialogInterface.OnDismissListener {
    public final ConnectDeviceFromSearchingActivity activity;

    public SearchDismissListener(ConnectDeviceFromSearchingActivity connectDeviceFromSearchingActivity) {
        this.activity = connectDeviceFromSearchingActivity;
    }

    /**
     * nightModeChanged (the dialog is rebuilt for a night-mode flip) suppresses exactly one dismiss
     * and is cleared here. Every other dismiss posts DispatchRunnable tag 8 on the activity handler
     * after 100 ms.
     */
    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        ConnectDeviceFromSearchingActivity connectDeviceFromSearchingActivity = this.activity;
        if (!connectDeviceFromSearchingActivity.nightModeChanged) {
            connectDeviceFromSearchingActivity.mainHandler.postDelayed(new DispatchRunnable(this, 8), 100L);
        } else {
            connectDeviceFromSearchingActivity.nightModeChanged = false;
        }
    }
}
