package com.oplus.padconnect.service;

import static com.oplus.padconnect.cast.ui.DeviceConnectActivityTest.device;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.Wait;
import com.oplus.padconnect.cast.secondeditionui.ConnectDeviceFromSearchingActivity;
import com.oplus.padconnect.cast.secondeditionui.ConnectDeviceFromSearchingActivityTest;
import com.oplus.padconnect.cast.ui.DeviceConnectActivity;
import com.oplus.padconnect.cast.ui.DeviceConnectActivityTest;
import com.oplus.pantaconnect.sdk.DeviceType;
import com.oplus.pantaconnect.sdk.PhoneStandIn;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DeviceState;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDevice;
import com.oplus.sdp.dialog2.DeviceConnectState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

/** J10: the pairing goes on in the background once the user leaves the page. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundConnectServiceTest {
    @Before
    public void setUp() {
        // Uses the pairing page tests' reset helper before each test.
        DeviceConnectActivityTest.noPhoneLinked();
    }

    /** The host starts the service the app asked for. */
    private static ServiceController<BackgroundConnectService> hostStarts() {
        // Pops the next recorded service start and fails unless it targets this service; the
        // service is then created with that same intent and started with start id 1.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(BackgroundConnectService.class.getName(), start.getComponent().getClassName());
        return Robolectric.buildService(BackgroundConnectService.class, start).create().startCommand(0, 1);
    }

    @Test
    public void searchingPageFailureInTheBackgroundIsToldAndEndsIt() throws Exception {
        DisplayDevice phone = device("p10a", DeviceType.PHONE, DeviceState.DISCOVERED);
        ConnectDeviceFromSearchingActivity page = ConnectDeviceFromSearchingActivityTest.open(phone);
        PhoneStandIn.initiate(phone);
        Wait.ticking("the connecting page", () -> page.connectState == DeviceConnectState.CONNECTING);
        // Hiding the connecting page shows the Connecting toast and asks for the background
        // service, which hostStarts then runs.
        page.connectingView.hideButton.performClick();
        assertEquals("Connecting", ShadowToast.getTextOfLatestToast());
        ServiceController<BackgroundConnectService> service = hostStarts();

        // With the page hidden, the failure must reach the service, which toasts it and stops
        // itself.
        PhoneStandIn.failed(phone, 5, "refused");
        Wait.ticking("the service ends", () -> shadowOf(service.get()).isStoppedBySelf());
        assertEquals("Connection failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failureAfterLeavingThePairingPageReopensItOnTheFailedPage() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON);
        BluetoothAdapter.getDefaultAdapter().enable();
        // Requests are counted first so that only an advertising request made by this page
        // satisfies the wait.
        int asked = PhoneStandIn.requests().size();
        DeviceConnectActivity page = Robolectric.buildActivity(DeviceConnectActivity.class,
                new Intent(PadConnectApplication.appContext, DeviceConnectActivity.class).putExtra("connect_state", 0)).setup().get();
        Wait.ticking("the pad advertises", () -> PhoneStandIn.requests().stream().skip(asked).anyMatch(r -> r.startsWith("startGlobalDeviceAdvertising")));
        DisplayDevice phone = device("p10b", DeviceType.PHONE, DeviceState.DISCOVERED);
        PhoneStandIn.initiate(phone);
        Wait.ticking("the allow page", () -> page.currentState == DeviceConnectState.ALLOW_CONNECT);
        // Allowing leads to the connecting view, whose background button asks for the service and
        // finishes the page.
        page.allowConnectView.allowButton.performClick();
        page.connectingView.backgroundConnectButton.performClick();
        Intent start;
        do { // after the service the page asked for when it opened
            start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!BackgroundConnectService.class.getName().equals(start.getComponent().getClassName()));
        ServiceController<BackgroundConnectService> service = Robolectric.buildService(BackgroundConnectService.class, start).create().startCommand(0, 1);
        Wait.ticking("the page closes", page::isFinishing);

        PhoneStandIn.failed(phone, 5, "refused");
        // The wait only peeks so the started activity stays queued; the next line pops it to check
        // its class and state 6.
        Wait.ticking("the page reopens", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent reopened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DeviceConnectActivity.class.getName(), reopened.getComponent().getClassName());
        assertEquals(6, reopened.getIntExtra("connect_state", 0));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void cancelFromOutsideStopsIt() {
        ServiceController<BackgroundConnectService> service = Robolectric.buildService(BackgroundConnectService.class,
                new Intent(PadConnectApplication.appContext, BackgroundConnectService.class)).create().startCommand(0, 1);
        // Started directly, without any page, the service keeps running until the cancel broadcast
        // arrives; idling delivers that broadcast.
        assertFalse(shadowOf(service.get()).isStoppedBySelf());
        PadConnectApplication.appContext.sendBroadcast(new Intent("oplus.intent.action.CANCEL_PHONE_CONNECT"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }
}
