/*
 * "My device" settings page that lists devices under the device_list_root category. onCreate
 * registers a local receiver for three device update actions and posts ActionRunnable(5) to the
 * HandlerThreadManager thread; configuration changes post ActionRunnable(6). refreshDeviceList
 * rebuilds the category from deviceList with one ConnectedDevicePreference per entry. When the
 * list is empty it leaves the category as it was.
 */
package com.oplus.sdp.devicecard;

import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.garberex.appcompat.preference.COUIPreferenceCategory;
import com.oplus.padconnect.linkmanager.bean.DeviceListItemInfo;
import com.oplus.padconnect.ui.widgets.ConnectedDevicePreference;
import com.oplus.sdp.settings2.BaseSettingsFragment;
import com.oplus.sdp.dialog2.HandlerThreadManager;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.floatwindow.ActionRunnable;
import com.oplus.sdp.handler.DeviceFragmentHolder;
import com.oplus.sdp.notification.StringResources;
import com.oplus.sdp.notification.XmlResources;

import java.util.ArrayList;

public class SetMyDeviceFragment extends BaseSettingsFragment {
    /** Class-initialisation marker that the hosting activity reads before making the page. */
    public static final int CLASS_INIT = 0;

    private static final String TAG = "SetMyDeviceFragment";
    public FragmentActivity activity;
    /**
     * Starts empty; refreshDeviceList only rebuilds the page once it holds at least one entry.
     */
    public ArrayList<DeviceListItemInfo> deviceList = new ArrayList<>();
    public COUIPreferenceCategory deviceListCategory;
    /**
     * Built with this fragment and code 5; it receives the three actions added in onCreate until
     * onDestroy unregisters it.
     */
    public DeviceFragmentHolder deviceListReceiver;
    public IntentFilter intentFilter;
    public String text = "";

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // The update runs on the HandlerThreadManager thread, not inside this callback.
        HandlerThreadManager.getInstance().post(new ActionRunnable(6));
    }

    @Override
    public void onCreate(Bundle bundle) {
        PadConnectLog.logDebug(TAG, "onCreate");
        super.onCreate(bundle);
        this.activity = getActivity();
        addPreferencesFromResource(XmlResources.fragment_set_mydevice);
        this.deviceListCategory = (COUIPreferenceCategory) findPreference("device_list_root");
        this.deviceListReceiver = new DeviceFragmentHolder(this, 5);
        this.intentFilter = new IntentFilter();
        this.intentFilter.addAction("update_connect_status");
        this.intentFilter.addAction("bd_update_device_card_status");
        this.intentFilter.addAction("bd_update_device_list");
        // Registered before ActionRunnable(5) is posted, and removed in onDestroy through the
        // activity saved above.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this.activity)
                .registerReceiver(this.deviceListReceiver, this.intentFilter);
        HandlerThreadManager.getInstance().post(new ActionRunnable(5));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this.activity)
                .unregisterReceiver(this.deviceListReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        PadConnectLog.logDebug(TAG, "onResume");
    }

    @Override
    public String getToolbarTitle() {
        return getString(StringResources.my_device);
    }

    public final void refreshDeviceList() {
        // A null or empty list leaves the old rows in place instead of clearing them.
        if (this.deviceList != null && this.deviceList.size() != 0) {
            this.deviceListCategory.removeAll();
            for (int i = 0; i < this.deviceList.size(); i++) {
                // Each row gets its index and the total count, so three devices give indices 0, 1
                // and 2 with count 3; the last argument 2 is passed as given.
                ConnectedDevicePreference connectedDevicePreference =
                        new ConnectedDevicePreference(
                                this.activity,
                                this.deviceList.get(i),
                                i,
                                this.deviceList.size(),
                                2);
                this.deviceListCategory.addPreference(connectedDevicePreference);
            }
        }
    }
}
