/*
 * Checks the relay action on SynergyService, whose intent carries a phone app's package, name,
 * icon URI and relay status. The first test follows one relay from the P2P request, through the
 * phone's start_mirror info, to a full-screen float window. It ends at the guide dialog that links
 * to the app's market page. The other two tests set SynergyService's static timing and tag fields
 * by hand, then wait for sCastRelayTag to empty, which marks the conflict check as done. They
 * cover the 2 s gap between relays, the stop-first path, the NFC section extras and a relay with
 * no icon. These static fields carry over between tests, hence the fixed order.
 */
package com.oplus.padconnect.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.Wait;
import com.oplus.padconnect.host.ShadowSinkNative;
import com.oplus.sdp.databus.MessageUtils;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.floatwindow.FloatWindowManager;
import com.oplus.sdp.floatwindow.FloatingWindowHelper;
import com.oplus.sdp.notification.ViewIds;
import com.oplus.sdp.player.TblPlayerInfoListener;
import com.oplus.sdp.sinktask.SinkManager;
import com.oplus.sdp.task.ClientSession;

import java.time.Duration;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** J19r: a phone app continued on the pad, started by the relay action (the flow first: the app's state is process-wide). */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@Config(qualifiers = "w800dp-h1280dp-xhdpi")
public class RelayTest {
    private static Intent relay(String app) {
        return new Intent(PadConnectApplication.appContext, SynergyService.class)
                .setAction("com.oplus.padconnect.action.start.relay").putExtra("IconUri", "content://phone/" + app + ".png")
                .putExtra("CastRelayPkgName", "com.example." + app).putExtra("AppName", app).putExtra("DataRelayStatus", 1);
    }

    /**
     * The order is padReady, then service creation, then linkBluetooth, so callers get a created
     * service with the phone already linked.
     */
    private static ServiceController<SynergyService> linkedService(LinkedPhone phone) {
        LinkedPhone.padReady();
        ServiceController<SynergyService> service = Robolectric.buildService(SynergyService.class).create();
        phone.linkBluetooth();
        return service;
    }

    @Test
    public void relayShowsThePhoneAppFullScreen() {
        LinkedPhone phone = new LinkedPhone();
        ServiceController<SynergyService> service = linkedService(phone);
        service.withIntent(relay("notes")).startCommand(0, 1);
        Wait.until("the pad asks the phone for P2P", LinkedPhone::askedForP2p);
        // relayPkgName is set from CastRelayPkgName by the time the P2P request is out, before any
        // stream runs.
        assertEquals("com.example.notes", SynergyService.relayPkgName);

        // From here the test drives the phone's side by hand: P2P link, then socket, then
        // start_mirror info. After that the sink for the phone's IP on port 7236 should start.
        phone.linkP2p();
        phone.openSocket();
        phone.info("start_mirror", "");
        Wait.until("the sink plays the app", () -> ShadowSinkNative.isStarted(LinkedPhone.IP + ":7236"));
        FloatingWindowHelper window = FloatWindowManager.getHelper("float_window_normal");
        // Unlike the plain mirror, a relay opens the window full screen, and the phone is told
        // through window_state_changed.
        assertTrue("the app fills the screen", window.fullScreen && window.rootLayout.isAttachedToWindow());
        assertTrue(phone.received().stream().anyMatch(m -> m.contains("\"cmd_type\":\"window_state_changed\"")));

        ClientSession client = SinkManager.clients.get(ConnectPadState.clientId);
        new TblPlayerInfoListener(client.tblPlayerHelper).onInfo(client.tblPlayerHelper.player, 20003); // the first frame
        // After the first frame a dialog is expected whose content text names the app, and whose
        // action button opens the market page for the relayed package.
        Wait.ticking("the guide to download the app, missing on the pad", () -> ShadowDialog.getLatestDialog() != null);
        View guide = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(((TextView) guide.findViewById(ViewIds.content_text)).getText().toString().contains("notes"));
        guide.findViewById(ViewIds.action_button).performClick();
        assertEquals("market://details?id=com.example.notes", shadowOf((Application) PadConnectApplication.appContext).getNextStartedActivity().getDataString());
    }

    @Test
    public void relaysTooSoonAfterTheLastAreDroppedAndNfcSectionsSteerThem() {
        LinkedPhone phone = new LinkedPhone();
        ServiceController<SynergyService> service = linkedService(phone);
        // relayPkgName is cleared so that a null after the check means this relay was dropped, not
        // a value left over from the first test.
        SynergyService.relayPkgName = null;
        // The last cast time is set to now, so this relay falls inside the 2 s gap and is expected
        // to be dropped.
        SynergyService.sLastCastTime = System.currentTimeMillis(); // (the app reads the real clock: a margin of 2 s)
        SynergyService.sCastRelayTag = "asked"; // the conflict check clears it once it has answered
        service.withIntent(relay("notes")).startCommand(0, 1);
        Wait.until("the conflict check", () -> SynergyService.sCastRelayTag.isEmpty());
        assertEquals("a relay within 2 s of the last is dropped", null, SynergyService.relayPkgName);

        // 2500 ms ago is past the 2 s gap, but with isPendingCastStop set the shown relay is
        // stopped first and the new package appears only later. The 500 ms idle on the main looper
        // lets that delayed step run.
        SynergyService.sLastCastTime = System.currentTimeMillis() - 2500;
        SynergyService.isPendingCastStop = true; // another app is relayed now
        SynergyService.sCastRelayTag = "asked";
        service.withIntent(relay("mail")).startCommand(0, 2);
        Wait.until("the conflict check", () -> SynergyService.sCastRelayTag.isEmpty());
        assertEquals("the relay shown is stopped first", null, SynergyService.relayPkgName);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("then the one 2.5 s after the last is taken", "com.example.mail", SynergyService.relayPkgName);

        // nfc_section 1 alone sets mirrorPending, and adding nfc_connect_type 1 in the next start
        // clears it. These starts do not wait on the conflict check, so the flag is read right
        // after startCommand.
        service.withIntent(relay("notes").putExtra("nfc_section", 1)).startCommand(0, 3);
        assertTrue("section 1: the phone was tapped, the mirror waits", MessageUtils.mirrorPending);
        service.withIntent(relay("notes").putExtra("nfc_section", 1).putExtra("nfc_connect_type", 1)).startCommand(0, 4);
        assertFalse("connect type 1 clears the wait", MessageUtils.mirrorPending);
    }

    @Test
    public void relaysWithoutAnIconAreTakenToo() {
        LinkedPhone phone = new LinkedPhone();
        ServiceController<SynergyService> service = linkedService(phone);
        // Same preconditions as the accepted relay above: package cleared, last cast 2.5 s ago, no
        // pending stop, and the tag set so that its emptying marks the end of the check.
        SynergyService.relayPkgName = null;
        SynergyService.sLastCastTime = System.currentTimeMillis() - 2500;
        SynergyService.isPendingCastStop = false;
        SynergyService.sCastRelayTag = "asked";
        Intent noIcon = relay("maps");
        // With IconUri removed the intent still carries package, name and status, and the relay is
        // expected to go through on those alone.
        noIcon.removeExtra("IconUri");
        service.withIntent(noIcon).startCommand(0, 1);
        Wait.until("the conflict check", () -> SynergyService.sCastRelayTag.isEmpty());
        assertEquals("com.example.maps", SynergyService.relayPkgName);
    }
}
