/*
 * Hosts an InstructionFragment in the shared base settings layout. onCreate applies the theme
 * before super.onCreate, so the theme is in place before the content view is set. It then replaces
 * the main_content container with a new fragment that has empty arguments.
 */
package com.oplus.padconnect.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import com.oplus.sdp.devicecard.InstructionFragment;
import com.oplus.sdp.notification.LayoutResources;
import com.oplus.sdp.notification.StyleRes;
import com.oplus.sdp.notification.ViewIds;
import com.oplus.sdp.v4.ConfigConstants;
import com.oplus.sdp.v4.ThemeHelper;

public class InstructionActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        String configValue = ConfigConstants.configValue;
        // The theme must be set before super.onCreate and setContentView for it to apply to the
        // inflated layout.
        ThemeHelper.INSTANCE.applyTheme(this);
        setTheme(StyleRes.DarkForceStyle);
        super.onCreate(bundle);
        setContentView(LayoutResources.activity_base_settings);
        FragmentManager fragmentHost = getSupportFragmentManager();
        fragmentHost.getClass();
        FragmentTransaction transaction = fragmentHost.beginTransaction();
        int containerId = ViewIds.main_content;
        int classInit = InstructionFragment.CLASS_INIT;
        Bundle arguments = new Bundle();
        Fragment instructionFragment = new InstructionFragment();
        instructionFragment.setArguments(arguments);
        // Every onCreate, including one after recreation, commits a new fragment that replaces
        // whatever the container holds.
        transaction.replace(containerId, instructionFragment);
        transaction.commit();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
