/*
 * Opens DeviceCardPanelActivity as the device centre would and checks the card's content and how
 * it closes. The first test connects a phone through PhoneStandIn and waits off the main thread
 * until SynergyDeviceServiceTest.storedState finds it. It then reads the name and status views
 * from the latest dialog's window and closes the card with a local broadcast. The second test
 * opens with device_card_intent_type 21 and checks the static DeviceCardPanelActivity.cardState
 * flags and a broadcast sent to com.oplus.linker. Both tests first turn off the statement flag and
 * grant the required permissions.
 */
package com.oplus.padconnect.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.Wait;
import com.oplus.padconnect.devicecenter.SynergyDeviceServiceTest;
import com.oplus.pantaconnect.sdk.DeviceType;
import com.oplus.pantaconnect.sdk.PhoneStandIn;
import com.oplus.pantaconnect.sdk.connection.ConnectionType;
import com.oplus.pantaconnect.sdk.connectionservice.connection.AccountState;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DeviceState;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDevice;
import com.oplus.sdp.dialog.PermissionAlert;
import com.oplus.sdp.notification.ViewIds;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** J29: the device card of a connected phone, opened as the device centre opens it. */
@RunWith(RobolectricTestRunner.class)
public class DeviceCardPanelActivityTest {
    @Test
    public void cardShowsTheConnectedPhoneAndClosesOnRequest() throws Exception {
        PadConnectApplication app = PadConnectApplication.getInstance();
        // Mode 0 is Context.MODE_PRIVATE, and commit() stores the flag before the card starts.
        app.getSharedPreferences("local_config", 0).edit().putBoolean("cta_dialog_should_show", false).commit();
        shadowOf(app).grantPermissions(PermissionAlert.REQUIRED_PERMISSIONS);
        // Model resources are registered for both model codes; the connected device uses "0000".
        PhoneStandIn.setModelResource("0000", "content://com.oplus.pantaconnect/model/0000");
        PhoneStandIn.setModelResource("2B1488", "content://com.oplus.pantaconnect/model/2B1488");
        // The ArrayList copy gives a mutable connection-type list, since List.of alone is
        // immutable.
        PhoneStandIn.connected(new DisplayDevice("phone-1", "My phone", DeviceType.PHONE, "aa:bb", DeviceState.CONNECTED,
                AccountState.SAME_ACCOUNT, true, 0, new ArrayList<>(List.of(ConnectionType.SPP_INSECURE)), 0, "0000", null), null);
        // The device centre lists the phone, and opens its card, once the pad has stored it.
        Wait.offMain("the phone is stored", () -> SynergyDeviceServiceTest.storedState("phone-1") != null);

        // This intent uses device_card_intent_type 0 and an empty intent_type, unlike the type 21
        // in the search test.
        Intent intent = new Intent(app, DeviceCardPanelActivity.class).putExtra("deviceId", "phone-1")
                .putExtra("device_card_intent_type", 0).putExtra("intent_type", "");
        ActivityController<DeviceCardPanelActivity> card = Robolectric.buildActivity(DeviceCardPanelActivity.class, intent).setup();
        // The card's views are read from the latest dialog's decor view, not from the activity's
        // own layout.
        View panel = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TextView name = panel.findViewById(ViewIds.device_name);
        TextView status = panel.findViewById(ViewIds.device_connect_status);
        // contentEquals compares the CharSequence text directly, and the wait polls until both
        // texts match.
        Wait.until("the card shows \"My phone\", \"Connected\"",
                () -> "My phone".contentEquals(name.getText()) && "Connected".contentEquals(status.getText()));

        // This is a local broadcast, and the idle below delivers it before finishing is checked.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("close_device_card"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(card.get().isFinishing());
    }

    @Test
    public void aCardOpenedFromSearchDismissesTheDiscoveryPanel() {
        PadConnectApplication app = PadConnectApplication.getInstance();
        app.getSharedPreferences("local_config", 0).edit().putBoolean("cta_dialog_should_show", false).commit();
        shadowOf(app).grantPermissions(PermissionAlert.REQUIRED_PERMISSIONS);
        Robolectric.buildActivity(DeviceCardPanelActivity.class, new Intent(app, DeviceCardPanelActivity.class)
                .putExtra("deviceId", "phone-2").putExtra("device_card_intent_type", 21)).setup();
        // cardState is static and is read right after setup; comparing with boxed values makes a
        // null fail.
        assertEquals(Boolean.TRUE, DeviceCardPanelActivity.cardState.isFromSearch);
        assertEquals(Boolean.FALSE, DeviceCardPanelActivity.cardState.showMoreSet);
        // Searches every broadcast sent so far for the dismiss action addressed to
        // com.oplus.linker.
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(b ->
                "oplus.intent.action.synergy.dismiss.discovery.panel".equals(b.getAction()) && "com.oplus.linker".equals(b.getPackage())));
    }
}
