package com.oplus.padconnect.senselessconnect;

import static com.oplus.padconnect.cast.ui.DeviceConnectActivityTest.device;
import static com.oplus.padconnect.cast.ui.DeviceConnectActivityTest.phonesLeave;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.Wait;
import com.oplus.padconnect.cast.ui.SenselessConnectionGuideActivity;
import com.oplus.padconnect.ui.DeviceCardPanelActivity;
import com.oplus.pantaconnect.sdk.DeviceType;
import com.oplus.pantaconnect.sdk.PhoneStandIn;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DeviceState;
import com.oplus.sdp.dialog2.ConnectPadState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J11: the link service's senseless (same-account) connection events, and the first-time guide. */
@RunWith(RobolectricTestRunner.class)
public class SenselessConnectBroadcastReceiverTest {
    /**
     * Sets the local device as a pad and zeroes the senseless state, so a value left by an earlier
     * test cannot satisfy an assertion.
     */
    @Before
    public void noPhoneLinked() {
        phonesLeave();
        PhoneStandIn.setLocalDevice(device("pad-1", DeviceType.PAD, DeviceState.DISCOVERED));
        ConnectPadState.setSenselessConnectStates(0);
    }

    /** The link service's broadcast to the manifest receiver. */
    private static void senseless(int state, String type, String id) {
        // The device JSON always sets sameAccountFlag to true and leaves tag empty.
        PadConnectApplication.appContext.sendBroadcast(new Intent("com.oplus.onet.broadcast.SENSELESS")
                .setPackage(PadConnectApplication.appContext.getPackageName())
                .putExtra("connected_state", state)
                .putExtra("connected_device", "{\"deviceType\":\"" + type + "\",\"deviceId\":\"" + id
                        + "\",\"deviceName\":\"Phone " + id + "\",\"sameAccountFlag\":\"true\",\"tag\":\"\"}"));
        // Idling the main looper delivers the broadcast and runs the receiver before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextActivity() {
        // Pops the intent, so each call sees only activities started since the last one; null
        // means none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @After
    public void linkedPhoneLeaves() {
        phonesLeave();
    }

    @Test
    public void connectedPhoneIsTakenUpAndTheGuideShownOnce() throws Exception {
        PhoneStandIn.setModelResource("m-p11a", "file:///phone.png");
        PhoneStandIn.update(device("p11a", DeviceType.PHONE, DeviceState.CONNECTED));
        PhoneStandIn.subscribe("Oplus_LinkerConnect", 0);
        // Only messages published after this count are searched, so a status sent before the
        // broadcast does not count.
        int published = PhoneStandIn.published().size();
        senseless(2, "8", "p11a");
        assertEquals(2, ConnectPadState.senselessConnectStates);
        assertEquals("p11a", ConnectPadState.deviceId);
        assertEquals(SenselessConnectionGuideActivity.class.getName(), nextActivity().getComponent().getClassName());
        Wait.ticking("the pad tells the phone its state", () -> PhoneStandIn.published().stream().skip(published)
                .anyMatch(m -> m.startsWith("Oplus_LinkerConnect#0: {\"key\":\"PadSetAutoConnectStatus\"")));

        // The same connected event a second time: the first guide was popped already, so null
        // shows no second guide started.
        senseless(2, "8", "p11a");
        assertNull("the guide shows only the first time", nextActivity());
    }

    @Test
    public void connectedPhoneWithoutAnAccountFlagIsTakenUpToTheEnd() {
        PhoneStandIn.setModelResource("m-p11b", "file:///phone.png");
        PhoneStandIn.update(device("p11b", DeviceType.PHONE, DeviceState.CONNECTED));
        // Set beforehand so the test can see the receiver clear it for a device JSON without
        // sameAccountFlag.
        ConnectPadState.setSameAccount(true);
        int recover = Settings.Global.getInt(PadConnectApplication.appContext.getContentResolver(), "TRIGGER_RECOVER_PHONE_NET", 0);
        PadConnectApplication.appContext.sendBroadcast(new Intent("com.oplus.onet.broadcast.SENSELESS")
                .setPackage(PadConnectApplication.appContext.getPackageName())
                .putExtra("connected_state", 2)
                .putExtra("connected_device", "{\"deviceType\":\"8\",\"deviceId\":\"p11b\",\"deviceName\":\"Phone p11b\",\"tag\":\"\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ConnectPadState.sameAccount);
        // The receiver flips the global setting as its last connect step: a value of 0 before must
        // read 1 after, and any other value must read 0.
        assertEquals("the last connect step ran", recover == 0 ? 1 : 0,
                Settings.Global.getInt(PadConnectApplication.appContext.getContentResolver(), "TRIGGER_RECOVER_PHONE_NET", 0));
    }

    @Test
    public void onlyPhonesAreTakenUp() {
        // With device type "10" the event is ignored: the state stays at the 0 set in setup and no
        // guide starts.
        senseless(2, "10", "pad-2");
        assertEquals(0, ConnectPadState.senselessConnectStates);
        assertNull(nextActivity());
    }

    @Test
    public void errorCountsOnlyBeforeTheLinkIsUp() {
        // Before the link is up, states 1 and 4 are each stored; after the state is set to 2, a
        // later 4 leaves it at 2.
        senseless(1, "8", "p11c");
        assertEquals(1, ConnectPadState.senselessConnectStates);
        senseless(4, "8", "p11c");
        assertEquals(4, ConnectPadState.senselessConnectStates);
        ConnectPadState.setSenselessConnectStates(2);
        senseless(4, "8", "p11c");
        assertEquals(2, ConnectPadState.senselessConnectStates);
    }

    @Test
    public void guideViewDeviceOpensTheDeviceCard() {
        Robolectric.buildActivity(SenselessConnectionGuideActivity.class).setup();
        AlertDialog guide = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button opens the device card; getIntExtra defaults to 0, so a missing type
        // extra fails the check for 23.
        guide.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent card = nextActivity();
        assertEquals(DeviceCardPanelActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(23, card.getIntExtra("device_card_intent_type", 0));
    }
}
