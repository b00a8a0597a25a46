/*
 * Opens SetAppRelayActivity, checks that the relay switch starts shown and on, and clicks it. Then
 * ConnectPadUtil must read the stored status as off, and a freshly opened page must show the
 * switch unchecked.
 */
package com.oplus.padconnect.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.oplus.sdp.devicecard.SetAppRelayFragment;
import com.oplus.sdp.dialog2.ConnectPadUtil;
import com.oplus.sdp.notification.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J06: the app relay page stores its switch, and shows it again when reopened. */
@RunWith(RobolectricTestRunner.class)
public class SetAppRelayActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a new activity on each call, so a second open reads the stored state again.
     */
    private SetAppRelayFragment open() {
        SetAppRelayActivity activity = Robolectric.buildActivity(SetAppRelayActivity.class).setup().get();
        return (SetAppRelayFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.main_content);
    }

    @Test
    public void relaySwitchIsStored() {
        SetAppRelayFragment page = open();
        assertTrue(page.appRelaySwitch.isShown() && page.appRelaySwitch.isChecked());

        page.appRelaySwitch.performClick();
        assertFalse(ConnectPadUtil.getAppRelayStatus(app));
        // This second page reads the value stored by the click above.
        assertFalse(open().appRelaySwitch.isChecked());
    }
}
