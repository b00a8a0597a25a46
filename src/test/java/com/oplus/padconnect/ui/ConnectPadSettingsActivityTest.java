/*
 * Opens ConnectPadSettingsActivity and checks its settings fragment. The checks cover the fixed
 * rows, which of the sign-in row and the Bluetooth tip shows for the account state, the About menu
 * entry, and the three entries that open their own screens. start() drains the main looper and
 * clears the activities started during setup, so next() returns only what the action under test
 * started. The account login state is static and is reset to LOGOUT after every test.
 */
package com.oplus.padconnect.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.preference.Preference;

import com.oplus.padconnect.Wait;
import com.oplus.pantaconnect.sdk.connectionservice.account.Account;
import com.oplus.pantaconnect.sdk.connectionservice.account.AccountLoginState;
import com.oplus.sdp.devicecard.AboutFragment;
import com.oplus.sdp.devicecard.ConnectPadSettingsFragment;
import com.oplus.sdp.notification.ViewIds;
import com.oplus.sdp.panic.ClassTags;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** J01: the main settings screen, its rows, its entries and the menu that opens About. */
@RunWith(RobolectricTestRunner.class)
public class ConnectPadSettingsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by start(), which every test must call before the helpers use it.
     */
    private ConnectPadSettingsFragment fragment;

    private void start() {
        fragment = Robolectric.buildActivity(ConnectPadSettingsActivity.class).setup().get().settingsFragment;
        shadowOf(Looper.getMainLooper()).idle();
        // Drops the activity starts made during setup.
        shadowOf(app).clearNextStartedActivities();
    }

    @After
    public void signOut() {
        // The login state is global, so without this a LOGIN test would carry into the tests after
        // it.
        Account.setLoginState(AccountLoginState.LOGOUT);
    }

    private Intent next() {
        // Idles first so a click's posted start has run; getNextStartedActivity removes what it
        // returns, so each call yields the next start or null.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private boolean shown(String key) {
        Preference p = fragment.findPreference(key);
        // A key with no preference counts as not shown instead of throwing.
        return p != null && p.isShown();
    }

    @Test
    public void showsItsRowsAndTheMenuOpensAbout() throws Exception {
        start();
        for (String key : new String[]{"set_autoconnect", "set_mirror", "set_data", "set_app", "set_feedback"}) {
            assertTrue(key, shown(key));
        }
        // The sign-in row can appear after setup, so this polls instead of asserting once.
        Wait.until("no account: the sign-in row", () -> shown("set_login_new"));
        assertFalse("the Bluetooth tip is for signed-in users", shown("set_top_tips_new"));
        // These two rows only have to exist; their visibility is not checked.
        assertNotNull(fragment.findPreference("set_connect_device"));
        assertNotNull(fragment.findPreference("set_communication"));

        // performIdentifierAction returns true only when the About item was handled.
        assertTrue(fragment.mToolbar2.getMenu().performIdentifierAction(ViewIds.menu_about, 0));
        Intent about = next();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // About is built from the captured intent, so it gets the same extras the menu sent.
        AboutActivity aboutActivity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        AboutFragment aboutFragment = (AboutFragment) aboutActivity.getSupportFragmentManager()
                .findFragmentById(ViewIds.main_content);
        assertTrue(aboutFragment.vdcStatement.isShown());
        // multi-screen connect is on until turned off: About offers to turn it off, then on again
        assertTrue(aboutFragment.multiScreenClose.isVisible() && !aboutFragment.multiScreenOpen.isVisible());
        // After the click, the setting must read 0 and the open button must have replaced the
        // close button.
        aboutFragment.multiScreenClose.performClick();
        assertEquals(0, ClassTags.getSettingInt(app, "multi_screen_disabled"));
        assertTrue(aboutFragment.multiScreenOpen.isVisible() && !aboutFragment.multiScreenClose.isVisible());
    }

    @Test
    public void signedInWithBluetoothOffShowsTheBluetoothTip() throws Exception {
        // Login is set before start() so the fragment sees it when it is built; signOut restores
        // it afterwards.
        Account.setLoginState(AccountLoginState.LOGIN);
        // Also called before start(), so it is in place when the fragment is built.
        ClassTags.enableMetis(app);
        start();
        Wait.until("signed in, auto connect on, Bluetooth off: the tip", () -> shown("set_top_tips_new"));
        assertFalse(shown("set_login_new"));
    }

    @Test
    public void entriesOpenTheirSettingsScreens() {
        start();
        String[][] entries = {{"set_mirror", SetMirrorActivity.class.getName()},
                {"set_data", SetDataTransActivity.class.getName()}, {"set_app", SetAppRelayActivity.class.getName()}};
        // Each click is followed by its own next(), and the row key serves as the failure message.
        for (String[] entry : entries) {
            fragment.findPreference(entry[0]).performClick();
            assertEquals(entry[0], entry[1], next().getComponent().getClassName());
        }
    }
}
