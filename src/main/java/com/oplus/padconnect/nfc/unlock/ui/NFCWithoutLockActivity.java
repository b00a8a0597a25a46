/*
 * Hosts the offline NFC unlock device screen. It applies the app theme before the window is
 * created, inflates the shared base settings layout and puts its NfcOfflineFragment into the main
 * content container.
 */
package com.oplus.padconnect.nfc.unlock.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.oplus.sdp.notification.LayoutResources;
import com.oplus.sdp.notification.StyleRes;
import com.oplus.sdp.notification.ViewIds;
import com.oplus.sdp.nfcunlock2.NfcOfflineFragment;
import com.oplus.sdp.v4.ConfigConstants;
import com.oplus.sdp.v4.ThemeHelper;

public class NFCWithoutLockActivity extends AppCompatActivity {

    /**
     * Created with the activity, so each activity instance holds one fragment object, and every
     * onCreate, including after recreation, places that same instance.
     */
    public final NfcOfflineFragment devicesFragment = new NfcOfflineFragment();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        String configValue = ConfigConstants.configValue;
        ThemeHelper.INSTANCE.applyTheme(this);
        setTheme(StyleRes.DarkForceStyle);
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_base_settings);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // replace drops any fragment that the fragment manager restored into main_content, so only
        // this instance stays visible.
        transaction.replace(ViewIds.main_content, devicesFragment);
        transaction.commit();
    }
}
