/*
 * Opens ConnectDeviceFromSearchingActivity with an intent like the discovery panel's, carrying the
 * chosen phone as a serialized DisplayDevice under oNetDevice and fromScene 1. PhoneStandIn then
 * plays the phone's side while the tests follow the page's connectState. Before each test no phone
 * is linked, and after each test any connected phone leaves, so a link made by one test cannot
 * decide the page shown in the next. The cases are a successful link, a failed one, a record that
 * carries an unknown connection code, and a phone that is already linked.
 */
package com.oplus.padconnect.cast.secondeditionui;

import static com.oplus.padconnect.cast.ui.DeviceConnectActivityTest.device;
import static com.oplus.padconnect.cast.ui.DeviceConnectActivityTest.phonesLeave;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.Wait;
import com.oplus.padconnect.cast.ui.DeviceConnectActivityTest;
import com.oplus.padconnect.ui.DeviceCardPanelActivity;
import com.oplus.pantaconnect.sdk.DeviceType;
import com.oplus.pantaconnect.sdk.PhoneStandIn;
import com.oplus.pantaconnect.sdk.connection.ConnectionType;
import com.oplus.pantaconnect.sdk.connectionservice.connection.ChannelType;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DeviceRecord;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DeviceState;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDevice;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDeviceExtension;
import com.oplus.pantaconnect.sdk.connectionservice.connection.GlobalDeviceConnectionInfo;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.DeviceConnectState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J09: connecting the phone picked in the system's discovery panel. */
@RunWith(RobolectricTestRunner.class)
public class ConnectDeviceFromSearchingActivityTest {
    @Before
    public void setUp() {
        DeviceConnectActivityTest.noPhoneLinked();
    }

    /** Opens the page as the discovery panel does, with the chosen phone serialized in oNetDevice. */
    public static ConnectDeviceFromSearchingActivity open(DisplayDevice phone) {
        // The model resource for the phone's model id is registered before the page is built,
        // because setup() runs creation through resume in one call.
        PhoneStandIn.setModelResource(phone.getModelId(), "file:///phone.png");
        Intent intent = new Intent(PadConnectApplication.appContext, ConnectDeviceFromSearchingActivity.class)
                .putExtra("oNetDevice", DisplayDeviceExtension.toByteString(phone).toByteArray())
                .putExtra("fromScene", 1);
        // setup() takes the activity through create, start and resume, so the extras have been
        // read by the time it is returned.
        return Robolectric.buildActivity(ConnectDeviceFromSearchingActivity.class, intent).setup().get();
    }

    @After
    public void linkedPhoneLeaves() {
        phonesLeave();
    }

    @Test
    public void connectsThePickedPhone() throws Exception {
        DisplayDevice phone = device("p09a", DeviceType.PHONE, DeviceState.DISCOVERED);
        ConnectDeviceFromSearchingActivity activity = open(phone);
        // Right after opening, the page is on ALLOW_CONNECT, and the pad must ask the link service
        // for the phone over SPP_INSECURE; the page reaches CONNECTING only after the phone
        // initiates.
        assertEquals(DeviceConnectState.ALLOW_CONNECT, activity.connectState);
        Wait.ticking("the pad asks for the phone", () -> PhoneStandIn.requests().stream()
                .anyMatch(r -> r.startsWith("requestConnection p09a") && r.contains("SPP_INSECURE")));
        PhoneStandIn.initiate(phone);
        Wait.ticking("the connecting page", () -> activity.connectState == DeviceConnectState.CONNECTING);
        // Reporting the phone as CONNECTED over SPP_INSECURE on a logical channel is what lets the
        // page finish.
        PhoneStandIn.connected(device("p09a", DeviceType.PHONE, DeviceState.CONNECTED),
                new GlobalDeviceConnectionInfo(ConnectionType.SPP_INSECURE, ChannelType.CHANNEL_TYPE_LOGICAL));
        Wait.ticking("the page closes once linked", activity::isFinishing);
    }

    @Test
    public void failedConnectShowsTheFailedPage() throws Exception {
        DisplayDevice phone = device("p09b", DeviceType.PHONE, DeviceState.DISCOVERED);
        ConnectDeviceFromSearchingActivity activity = open(phone);
        Wait.ticking("the pad asks for the phone", () -> PhoneStandIn.requests().stream().anyMatch(r -> r.startsWith("requestConnection p09b")));
        // The failure, with code 5 and reason refused, is sent only after the connection request
        // is seen, and the page must then show CONNECT_FAILED.
        PhoneStandIn.failed(phone, 5, "refused");
        Wait.ticking("the failed page", () -> activity.connectState == DeviceConnectState.CONNECT_FAILED);
    }

    @Test
    public void unknownConnectionCodeIsSkipped() throws Exception {
        DisplayDevice phone = device("p09d", DeviceType.PHONE, DeviceState.DISCOVERED);
        PhoneStandIn.setModelResource(phone.getModelId(), "file:///phone.png");
        // a newer link service lists a connection type this version does not know
        byte[] record = DeviceRecord.parseFrom(DisplayDeviceExtension.toByteString(phone)).toBuilder()
                .addCodes(ConnectionType.values().length).build().toByteArray();
        Intent intent = new Intent(PadConnectApplication.appContext, ConnectDeviceFromSearchingActivity.class)
                .putExtra("oNetDevice", record).putExtra("fromScene", 1);
        ConnectDeviceFromSearchingActivity activity =
                Robolectric.buildActivity(ConnectDeviceFromSearchingActivity.class, intent).setup().get();
        // The unknown code must not stop the page, which still reaches ALLOW_CONNECT as it does
        // with a plain record.
        assertEquals(DeviceConnectState.ALLOW_CONNECT, activity.connectState);
    }

    @Test
    public void phoneAlreadyLinkedOpensItsCard() {
        // With the senseless connect state at 2 and p09c as the recorded device id, opening the
        // page for that connected phone must start DeviceCardPanelActivity for p09c with card type
        // 21 and then finish the page.
        ConnectPadState.setSenselessConnectStates(2);
        ConnectPadState.setDeviceId("p09c");
        ConnectDeviceFromSearchingActivity activity = open(device("p09c", DeviceType.PHONE, DeviceState.CONNECTED));
        // getNextStartedActivity takes the next intent from the shadow application's queue of
        // started activities, so this is the first activity started since the queue was last read.
        Intent card = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DeviceCardPanelActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(21, card.getIntExtra("device_card_intent_type", 0));
        assertEquals("p09c", card.getStringExtra("deviceId"));
        assertTrue(activity.isFinishing());
    }
}
