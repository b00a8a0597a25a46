/*
 * Opens SetMirrorActivity with no cast and checks that the start row is shown and the stop row
 * hidden. Clicking start with no phone starts the linker's discovery action with fromScene 3 and
 * sets ConnectPadState.searching. Setting castStates to 1 and sending the "bd_update_button" local
 * broadcast then swaps in the stop row. The ConnectPadState fields are static and are reset after
 * each test.
 */
package com.oplus.padconnect.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.oplus.sdp.devicecard.SetMirrorFragment;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.notification.ViewIds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J04: the mirror page offers start or stop by the cast state; start with no phone looks for one. */
@RunWith(RobolectricTestRunner.class)
public class SetMirrorActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void idle() {
        // Static cast and search state would otherwise carry into the next test.
        ConnectPadState.castStates = 0;
        ConnectPadState.setSearching(false);
    }

    @Test
    public void startWithoutAPhoneOpensDiscoveryAndACastShowsStop() {
        // the linker's discovery panel, as the system has it
        ComponentName discovery = new ComponentName("com.oplus.linker", "com.oplus.linker.DiscoveryActivity");
        // Registers the discovery activity and its filter, so the discovery intent resolves
        // through the package manager.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(discovery);
        IntentFilter filter = new IntentFilter("com.oplus.linker.action.NEW_SHOW_DEVICE_DISCOVERY");
        // startActivity adds CATEGORY_DEFAULT to implicit intents, so the filter has to declare it
        // to match.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(discovery, filter);

        SetMirrorActivity activity = Robolectric.buildActivity(SetMirrorActivity.class).setup().get();
        SetMirrorFragment page = (SetMirrorFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.main_content);
        assertTrue(page.mirrorBeginPreference.isShown());
        assertFalse(page.mirrorStopRoot.isVisible());

        page.mirrorBeginPreference.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("com.oplus.linker.action.NEW_SHOW_DEVICE_DISCOVERY", next.getAction());
        // The default of 0 makes a missing extra fail.
        assertEquals(3, next.getIntExtra("fromScene", 0));
        assertTrue(ConnectPadState.searching);

        // The cast state is changed directly, and the page redraws on the broadcast that follows.
        ConnectPadState.castStates = 1;
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("bd_update_button"));
        // Idles to deliver the local broadcast before the rows are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.mirrorStopRoot.isVisible());
        assertFalse(page.mirrorBeginRoot.isVisible());
    }
}
