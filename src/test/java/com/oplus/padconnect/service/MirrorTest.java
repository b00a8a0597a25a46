/*
 * Drives a mirror session end to end inside one Robolectric process, from the start command to
 * teardown. The first test starts the mirror through LinkedPhone, then feeds the sink native
 * notifications by hand. It opens a loopback ServerSocket for the phone's UIBC end, sends a touch
 * through the float window and reads it back off that socket, and finally sends the stop
 * broadcast. The second test sets the P2P status to EXTERNAL_P2P_USED before the start-mirror
 * action and checks that only the conflict dialog follows. Static state such as ConnectPadState
 * and PhoneStandIn survives between methods, so the class fixes the method order and the second
 * test resets the P2P status in finally.
 */
package com.oplus.padconnect.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.Wait;
import com.oplus.padconnect.host.ShadowSinkNative;
import com.oplus.pantaconnect.sdk.PhoneStandIn;
import com.oplus.pantaconnect.sdk.connectionservice.connection.P2pStatus;
import com.oplus.sdp.conflict.ServiceConflictManager;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.floatwindow.FloatWindowManager;
import com.oplus.sdp.floatwindow.FloatingWindowHelper;
import com.oplus.sdp.player.TblPlayerInfoListener;
import com.oplus.sdp.sinktask.SinkManager;
import com.oplus.sdp.task.ClientSession;
import com.oplus.sink.SinkNative;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** J17: the phone's screen in a floating window, from the start-mirror action to the stop broadcast (in order: the app's state is process-wide). */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@Config(qualifiers = "w800dp-h1280dp-xhdpi")
public class MirrorTest {
    /**
     * KEY is passed both to SinkNative.onNativeMessageNotify and to ShadowSinkNative.isStarted, so
     * the notifications and the started checks address the same session; it is the linked phone's
     * IP with port 7236 appended.
     */
    private static final String KEY = LinkedPhone.IP + ":7236";

    @Test
    public void startMirrorShowsThePhoneScreenAndStopClosesIt() throws Exception {
        LinkedPhone phone = new LinkedPhone();
        // The asserts right after this call do not wait, so startMirror must return with the P2P
        // request made, the float window attached and the sink started.
        phone.startMirror();
        assertTrue("the pad asked the phone for P2P", LinkedPhone.askedForP2p());
        // The helper is looked up by the key float_window_normal; the same key returns null once
        // the window is torn down, which is what the end of the test waits on.
        FloatingWindowHelper window = FloatWindowManager.getHelper("float_window_normal");
        assertNotNull("the float window", window);
        assertTrue(window.rootLayout.isAttachedToWindow());
        assertTrue("the sink plays the phone's stream", ShadowSinkNative.isStarted(KEY));
        // The match is on exact text with no space after the colon, so the command must be written
        // as compact JSON for it to be found.
        assertTrue(phone.received().stream().anyMatch(m -> m.contains("\"cmd_type\":\"support_resolution\"")));

        // Notification 504 carries the frame size as string values, here a 1080 by 2400 picture;
        // the test then waits for castStates to reach 2.
        HashMap<String, String> size = new HashMap<>();
        size.put("width", "1080");
        size.put("height", "2400");
        SinkNative.onNativeMessageNotify(KEY, size, 504);
        Wait.until("the first picture makes the cast run", () -> ConnectPadState.castStates == 2);

        try (ServerSocket uibc = new ServerSocket(4321, 1, InetAddress.getLoopbackAddress())) {
            uibc.setSoTimeout(20000);
            HashMap<String, String> control = new HashMap<>();
            control.put("host", "127.0.0.1");
            SinkNative.onNativeMessageNotify(KEY, control, 505);
            // accept returns the socket the pad opened; the touch event is read from its input
            // stream below.
            Socket back = uibc.accept();
            ClientSession client = SinkManager.clients.get(ConnectPadState.clientId);
            Wait.until("the UIBC channel is up", () -> client.uibcSession.connectionState.get() == 1);
            // Both the phone's accept_pc_control info and the first-frame event are sent before
            // the window is expected to enable remote control.
            phone.info("accept_pc_control", "true");
            new TblPlayerInfoListener(client.tblPlayerHelper).onInfo(client.tblPlayerHelper.player, 20003); // the player shows the first frame
            Wait.ticking("the loading view fades out and control is on", () -> window.remoteControlEnabled);
            // A DOWN at (20, 30) on the texture view; the check below expects x0 to be 20, the
            // same x given here.
            window.textureView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 30, 0));
            back.setSoTimeout(20000);
            byte[] buf = new byte[4096];
            // One read of up to 4096 bytes is taken as the whole message, with read's count used
            // as the string length. If the pad closes the socket without writing, read returns -1
            // and the String constructor throws.
            String touch = new String(buf, 0, back.getInputStream().read(buf), StandardCharsets.UTF_8);
            assertTrue("the touch reaches the phone over UIBC: " + touch, touch.contains("\"type\":1") && touch.contains("\"x0\":20"));
        }

        // setPackage pins the stop broadcast to the app's own package, so only the app's receivers
        // get it.
        PadConnectApplication.appContext.sendBroadcast(new Intent("bd_stop_cast").setPackage(PadConnectApplication.appContext.getPackageName()));
        // Teardown is checked in order: the sink has stopped, the window helper is gone, casting
        // is off, a synergy_disconnect was sent to the phone, and the root layout is detached.
        Wait.until("the stream stops", () -> !ShadowSinkNative.isStarted(KEY));
        Wait.ticking("the window closes", () -> FloatWindowManager.getHelper("float_window_normal") == null);
        assertFalse(ConnectPadState.isCasting());
        assertTrue(phone.received().stream().anyMatch(m -> m.contains("\"cmd_type\":\"synergy_disconnect\"")));
        // window is the helper captured before the stop, so this checks that its own root view was
        // removed, not only that the manager dropped it.
        assertFalse(window.rootLayout.isAttachedToWindow());
    }

    @Test
    public void whileAnotherAppHoldsP2pTheMirrorOnlyShowsTheOccupyDialog() {
        LinkedPhone.padReady();
        ServiceController<SynergyService> service = Robolectric.buildService(SynergyService.class).create();
        new LinkedPhone().linkBluetooth();
        // Counts the requestConnection calls made so far, so the later assertion checks that none
        // were added, not that none ever happened.
        long asked = PhoneStandIn.requests().stream().filter(r -> r.startsWith("requestConnection")).count();
        // PhoneStandIn's status is static, so the finally block puts it back to IDLE; otherwise
        // later tests would inherit EXTERNAL_P2P_USED.
        PhoneStandIn.setP2pStatus(P2pStatus.EXTERNAL_P2P_USED);
        try {
            // The start-mirror action goes in through onStartCommand with start id 1.
            service.withIntent(new Intent(PadConnectApplication.appContext, SynergyService.class)
                    .setAction("com.oplus.padconnect.action.click.start.mirror")).startCommand(0, 1);
            Wait.until("the occupy dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            assertEquals("a third-party app holds P2P", 3, ServiceConflictManager.Companion.getInstance().pendingCount);
            assertEquals("nothing is asked of the phone", asked, PhoneStandIn.requests().stream().filter(r -> r.startsWith("requestConnection")).count());
            // The cast state stays off: the dialog is the only result of the action.
            assertFalse(ConnectPadState.isCasting());
        } finally {
            PhoneStandIn.setP2pStatus(P2pStatus.IDLE);
        }
    }
}
