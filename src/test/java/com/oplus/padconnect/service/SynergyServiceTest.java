/*
 * Covers the ways actions reach SynergyService, and the close action. The first test binds with a
 * start_one_card intent, which opens DeviceCardPanelActivity for the current device. It then sends
 * bd_disconnect_and_stop_service and waits for the service to stop itself. The second test closes
 * a running mirror and checks that the phone is told, the link is closed with blacklisting, and
 * stopService=false keeps a second instance running. The third occupies every port in
 * SocketServer.PORTS and checks that startServer gives up after one round.
 */
package com.oplus.padconnect.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.Wait;
import com.oplus.padconnect.ui.DeviceCardPanelActivity;
import com.oplus.pantaconnect.sdk.PhoneStandIn;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.floatwindow.FloatWindowManager;
import com.oplus.sdp.notification.CommonUtils;
import com.oplus.sdp.socket.SocketServer;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/** J16 and J18: the service hub takes actions by start, by bind and by its receivers, and closes the link. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h1280dp-xhdpi")
public class SynergyServiceTest {
    @Test
    public void actionsArriveByBindAndByTheServiceReceivers() {
        Application app = (Application) PadConnectApplication.appContext;
        LinkedPhone.padReady();
        ServiceController<SynergyService> service = Robolectric.buildService(SynergyService.class).create();
        Intent card = new Intent(app, SynergyService.class).setAction("start_one_card");
        // The bind for the card's component is answered with the binder that onBind returns for
        // that same intent, so CommonUtils.bindSynergyService reaches this service.
        shadowOf(app).setComponentNameAndServiceForBindService(card.getComponent(), service.get().onBind(card));
        // The deviceId extra on the started activity comes from here; the assertion below expects
        // LinkedPhone.ID.
        ConnectPadState.setDeviceId(LinkedPhone.ID);

        CommonUtils.bindSynergyService(card); // as the device card and the tile hand their actions on
        // peek leaves the intent in the queue, so getNextStartedActivity below still sees it.
        Wait.until("the card opens", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DeviceCardPanelActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(LinkedPhone.ID, started.getStringExtra("deviceId"));
        // getIntExtra defaults to -1, so a missing extra fails the check against 4.
        assertEquals(4, started.getIntExtra("device_card_intent_type", -1));

        // The broadcast is pinned to the app's package; once the service stops,
        // senselessConnectStates is expected to read 3.
        app.sendBroadcast(new Intent("bd_disconnect_and_stop_service").setPackage(app.getPackageName()));
        Wait.until("the service stops", () -> shadowOf(service.get()).isStoppedBySelf());
        assertEquals(3, ConnectPadState.senselessConnectStates);
    }

    @Test
    public void closeTellsThePhoneAndDropsTheLink() {
        LinkedPhone phone = new LinkedPhone();
        ServiceController<SynergyService> service = phone.startMirror();
        // The result is discarded; the later get(0) is expected to be the synergy_disconnect sent
        // on close.
        phone.received();
        // is_join_blacklist true is expected to show up as addBlacklist=true in the
        // closeConnection request.
        Intent close = new Intent(PadConnectApplication.appContext, SynergyService.class)
                .setAction("com.oplus.padconnect.action.padconnect.close").putExtra("is_join_blacklist", true);
        service.withIntent(close).startCommand(0, 2);
        // The wait is on the closeConnection request; by the time it appears, the disconnect
        // message, the cast state and the self-stop must already hold.
        Wait.until("the phone is dropped", () -> PhoneStandIn.requests().stream().anyMatch(r -> r.startsWith("closeConnection ")));
        assertTrue(phone.received().get(0).contains("\"cmd_type\":\"synergy_disconnect\""));
        assertFalse("the cast stops", ConnectPadState.isCasting());
        assertTrue("the phone is dropped and kept out", PhoneStandIn.requests().stream().anyMatch(r ->
                r.startsWith("closeConnection " + LinkedPhone.ID) && r.contains("addBlacklist=true")));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        Wait.ticking("the window closes", () -> FloatWindowManager.getHelper("float_window_normal") == null);

        // A freshly built service gets a copy of the close intent with stopService false; after
        // the main looper idles it must not have stopped itself.
        ServiceController<SynergyService> kept = Robolectric.buildService(SynergyService.class).create()
                .withIntent(new Intent(close).putExtra("stopService", false)).startCommand(0, 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("stopService=false keeps the service", shadowOf(kept.get()).isStoppedBySelf());
    }

    @Test
    public void socketServerTriesEachPortOnceWhenAllAreTaken() throws Exception {
        // Every socket opened here is closed in finally, so the ports are free for later tests
        // even if an assertion fails.
        List<ServerSocket> taken = new ArrayList<>();
        try {
            // A port that can't be bound is already held elsewhere, which serves the test just as
            // well.
            for (int port : SocketServer.PORTS) {
                try {
                    taken.add(new ServerSocket(port));
                } catch (IOException alreadyTaken) {
                    // held elsewhere: taken all the same
                }
            }
            SocketServer server = new SocketServer();
            server.startServer(); // returns instead of recursing until the stack overflows
            // portIndex back at 0 and starting false show that startServer gave up after one pass
            // over PORTS.
            assertEquals("back at the first port after one round", 0, server.portIndex);
            assertFalse(server.starting);
        } finally {
            for (ServerSocket socket : taken) {
                socket.close();
            }
        }
    }
}
