/*
 * Exercises the quick-settings tile service through its listening and click callbacks, and the
 * activity opened by a long press on it. Test a runs first by name. It binds a SynergyService and
 * links a phone, so that one click starts mirroring and a second click stops it. Test b covers
 * branches that never reach the phone: with no statement a click opens settings, and a pending
 * cast stop only sends bd_only_stop_cast. ConnectPadState and SynergyService hold static state
 * that carries over between tests, which is why the class pins the method order.
 */
package com.oplus.padconnect.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.Wait;
import com.oplus.padconnect.cast.ui.PadTileLongClickActivity;
import com.oplus.padconnect.ui.ConnectPadSettingsActivity;
import com.oplus.sdp.dialog2.ConnectPadState;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/** J14: the quick-settings tile and its long press (the mirror first: the app's state is process-wide). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h1280dp-xhdpi")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PadTileServiceTest {
    /**
     * Builds a fresh tile service on each call and idles the main looper after onStartListening,
     * so whatever the tile posts when shown has run before the caller clicks.
     */
    private static PadTileService tile() {
        PadTileService tile = Robolectric.buildService(PadTileService.class).create().get();
        tile.onStartListening(); // the quick-settings panel shows the tile
        shadowOf(Looper.getMainLooper()).idle();
        return tile;
    }

    /**
     * Returns the action of every broadcast the application has sent, in send order, as recorded
     * by Robolectric's shadow.
     */
    private static List<String> broadcasts() {
        return shadowOf((Application) PadConnectApplication.appContext).getBroadcastIntents().stream()
                .map(Intent::getAction).collect(Collectors.toList());
    }

    @Test
    public void a_clickWithALinkedPhoneMirrorsItAndAClickWhileCastingStopsIt() {
        Application app = (Application) PadConnectApplication.appContext;
        LinkedPhone.padReady();
        ServiceController<SynergyService> service = Robolectric.buildService(SynergyService.class).create();
        // Bind requests for SynergyService are answered with this controller's binder, so the
        // tile's bind reaches the same service instance the test created.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SynergyService.class), service.get().onBind(null));
        new LinkedPhone().linkBluetooth();
        PadTileService tile = tile();

        // The first click must start a cast: the wait succeeds once LinkedPhone reports the P2P
        // request.
        tile.onClick();
        Wait.until("the tile starts the mirror: the pad asks the phone for P2P", LinkedPhone::askedForP2p);
        assertTrue(ConnectPadState.isCasting());

        // The same tile clicked again while isCasting is true takes the stop path.
        tile.onClick();
        Wait.until("a click while casting stops it", () -> !ConnectPadState.isCasting());
    }

    @Test
    public void b_withoutTheStatementTheTileOpensSettingsAndAPendingStopIsOnlyFinished() {
        Application app = (Application) PadConnectApplication.appContext;
        PadTileService tile = tile();
        // This click comes before padReady, and it is expected to start
        // ConnectPadSettingsActivity.
        tile.onClick();
        assertEquals("no statement yet: settings open", ConnectPadSettingsActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        LinkedPhone.padReady();
        // castStates 0 together with isPendingCastStop true picks the branch that only finishes
        // the pending stop. That branch broadcasts bd_only_stop_cast and starts no activity, which
        // the null check below confirms.
        ConnectPadState.setCastStates(0);
        SynergyService.isPendingCastStop = true;
        tile.onClick();
        assertTrue(broadcasts().contains("bd_only_stop_cast"));
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        // The long-press intent names the tile's component in EXTRA_COMPONENT_NAME. The activity
        // is expected to finish inside onCreate and to start settings.
        Intent longPress = new Intent().putExtra(Intent.EXTRA_COMPONENT_NAME, new ComponentName(app, PadTileService.class));
        PadTileLongClickActivity activity = Robolectric.buildActivity(PadTileLongClickActivity.class, longPress).create().get();
        assertTrue(activity.isFinishing());
        assertEquals(ConnectPadSettingsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
