package com.oplus.padconnect.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.a_2;

import com.oplus.sdp.devicecard.AboutFragment;
import com.oplus.sdp.notification.ViewIds;
import com.oplus.sdp.notification.LayoutResources;
import com.oplus.sdp.notification.StyleRes;
import com.oplus.sdp.fragment.transition.FragmentHost;
import com.oplus.sdp.v4.ThemeHelper;

public class AboutActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView, so the inflated layout
        // uses it.
        ThemeHelper.INSTANCE.applyTheme(this);
        setTheme(StyleRes.DarkForceStyle);
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_base_settings);

        FragmentHost fragmentHost = v_2.d();
        AboutFragment fragment = new AboutFragment();
        a_2 transaction = new a_2(fragmentHost);
        transaction.i(fragment, ViewIds.main_content);
        transaction.d(false);
    }
}
