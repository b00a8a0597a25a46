/*
 * Handles clicks on the top tip's positive button: it asks DeviceUtil to enable Bluetooth and then
 * hides the top tips preference.
 */
package com.oplus.sdp.devicecard;

import android.view.View;

import com.oplus.sdp.deviceutil.DeviceUtil;

public final class ClearDeviceClickListener implements View.OnClickListener {

    public final ConnectPadSettingsFragment fragment;

    public ClearDeviceClickListener(final ConnectPadSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        int defaultState = ConnectPadSettingsFragment.DEFAULT_STATE;
        //Bluetooth is not open
        DeviceUtil.enableBluetooth(fragment.context);
        // The tip is hidden immediately after the request, without waiting for Bluetooth to report
        // its new state.
        fragment.topTipsPreference.setVisible(false);
    }
}
