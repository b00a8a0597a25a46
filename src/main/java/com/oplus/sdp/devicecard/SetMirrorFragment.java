/*
 * Screen-mirroring settings page that shows either a start group or a stop group, depending on
 * whether a cast is running, plus a hidden notification sync switch. onCreate inflates the
 * preferences and sets click handlers for start and stop. It also registers a local broadcast
 * receiver for "bd_update_button", which onDestroy unregisters. onResume calls refreshMirrorStatus
 * to swap the visible group and reloads the notification switch. A notification sync change saves
 * the state and publishes "1" or "0" to cached devices through NoticeKeyPublishCallback.
 */
package com.oplus.sdp.devicecard;

import com.oplus.sdp.link.LinkManager;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import com.garberex.appcompat.preference.COUIPreference;
import com.garberex.appcompat.preference.COUIPreferenceCategory;
import com.garberex.appcompat.preference.COUISwitchPreference;
import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.icdf.notification.NotificationHelper;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.databus.DbsPublisherManager;
import com.oplus.sdp.databus.NoticeKeyPublishCallback;
import com.oplus.sdp.settings2.BaseSettingsFragment;
import com.oplus.sdp.dialog2.ConnectPadUtil;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.handler.DeviceFragmentHolder;
import com.oplus.sdp.keymanager2.CommonProtectionKeyManager;
import com.oplus.sdp.network.AnimationCache;
import com.oplus.sdp.notification.StringResources;
import com.oplus.sdp.notification.XmlResources;


public class SetMirrorFragment extends BaseSettingsFragment
        implements Preference.OnPreferenceChangeListener {
    /** Class-initialisation marker that the hosting activity reads before making the page. */
    public static final int CLASS_INIT = 0;

    private static final String TAG = "SetMirrorFragment";
    /**
     * Saved in onCreate and reused in onDestroy, so the receiver is unregistered through the same
     * LocalBroadcastManager lookup it was registered with.
     */
    public FragmentActivity activity;
    public IntentFilter intentFilter;
    public COUIPreference mirrorBeginPreference;
    public COUIPreferenceCategory mirrorBeginRoot;
    public Preference mirrorNoticeExplainPreference;
    public COUISwitchPreference mirrorNoticeSwitch;
    public COUIPreference mirrorStopPreference;
    public COUIPreferenceCategory mirrorStopRoot;
    /**
     * Handles bd_update_button broadcasts and is built with this fragment and code 6. It is
     * registered in onCreate and unregistered in onDestroy.
     */
    public DeviceFragmentHolder receiver;

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        String key = preference.getKey();
        // Only the notification sync key is handled; other keys return false without side effects.
        if (key.equals("mirror_notice_synchronize")) {
            boolean enabled = (Boolean) newValue;
            this.mirrorNoticeSwitch.setChecked(enabled);
            StringLogHelper.logBoolMessage("noticeSynchronize ", enabled, "Global");
            ConnectPadUtil.setNoticeSyncStatus(PadConnectApplication.appContext, enabled);
            // Turning sync off also removes notifications that are already shown.
            if (!enabled) {
                NotificationHelper.getInstance().removeAllNotification();
            }
            DbsPublisherManager publisher = DbsPublisherManager.getInstance();
            String s = enabled ? "1" : "0";
            if (!s.isEmpty()) {
                // Cached devices are fetched with argument 2, and NoticeKeyPublishCallback gets
                // the publisher and the "1" or "0" value.
                LinkManager.getCachedDevices(2, new NoticeKeyPublishCallback(publisher, s));
            }
        }
        // The listener applies the new state itself.
        return false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        PadConnectLog.logDebug(TAG, "onCreate");
        super.onCreate(bundle);
        // Must be set before the registerReceiver call at the end of onCreate, which uses it.
        this.activity = getActivity();
        addPreferencesFromResource(XmlResources.fragment_set_mirror);
        this.mirrorBeginRoot = (COUIPreferenceCategory) findPreference("mirror_begin_root");
        this.mirrorStopRoot = (COUIPreferenceCategory) findPreference("mirror_stop_root");
        this.mirrorBeginPreference = (COUIPreference) findPreference("mirror_begin");
        // mirror_begin and mirror_stop are used without null checks, so the resource must define
        // both.
        this.mirrorBeginPreference.setTitle(
                getString(
                        StringResources.item_mirror_begin,
                        getString(StringResources.feature_conflict_cast_name_phone)));
        // Start clicks go to an AnimationCache built with this fragment; stop clicks go to a
        // CommonProtectionKeyManager with code 13.
        this.mirrorBeginPreference.setOnPreferenceClickListener(new AnimationCache(this));
        this.mirrorStopPreference = (COUIPreference) findPreference("mirror_stop");
        this.mirrorStopPreference.setTitle(
                getString(
                        StringResources.item_mirror_stop,
                        getString(StringResources.feature_conflict_cast_name_phone)));
        this.mirrorStopPreference.setOnPreferenceClickListener(new CommonProtectionKeyManager(this, 13));
        this.mirrorNoticeSwitch =
                (COUISwitchPreference) findPreference("mirror_notice_synchronize");
        if (this.mirrorNoticeSwitch != null) {
            this.mirrorNoticeSwitch.setSummary(
                    getString(StringResources.switch_notification_summary));
            this.mirrorNoticeSwitch.setOnPreferenceChangeListener(this);
            // The switch is hidden but still gets the listener, and onResume still sets its check
            // state.
            this.mirrorNoticeSwitch.setVisible(false);
        }
        this.mirrorNoticeExplainPreference = findPreference("mirror_notice_synchronize_explan");
        if (this.mirrorNoticeExplainPreference != null) {
            this.mirrorNoticeExplainPreference.setSummary(
                    getString(
                            StringResources.item_mirror_notification_explan_new,
                            getString(StringResources.item_mirror_notification)));
            this.mirrorNoticeExplainPreference.setVisible(false);
        }
        this.receiver = new DeviceFragmentHolder(this, 6);
        this.intentFilter = new IntentFilter();
        this.intentFilter.addAction("bd_update_button");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this.activity)
                .registerReceiver(this.receiver, this.intentFilter);
    }

    @Override
    public void onResume() {
        super.onResume();
        PadConnectLog.logDebug(TAG, "onResume");
        // Refreshing on each resume picks up a cast that started or stopped while the page was in
        // the background.
        refreshMirrorStatus();
        this.mirrorNoticeSwitch.setChecked(
                ConnectPadUtil.getNoticeSyncStatus(PadConnectApplication.appContext));
    }

    @Override
    public void onDestroy() {
        // The receiver is removed before super.onDestroy, using the activity saved in onCreate.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this.activity)
                .unregisterReceiver(this.receiver);
        super.onDestroy();
    }

    @Override
    public String getToolbarTitle() {
        return getString(StringResources.feature_conflict_cast_name_phone);
    }

    /** Turns auto connect on (once Bluetooth is on) and tells the phone. */
    public final void updateAutoConnect() {
        // The local auto-connect flag is set before the "1" status is published.
        ConnectPadState.setAutoConnected(true);
        DbsPublisherManager.getInstance().publishHeySynergyStatus("1");
    }

    /**
     * After each call exactly one of the two groups is visible: the stop group while casting, the
     * begin group otherwise.
     */
    public final void refreshMirrorStatus() {
        PadConnectLog.logDebug(
                TAG, "refreshMirrorStatus isCastRunning " + ConnectPadState.isCasting());
        if (ConnectPadState.isCasting()) {
            this.mirrorStopRoot.setVisible(true);
            this.mirrorBeginRoot.setVisible(false);
        } else {
            this.mirrorStopRoot.setVisible(false);
            this.mirrorBeginRoot.setVisible(true);
        }
    }
}
