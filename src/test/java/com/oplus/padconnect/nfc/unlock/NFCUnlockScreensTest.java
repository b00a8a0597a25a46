/*
 * Drives the NFC unlock settings screens through Robolectric. The first test installs TrustHost,
 * opens NFCUnlockActivity and toggles its switch on and then off. Each time it checks the secure
 * setting, the enabled trust agents of user 0 and the visibility of the trusted-device category.
 * The second test opens NFCWithoutLockActivity and checks the notice preference it shows.
 */
package com.oplus.padconnect.nfc.unlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;
import android.provider.Settings;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.android.internal.widget.LockPatternUtils;
import com.oplus.padconnect.TrustHost;
import com.oplus.padconnect.nfc.unlock.trust.NFCUnlockService;
import com.oplus.padconnect.nfc.unlock.ui.NFCUnlockActivity;
import com.oplus.padconnect.nfc.unlock.ui.NFCUnlockFragment;
import com.oplus.padconnect.nfc.unlock.ui.NFCWithoutLockActivity;
import com.oplus.sdp.notification.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J27: the NFC unlock settings screens. */
@RunWith(RobolectricTestRunner.class)
public class NFCUnlockScreensTest {
    @Test
    public void switchingNfcUnlockOnEnrolsTheTrustAgent() {
        // Installed before the activity starts, so the trust agent changes the switch makes have a
        // host to reach.
        TrustHost.install();
        NFCUnlockActivity activity = Robolectric.buildActivity(NFCUnlockActivity.class).setup().get();
        // Idled so the fragment is attached before it is looked up by ViewIds.main_content.
        shadowOf(Looper.getMainLooper()).idle();
        NFCUnlockFragment fragment = (NFCUnlockFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.main_content);
        ComponentName agent = new ComponentName(activity, NFCUnlockService.class);
        LockPatternUtils lockSettings = new LockPatternUtils(activity);
        // Starts off, so the first click turns it on.
        assertFalse(fragment.nfcUnlockSwitch.isChecked());

        fragment.nfcUnlockSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // -1 as the default tells a missing setting apart from 0 and 1.
        assertEquals(1, Settings.Secure.getInt(activity.getContentResolver(), "nfc_near_unlock_settings", -1));
        // User 0's enabled trust agents now include NFCUnlockService.
        assertTrue(lockSettings.getEnabledTrustAgents(0).contains(agent));
        assertTrue("the trusted phones show", fragment.allowDevicesCategory.isVisible());

        // A second click undoes each effect of the first: setting 0, agent gone, category hidden.
        fragment.nfcUnlockSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, Settings.Secure.getInt(activity.getContentResolver(), "nfc_near_unlock_settings", -1));
        assertFalse(lockSettings.getEnabledTrustAgents(0).contains(agent));
        assertFalse(fragment.allowDevicesCategory.isVisible());
    }

    @Test
    public void withoutScreenLockTheScreenAsksForOne() {
        NFCWithoutLockActivity activity = Robolectric.buildActivity(NFCWithoutLockActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Preference notice = ((PreferenceFragmentCompat) activity.getSupportFragmentManager()
                .findFragmentById(ViewIds.main_content)).findPreference("nfc_no_password_preference");
        // getTitle returns a CharSequence, so it is turned into a String before comparing.
        assertEquals("No screen lock", notice.getTitle().toString());
        assertTrue(notice.isVisible());
    }
}
