/*
 * Posted to the main thread for the settings fragment. Mode 0 defers to checkAndShowSnackBar, and
 * any other mode makes the top tips preference visible and attaches its click listeners.
 */
package com.oplus.sdp.devicecard;

import com.oplus.sdp.channel.ChannelHolder;

public final class TopTipsTask implements Runnable {
    public final int mode;

    public final ConnectPadSettingsFragment fragment;

    public TopTipsTask(final ConnectPadSettingsFragment fragment, final int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                int value = ConnectPadSettingsFragment.DEFAULT_STATE;
                fragment.checkAndShowSnackBar();
                break;
            default:
                fragment.topTipsPreference.setVisible(true);
                fragment.topTipsPreference.setOnPreferenceClickListener(new ChannelHolder(fragment, 11));
                // The positive listener is stored on the preference for later use. It is also
                // applied directly when tipsView already exists.
                fragment.topTipsPreference.positiveListener = new ClearDeviceClickListener(fragment);
                if (fragment.topTipsPreference.tipsView != null) {
                    fragment.topTipsPreference.tipsView.setPositiveButtonListener(fragment.topTipsPreference.positiveListener);
                }
                break;
        }
    }
}
