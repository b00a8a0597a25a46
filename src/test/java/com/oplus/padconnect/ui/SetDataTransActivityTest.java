/*
 * Opens SetDataTransActivity, checks that the photo switch starts shown and on and that the
 * clipboard switch is hidden, then clicks the photo switch. After that, ConnectPadUtil must read
 * picture transfer as off, and a freshly opened page must show the switch unchecked.
 */
package com.oplus.padconnect.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.oplus.sdp.devicecard.SetDataTransFragment;
import com.oplus.sdp.dialog2.ConnectPadUtil;
import com.oplus.sdp.notification.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J05: the data sharing page stores the photo switch, and shows it again when reopened. */
@RunWith(RobolectricTestRunner.class)
public class SetDataTransActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a new activity on each call, so a reopened page reads the stored state.
     */
    private SetDataTransFragment open() {
        SetDataTransActivity activity = Robolectric.buildActivity(SetDataTransActivity.class).setup().get();
        return (SetDataTransFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.main_content);
    }

    @Test
    public void photoSwitchIsStored() {
        SetDataTransFragment page = open();
        assertTrue(page.photoSwitch.isShown() && page.photoSwitch.isChecked());
        assertFalse("clipboard sync is not offered here", page.clipboardSwitch.isVisible());

        page.photoSwitch.performClick();
        assertFalse(ConnectPadUtil.getPictureTransferStatus(app));
        // This second page reads the value stored by the click above.
        assertFalse(open().photoSwitch.isChecked());
    }
}
