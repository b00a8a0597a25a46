/*
 * Reports a connected phone through PhoneStandIn.update and opens MyDeviceActivity. It then waits
 * until the device list category holds a row for that phone and checks the row's name and status
 * text. row() scans the category by device id.
 */
package com.oplus.padconnect.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.oplus.padconnect.Wait;
import com.oplus.padconnect.ui.widgets.ConnectedDevicePreference;
import com.oplus.pantaconnect.sdk.DeviceType;
import com.oplus.pantaconnect.sdk.PhoneStandIn;
import com.oplus.pantaconnect.sdk.connectionservice.connection.AccountState;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DeviceState;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDevice;
import com.oplus.sdp.devicecard.SetMyDeviceFragment;
import com.oplus.sdp.notification.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J02: "My devices" lists the phones the connection service knows, with their state. */
@RunWith(RobolectricTestRunner.class)
public class MyDeviceActivityTest {
    /**
     * A linear scan that returns null when no row matches, so Wait can poll on it; every
     * preference is cast to ConnectedDevicePreference.
     */
    private static ConnectedDevicePreference row(SetMyDeviceFragment fragment, String deviceId) {
        for (int i = 0; i < fragment.deviceListCategory.getPreferenceCount(); i++) {
            ConnectedDevicePreference row = (ConnectedDevicePreference) fragment.deviceListCategory.getPreference(i);
            if (deviceId.equals(row.deviceInfo.deviceId)) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void listsTheKnownPhones() throws Exception {
        // The icon URI for model "2B1488" is registered before the phone is reported.
        PhoneStandIn.setModelResource("2B1488", "content://phone/icon");
        PhoneStandIn.update(new DisplayDevice("my-devices-phone", "Phone One", DeviceType.PHONE, "", DeviceState.CONNECTED,
                AccountState.SAME_ACCOUNT, true, 0));
        MyDeviceActivity activity = Robolectric.buildActivity(MyDeviceActivity.class).setup().get();
        SetMyDeviceFragment fragment = (SetMyDeviceFragment) activity.getSupportFragmentManager()
                .findFragmentById(ViewIds.main_content);
        // the list comes from the connection service on other threads
        Wait.until("the phone's row", () -> row(fragment, "my-devices-phone") != null);
        // Looked up again, because the wait keeps only its boolean result.
        ConnectedDevicePreference row = row(fragment, "my-devices-phone");
        // Idles so pending main-thread work on the row has run before its views are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Phone One", row.nameView.getText().toString());
        assertEquals("Connected", row.statusView.getText().toString());
    }
}
