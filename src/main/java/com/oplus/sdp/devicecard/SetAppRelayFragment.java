/*
 * Settings page with an app relay switch, a link to a list of relay apps and an explanation line.
 * When the switch changes, the handler sets its check state, saves the new state through
 * ConnectPadUtil and publishes device status again. onResume reads the stored state again, so the
 * switch shows changes made elsewhere while the page was hidden. onPreferenceChange returns false,
 * so the preference framework does not apply the value itself.
 */
package com.oplus.sdp.devicecard;

import android.os.Bundle;

import androidx.preference.Preference;

import com.garberex.appcompat.preference.COUIJumpPreference;
import com.garberex.appcompat.preference.COUISwitchPreference;
import com.oplus.padconnect.PadConnectApplication;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.channel.ChannelHolder;
import com.oplus.sdp.databus.DbsPublisherManager;
import com.oplus.sdp.settings2.BaseSettingsFragment;
import com.oplus.sdp.dialog2.ConnectPadUtil;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.notification.StringResources;
import com.oplus.sdp.notification.XmlResources;


public class SetAppRelayFragment extends BaseSettingsFragment
        implements Preference.OnPreferenceChangeListener {
    /** Class-initialisation marker that the hosting activity reads before making the page. */
    public static final int CLASS_INIT = 0;

    private static final String TAG = "SetAppRelayFragment";
    public COUISwitchPreference appRelaySwitch;
    public COUIJumpPreference dataRelayAppsPreference;
    public Preference explainPreference;

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        String key = preference.getKey();
        if (key.equals("app_relay")) {
            // The value is cast to Boolean, so a non-Boolean value throws ClassCastException.
            boolean enabled = (Boolean) newValue;
            this.appRelaySwitch.setChecked(enabled);
            StringLogHelper.logBoolMessage("appRelay ", enabled, "Global");
            // The setting is saved before publishDeviceStatus is called.
            ConnectPadUtil.setAppRelayStatus(PadConnectApplication.appContext, enabled);
            DbsPublisherManager.getInstance().publishDeviceStatus();
        }
        // The listener applies the new state itself.
        return false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(XmlResources.fragment_set_app);
        this.appRelaySwitch = (COUISwitchPreference) findPreference("app_relay");
        if (this.appRelaySwitch != null) {
            this.appRelaySwitch.setOnPreferenceChangeListener(this);
        }
        this.dataRelayAppsPreference = (COUIJumpPreference) findPreference("data_relay_apps");
        if (this.dataRelayAppsPreference != null) {
            this.dataRelayAppsPreference.setVisible(true);
            // A click on the relay app list is handled by a ChannelHolder built with this fragment
            // and code 12.
            this.dataRelayAppsPreference.setOnPreferenceClickListener(new ChannelHolder(this, 12));
        }
        this.explainPreference = findPreference("app_relay_explain");
        if (this.explainPreference != null) {
            PadConnectLog.logDebug(TAG, "NOT_SUPPORT_ONEPLUS_LOGIN");
            // The remark string takes the app page title as its format argument.
            this.explainPreference.setSummary(
                    getString(
                            StringResources.item_app_relay_remark,
                            getString(StringResources.set_item_app)));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onCreate must have found app_relay; if the resource lacks it, appRelaySwitch is null and
        // this throws NullPointerException.
        this.appRelaySwitch.setChecked(
                ConnectPadUtil.getAppRelayStatus(PadConnectApplication.appContext));
    }

    @Override
    public String getToolbarTitle() {
        return getString(StringResources.set_item_app);
    }
}
