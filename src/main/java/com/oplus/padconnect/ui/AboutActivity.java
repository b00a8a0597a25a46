/*
 * Shows an AboutFragment inside the shared base settings layout. The theme helper runs first and
 * the dark style is forced after it, both before super.onCreate, so the theme is in place before
 * the window is built.
 */
package com.oplus.padconnect.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.oplus.sdp.devicecard.AboutFragment;
import com.oplus.sdp.notification.ViewIds;
import com.oplus.sdp.notification.LayoutResources;
import com.oplus.sdp.notification.StyleRes;
import com.oplus.sdp.v4.ThemeHelper;

public class AboutActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ThemeHelper.INSTANCE.applyTheme(this);
        setTheme(StyleRes.DarkForceStyle);
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_base_settings);

        FragmentManager fragmentHost = getSupportFragmentManager();
        AboutFragment fragment = new AboutFragment();
        FragmentTransaction transaction = fragmentHost.beginTransaction();
        // Using replace means that, after a recreation, any fragment the manager restored into
        // main_content is swapped for this new one.
        transaction.replace(ViewIds.main_content, fragment);
        transaction.commit();
    }
}
