/*
 * Checks that the scan-connect broadcast brings up the pairing page and that the page starts
 * advertising for the QR code. The test turns Bluetooth on and sets the local device. It binds
 * SynergyService in advance so the receiver's bind gets a binder, then sends the broadcast. It
 * starts the activity from the launched intent and waits for the scan state and for a new
 * advertising request beyond those already logged.
 */
package com.oplus.padconnect.linkmanager.receiver;

import static com.oplus.padconnect.cast.ui.DeviceConnectActivityTest.device;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.Wait;
import com.oplus.padconnect.cast.ui.DeviceConnectActivity;
import com.oplus.padconnect.service.SynergyService;
import com.oplus.pantaconnect.sdk.DeviceType;
import com.oplus.pantaconnect.sdk.PhoneStandIn;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DeviceState;
import com.oplus.sdp.dialog2.DeviceConnectState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J12: the link service's scan-connect scene opens the pairing page on its QR code. */
@RunWith(RobolectricTestRunner.class)
public class ScanConnectSceneReceiverTest {
    @Test
    public void scanSceneOpensThePairingPageOnTheCode() throws Exception {
        // Bluetooth is put on through both the shadow state and the adapter before anything runs.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON);
        BluetoothAdapter.getDefaultAdapter().enable();
        PhoneStandIn.setLocalDevice(device("pad-1", DeviceType.PAD, DeviceState.DISCOVERED));
        // The host creates SynergyService for the receiver's bind.
        ComponentName synergy = new ComponentName(PadConnectApplication.appContext, SynergyService.class);
        // A created SynergyService's binder is registered for its component name, so a bindService
        // for that component receives this binder.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(synergy,
                Robolectric.buildService(SynergyService.class).create().get().onBind(new Intent()));

        PadConnectApplication.appContext.sendBroadcast(new Intent("com.oplus.onet.broadcast.SCANCONNECT")
                .setPackage(PadConnectApplication.appContext.getPackageName()));
        // Runs the receiver and the activity start it leads to on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DeviceConnectActivity.class.getName(), page.getComponent().getClassName());

        // Requests before this count were made earlier; the wait below skips them so only requests
        // made by the page can match.
        int asked = PhoneStandIn.requests().size();
        DeviceConnectActivity activity = Robolectric.buildActivity(DeviceConnectActivity.class, page).setup().get();
        // Polled because the page may reach SCAN_CONNECT after setup returns.
        Wait.ticking("the scan page", () -> activity.currentState == DeviceConnectState.SCAN_CONNECT);
        Wait.ticking("the pad advertises for the code", () -> PhoneStandIn.requests().stream().skip(asked)
                .anyMatch(r -> r.startsWith("startGlobalDeviceAdvertising QrCodeRequestOption")));
    }
}
