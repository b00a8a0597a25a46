package com.oplus.padconnect.nfc.unlock.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.BackStackRecord;

import com.oplus.sdp.fragment.transition.FragmentHost;
import com.oplus.sdp.notification.LayoutResources;
import com.oplus.sdp.notification.StyleRes;
import com.oplus.sdp.notification.ViewIds;
import com.oplus.sdp.nfcunlock2.NfcOfflineFragment;
import com.oplus.sdp.v4.ActivityHelper;
import com.oplus.sdp.v4.ConfigConstants;

public class NFCWithoutLockActivity extends AppCompatActivity {

    public final NfcOfflineFragment devicesFragment = new NfcOfflineFragment();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        String configValue = ConfigConstants.VALUE;
        ActivityHelper.INSTANCE.init(this);
        setTheme(StyleRes.DarkForceStyle);
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_base_settings);

        FragmentHost fragmentManager = mFragments.getSupportFragmentManager();
        BackStackRecord transaction = new BackStackRecord(fragmentManager);

        transaction.i(devicesFragment, ViewIds.main_content);
        transaction.d(false);
    }
}
