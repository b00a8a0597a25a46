/*
 * Walks DeviceConnectActivity through its pages (FIND_DEVICE, ALLOW_CONNECT, CONNECTING,
 * CONNECT_SUCCESS, CONNECT_FAILED and the scan page) while PhoneStandIn plays the phone and
 * records each request the app makes of the link service as a string. Each test opens the find
 * page, starts the SynergyService the page asks for and waits for advertising, then has the phone
 * initiate. The tests check the page state, button texts and the confirmConnection request that is
 * sent. firstRequest marks how many requests existed when the test began, so asked() sees only
 * this test's requests. The static helpers phonesLeave, noPhoneLinked and device are also used by
 * ConnectDeviceFromSearchingActivityTest.
 */
package com.oplus.padconnect.cast.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.Wait;
import com.oplus.padconnect.service.SynergyService;
import com.oplus.pantaconnect.sdk.DeviceType;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.pantaconnect.sdk.PhoneStandIn;
import com.oplus.pantaconnect.sdk.connection.ConnectionType;
import com.oplus.pantaconnect.sdk.connectionservice.connection.AccountState;
import com.oplus.pantaconnect.sdk.connectionservice.connection.ChannelType;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DeviceState;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDevice;
import com.oplus.pantaconnect.sdk.connectionservice.connection.GlobalDeviceConnectionInfo;
import com.oplus.sdp.connectui.ScanConfirmClickListener;
import com.oplus.sdp.dialog2.DeviceConnectState;

import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

/** J08: the pairing page, with the phone played by the link SDK's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DeviceConnectActivityTest {
    /**
     * Set by openFindPage and read by initiate and the tests, so openFindPage must run first in
     * each test.
     */
    private DeviceConnectActivity activity;
    /**
     * The number of requests PhoneStandIn had recorded when the test started; asked() skips that
     * many, so a request made before this test cannot satisfy a wait.
     */
    private int firstRequest;

    @Before
    public void padReady() {
        phonesLeave();
        // The shadow adapter is put in STATE_ON and enable() is called, so Bluetooth reads as on
        // when the page starts.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON);
        BluetoothAdapter.getDefaultAdapter().enable();
        // The pad is registered as the local PAD device pad-1 before firstRequest is counted.
        PhoneStandIn.setLocalDevice(device("pad-1", DeviceType.PAD, DeviceState.DISCOVERED));
        firstRequest = PhoneStandIn.requests().size();
    }

    @After
    public void linkedPhoneLeaves() {
        phonesLeave();
    }

    /** Every phone the link service lists as connected goes away (a test before may have left one linked). */
    public static void phonesLeave() {
        // Only CONNECTED devices are re-sent; each keeps its id, name, type, account state and
        // model, but gets state DISCONNECTED, an empty address and no connection types.
        for (DisplayDevice d : PhoneStandIn.devices()) {
            if (d.getDeviceState() == DeviceState.CONNECTED) {
                PhoneStandIn.update(new DisplayDevice(d.getProtocolDeviceId(), d.getDisplayName(), d.getDeviceType(), "",
                        DeviceState.DISCONNECTED, d.getAccountState(), true, 0, Collections.emptyList(), 0, d.getModelId(), null));
            }
        }
        // Idling the main looper runs what the app posted in answer to these updates, so the
        // phones are gone when the method returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** No phone is linked, the pad is seen as itself, and no senseless or P2P link is recorded. */
    public static void noPhoneLinked() {
        phonesLeave();
        PhoneStandIn.setLocalDevice(device("pad-1", DeviceType.PAD, DeviceState.DISCOVERED));
        // Senseless state 0 and P2P off clear link records that an earlier test may have set, such
        // as the state 2 stored by phoneAlreadyLinkedOpensItsCard.
        ConnectPadState.setSenselessConnectStates(0);
        ConnectPadState.setP2pConnected(false);
    }

    public static DisplayDevice device(String id, DeviceType type, DeviceState state) {
        // Builds a device named "Phone " + id with model "m-" + id and the first AccountState;
        // only a CONNECTED device lists SPP_INSECURE, the others list none. For id p08a this gives
        // the name Phone p08a and the model m-p08a that later checks rely on.
        return new DisplayDevice(id, "Phone " + id, type, "", state, AccountState.values()[0], true, 0,
                state == DeviceState.CONNECTED ? Collections.singletonList(ConnectionType.SPP_INSECURE) : Collections.emptyList(),
                0, "m-" + id, null);
    }

    /** Opens the find page as the app does (connect_state 0); the host starts the service it asks for. */
    private void openFindPage() {
        Intent intent = new Intent(PadConnectApplication.appContext, DeviceConnectActivity.class).putExtra("connect_state", 0);
        activity = Robolectric.buildActivity(DeviceConnectActivity.class, intent).setup().get();
        // The page must reach FIND_DEVICE before the started services are read.
        Wait.ticking("the find page", () -> activity.currentState == DeviceConnectState.FIND_DEVICE);
        // Drains the started services until one has the synergy_4cast action and skips the others;
        // if none has it, getNextStartedService returns null and getAction() throws, which fails
        // the test.
        Intent service;
        do { // (a link left by an earlier test is closed first)
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!"com.oplus.padconnect.action.synergy_4cast".equals(service.getAction()));
        // Robolectric does not run a requested service on its own, so the test creates
        // SynergyService with the page's intent and calls onStartCommand with flags 0 and startId
        // 1; the advertising request then shows that the service acted.
        Robolectric.buildService(SynergyService.class, service).create().startCommand(0, 1);
        Wait.ticking("the pad advertises", () -> asked("startGlobalDeviceAdvertising"));
    }

    private void initiate(DisplayDevice phone) {
        PhoneStandIn.initiate(phone);
        // The phone's initiation must move the page to ALLOW_CONNECT, and the tests click Allow
        // only after this.
        Wait.ticking("the allow page", () -> activity.currentState == DeviceConnectState.ALLOW_CONNECT);
    }

    /** Whether the app made the request of the link service during this test. */
    private boolean asked(String request) {
        // Matches by prefix, so a request such as "confirmConnection p08a ACCEPT
        // CONFIRM_FOR_ADVERTISE" can be found by any leading part of it.
        return PhoneStandIn.requests().stream().skip(firstRequest).anyMatch(r -> r.startsWith(request));
    }

    @Test
    public void advertisedPadIsAllowedAndConnects() throws Exception {
        openFindPage();
        DisplayDevice phone = device("p08a", DeviceType.PHONE, DeviceState.DISCOVERED);
        initiate(phone);
        // The tip names the phone by the display name that device() gives it.
        assertEquals("Phone p08a wants to connect to this tablet.", activity.allowConnectView.tipText.getText().toString());
        assertEquals("Allow (20 s)", activity.allowConnectView.allowButton.getText().toString());
        // Allow starts at 20 s, and after 3.5 s of main-looper time the label must read 17 s, not
        // 16 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals("Allow (17 s)", activity.allowConnectView.allowButton.getText().toString());

        activity.allowConnectView.allowButton.performClick();
        // The click moves the page to CONNECTING at once, before the accept request has been seen.
        assertEquals(DeviceConnectState.CONNECTING, activity.currentState);
        Wait.ticking("the pad accepts", () -> asked("confirmConnection p08a ACCEPT CONFIRM_FOR_ADVERTISE"));

        // The model resource for m-p08a is registered before the phone reports itself connected.
        PhoneStandIn.setModelResource("m-p08a", "file:///phone.png");
        PhoneStandIn.connected(device("p08a", DeviceType.PHONE, DeviceState.CONNECTED),
                new GlobalDeviceConnectionInfo(ConnectionType.SPP_INSECURE, ChannelType.CHANNEL_TYPE_LOGICAL));
        Wait.ticking("the success page", () -> activity.currentState == DeviceConnectState.CONNECT_SUCCESS);
        // On the success page the action button closes the page.
        activity.connectedSuccessView.actionButton.performClick();
        Wait.ticking("done closes the page", activity::isFinishing);
    }

    @Test
    public void allowPageDeclinesWhenTheCountdownEnds() throws Exception {
        openFindPage();
        initiate(device("p08b", DeviceType.PHONE, DeviceState.DISCOVERED));
        // 21 s is past the 20 s countdown, so with no click the page itself must send REJECT for
        // the advertise confirmation and then finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        Wait.ticking("the pad rejects", () -> asked("confirmConnection p08b REJECT CONFIRM_FOR_ADVERTISE"));
        Wait.ticking("the page closes", activity::isFinishing);
    }

    @Test
    public void failedConnectShowsTheFailedPageAndReconnectFindsAgain() throws Exception {
        openFindPage();
        DisplayDevice phone = device("p08c", DeviceType.PHONE, DeviceState.DISCOVERED);
        initiate(phone);
        activity.allowConnectView.allowButton.performClick();
        // After Allow, a failure with code 5 brings CONNECT_FAILED, and Retry returns to
        // FIND_DEVICE at once, with no wait.
        PhoneStandIn.failed(phone, 5, "refused");
        Wait.ticking("the failed page", () -> activity.currentState == DeviceConnectState.CONNECT_FAILED);
        activity.connectFailedView.retryButton.performClick();
        assertEquals(DeviceConnectState.FIND_DEVICE, activity.currentState);
    }

    @Test
    public void scanPageShowsTheQrCodeAndThePadConfirmsByCode() throws Exception {
        // The system's feature list gives the address the code points at.
        ShadowContentResolver.registerProviderInternal("com.oplus.appfeature", new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] p, String s, String[] args, String o) {
                MatrixCursor c = new MatrixCursor(new String[]{"featurename", "value"});
                if ("com.oplus.padconnect.QR_url".equals(args[0])) c.addRow(new Object[]{args[0], "https://pair.invalid/?"});
                return c;
            }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues v) { return null; }
            @Override public int delete(Uri uri, String s, String[] a) { return 0; }
            @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        });
        openFindPage();
        // The listener is called directly with the help tip as the clicked view, as if the tip
        // were tapped.
        new ScanConfirmClickListener(activity.findPhoneView, activity).onClick(activity.findPhoneView.connectHelpTip);
        // scanConnectView is null until the scan page is built, so it is checked first; then the
        // QR image must be a BitmapDrawable that holds a bitmap.
        Wait.ticking("the QR code", () -> activity.scanConnectView != null
                && activity.scanConnectView.qrImage.getDrawable() instanceof BitmapDrawable);
        assertNotNull(((BitmapDrawable) activity.scanConnectView.qrImage.getDrawable()).getBitmap());

        initiate(device("p08d", DeviceType.PHONE, DeviceState.DISCOVERED));
        activity.allowConnectView.allowButton.performClick();
        // A phone connecting while the scan page is shown gets CONFIRM_FOR_QR_CODE, not
        // CONFIRM_FOR_ADVERTISE, in the accept request.
        Wait.ticking("the pad accepts the scan", () -> asked("confirmConnection p08d ACCEPT CONFIRM_FOR_QR_CODE"));
    }
}
