package com.oplus.sdp.widgets;

import com.oplus.padconnect.ui.widgets.DeviceCardButtonPreference;

/**
 * Posted by the device-card connect button when its state changes: applies the new state to the
 * bound views on the main thread.
 */
public final class PreferenceRunnable implements Runnable {
    public final DeviceCardButtonPreference preference;
    public final int kind;

    public PreferenceRunnable(DeviceCardButtonPreference preference, int kind) {
        this.preference = preference;
        this.kind = kind;
    }

    @Override
    public void run() {
        preference.updateStatusView();
    }
}
