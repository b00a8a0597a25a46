package com.oplus.sdp.channel;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.notification.StringResources;

/**
 * Click listener of a settings entry; kind picks the page and entry: 11 the Bluetooth tip of the
 * main settings page, whose own button turns Bluetooth on, so a click elsewhere on the tip is
 * only taken; 12 the data relay entry of the app relay page, which explains the data relay.
 */
public final class ChannelHolder implements Preference.OnPreferenceClickListener {
    public final Object target;
    public final int kind;

    public ChannelHolder(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        switch (kind) {
            case 12: {
                Context context = ((Fragment) target).getContext();
                if (context == null) {
                    return false;
                }
                PadConnectLog.logDebug("SetAppRelayFragment", "data relay apps click");
                new AlertDialog.Builder(context)
                        .setTitle(StringResources.data_relay_preference_title)
                        .setMessage(StringResources.data_relay_description)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
                return true;
            }
            default:
                return true;
        }
    }
}
