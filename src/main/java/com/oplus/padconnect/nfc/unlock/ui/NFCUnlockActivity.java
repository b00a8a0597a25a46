package com.oplus.padconnect.nfc.unlock.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.BackStackRecord;

import com.oplus.sdp.fragment.transition.FragmentHost;
import com.oplus.sdp.databus.DbsPublisherManager;
import com.oplus.sdp.databus.LinkManager;
import com.oplus.sdp.databus.LinkManagerHolder;
import com.oplus.sdp.databus.StatusPublishCallback;
import com.oplus.sdp.notification.LayoutResources;
import com.oplus.sdp.notification.StyleRes;
import com.oplus.sdp.notification.ViewIds;
import com.oplus.sdp.v4.ActivityHelper;
import com.oplus.sdp.v4.ConfigConstants;

public class NFCUnlockActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle bundle) {
        String configValue = ConfigConstants.VALUE;
        ActivityHelper.INSTANCE.init(this);
        setTheme(StyleRes.DarkForceStyle);
        super.onCreate(bundle);
        setContentView(LayoutResources.activity_base_settings);
        DbsPublisherManager publisherManager = DbsPublisherManager.getInstance();
        LinkManager linkManager = LinkManagerHolder.MANAGER;
        StatusPublishCallback callback = new StatusPublishCallback(publisherManager, 1);
        LinkManager.post(2, callback);

        FragmentHost fragmentManager = mFragments.getSupportFragmentManager();
        BackStackRecord transaction = new BackStackRecord(fragmentManager);

        transaction.i(new NFCUnlockFragment(), ViewIds.main_content);
        transaction.d(false);
    }
}
