/*
 * Hosts a SetMyDeviceFragment in the shared base settings layout, and logs onCreate and onDestroy
 * under the SetMyDeviceActivity tag. The theme is set before super.onCreate, then the main_content
 * container is replaced with a new fragment that has empty arguments.
 */
package com.oplus.padconnect.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import com.oplus.sdp.devicecard.SetMyDeviceFragment;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.notification.LayoutResources;
import com.oplus.sdp.notification.StyleRes;
import com.oplus.sdp.notification.ViewIds;
import com.oplus.sdp.v4.ConfigConstants;
import com.oplus.sdp.v4.ThemeHelper;

public class MyDeviceActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        PadConnectLog.logDebug("SetMyDeviceActivity", "onCreate()");
        String configValue = ConfigConstants.configValue;
        ThemeHelper.INSTANCE.applyTheme(this);
        // Setting the theme before super.onCreate and setContentView lets it apply to the inflated
        // views.
        setTheme(StyleRes.DarkForceStyle);
        super.onCreate(bundle);
        setContentView(LayoutResources.activity_base_settings);
        FragmentManager fragmentHost = getSupportFragmentManager();
        fragmentHost.getClass();
        FragmentTransaction transaction = fragmentHost.beginTransaction();
        int containerId = ViewIds.main_content;
        int classInit = SetMyDeviceFragment.CLASS_INIT;
        Bundle arguments = new Bundle();
        Fragment setMyDeviceFragment = new SetMyDeviceFragment();
        setMyDeviceFragment.setArguments(arguments);
        // The replacement runs on every onCreate, so a recreated activity also gets a fresh
        // fragment.
        transaction.replace(containerId, setMyDeviceFragment);
        transaction.commit();
    }

    @Override
    public final void onDestroy() {
        PadConnectLog.logDebug("SetMyDeviceActivity", "onDestroy()");
        super.onDestroy();
    }
}
