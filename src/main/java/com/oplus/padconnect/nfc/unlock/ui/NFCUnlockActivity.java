/*
 * Settings screen for NFC unlock. It applies the app theme, inflates the base settings layout and
 * asks LinkManager for cached devices, with a StatusPublishCallback tied to the
 * DbsPublisherManager singleton receiving the result. It then places a new NFCUnlockFragment in
 * the main content container.
 */
package com.oplus.padconnect.nfc.unlock.ui;

import com.oplus.sdp.link.LinkManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.oplus.sdp.databus.DbsPublisherManager;
import com.oplus.sdp.databus.LinkManagerHolder;
import com.oplus.sdp.databus.StatusPublishCallback;
import com.oplus.sdp.notification.LayoutResources;
import com.oplus.sdp.notification.StyleRes;
import com.oplus.sdp.notification.ViewIds;
import com.oplus.sdp.v4.ConfigConstants;
import com.oplus.sdp.v4.ThemeHelper;

public class NFCUnlockActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle bundle) {
        String configValue = ConfigConstants.configValue;
        ThemeHelper.INSTANCE.applyTheme(this);
        // The theme is set before super.onCreate so it is in effect when the window and layout are
        // created.
        setTheme(StyleRes.DarkForceStyle);
        super.onCreate(bundle);
        setContentView(LayoutResources.activity_base_settings);
        DbsPublisherManager publisherManager = DbsPublisherManager.getInstance();
        LinkManager linkManager = LinkManagerHolder.linkManagerInstance;
        StatusPublishCallback callback = new StatusPublishCallback(publisherManager, 1);
        LinkManager.getCachedDevices(2, callback);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // replace, not add, so a recreated activity shows a single fragment in main_content rather
        // than a stacked copy.
        transaction.replace(ViewIds.main_content, new NFCUnlockFragment());
        transaction.commit();
    }
}
