/*
 * Tests the pad's NFC unlock at three levels. The first test runs the phone's encrypted unlock
 * exchange through NFCUnlockAgent and OafPhone: request, key exchange, cert request, a dropped
 * reply sealed with the wrong key, and a final result of false. The second checks that
 * AddTrustDeviceFlow connects the OAF manager on its first start. The third binds NFCUnlockService
 * to TrustHost and sends add, verify and remove token commands by intent, checking the callbacks
 * and their order. host installs the key store and trust host before each test.
 */
package com.oplus.padconnect.nfc.unlock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.security.keystore.AndroidKeyStoreStandIn;

import com.google.gson.JsonObject;
import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.TrustHost;
import com.oplus.padconnect.nfc.unlock.oaf.NFCUnlockAgent;
import com.oplus.padconnect.nfc.unlock.trust.NFCUnlockService;
import com.oplus.sdp.oaflink.OAFManagerHolder;
import com.oplus.sdp.trustflow.AddTrustDeviceFlow;
import com.oplus.sdp.unlock.TrustAgentCallback;
import com.oplus.sdp.unlock.TrustAgentManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** J26: the NFC unlock trust agent's token commands, and the phone's encrypted unlock request on the accessory link. */
@RunWith(RobolectricTestRunner.class)
public class NFCUnlockTest {
    /**
     * Application context that every test reads and writes secure settings through.
     */
    private final Context app = PadConnectApplication.appContext;

    @Before
    public void host() {
        // Run before each test so every test starts with both installed.
        AndroidKeyStoreStandIn.install();
        TrustHost.install();
    }

    @Test
    public void phoneUnlockIsRefusedUntilItsAttestationVerifies() throws Exception {
        // Both conditions are set before the phone's request arrives: the unlock switch is on and
        // the keyguard reports a secure device.
        Settings.Secure.putInt(app.getContentResolver(), "nfc_near_unlock_settings", 1);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        OafPhone phone = new OafPhone();
        // The phone taps the tablet: the accessory service makes the agent and hands it the phone's request.
        new NFCUnlockAgent(app).onServiceConnectionRequested(phone.peer);
        // The request reaches the agent as raw bytes on OafPhone's socket; the agent answers with
        // UNLOCK_DEVICE carrying its public key.
        OafPhone.socket().onReceive(0, 0, "{\"cmd\":\"unlock_device\",\"params\":{\"nfc_section\":\"2\"}}".getBytes());
        JsonObject request = phone.next();
        assertEquals("UNLOCK_DEVICE", request.get("cmd").getAsString());
        // The phone takes the agent's public key; the phone's later sends depend on this exchange
        // having happened.
        phone.exchangeKeys(request.getAsJsonObject("params").get("public_key").getAsString());
        assertEquals("REQUEST_CERTS", phone.next().get("cmd").getAsString());

        // A reply sealed with another key does not decrypt and is dropped.
        OafPhone.send(new byte[32], "reply_certs", Map.of("get_attest_info_result", true, "certs", "{}"));
        // The wrong-key reply produced no message for the phone.
        assertFalse(phone.hasNext());

        // device_info is sent before the certs reply.
        phone.send("device_info", Map.of("deviceid", "phone-1", "devicename", "Phone"));
        // The certs claim integrity with a signature and one cert, yet the result below is false,
        // which is the refusal the test name describes.
        phone.send("reply_certs", Map.of("get_attest_info_result", true,
                "certs", "{\"sysIntegrity\":true,\"signature\":\"c2ln\",\"oCerts\":[\"cert\"]}"));
        JsonObject result = phone.next();
        assertEquals("UNLOCK_DEVICE_RESULT", result.get("cmd").getAsString());
        assertFalse(result.getAsJsonObject("params").get("result").getAsBoolean());
    }

    @Test
    public void addDeviceFlowConnectsOnItsFirstStart() throws Exception {
        // Created for its side effects; the reference is not kept.
        new OafPhone();
        // Disconnected first so the assertion shows that startFlow itself made the connection.
        OAFManagerHolder.manager.disconnect();
        AddTrustDeviceFlow flow = new AddTrustDeviceFlow(app, null);
        flow.startFlow();
        assertTrue("the first start connects to the phone", OAFManagerHolder.manager.isConnected());
        // Ends the flow after the check.
        flow.finishFlow(ResultCode.FAILURE);
    }

    @Test
    public void tokenCommandsAddVerifyAndRemoveEscrowTokens() throws Exception {
        // Each callback appends one line, so the list records both the kind and the order of
        // events.
        List<String> events = new ArrayList<>();
        TrustAgentManager.getInstance().registerCallback(new TrustAgentCallback() {
            @Override public void onServiceStopped() {
                events.add("stopped");
            }
            @Override public void onTokenAdded(long handle, byte[] token) {
                events.add("added " + handle);
            }
            @Override public void onTokenVerified(long handle, boolean valid, byte[] token) {
                events.add("verified " + handle + " " + valid);
            }
            @Override public void onTokenRemoved(long handle, boolean removed) {
                events.add("removed " + handle + " " + removed);
            }
        });
        // Switched on before binding, since the assertion after connect expects the agent to
        // manage trust.
        Settings.Secure.putInt(app.getContentResolver(), "nfc_near_unlock_settings", 1);
        Intent intent = new Intent(app, NFCUnlockService.class);
        ServiceController<NFCUnlockService> service = Robolectric.buildService(NFCUnlockService.class, intent).create();
        // TrustHost receives the agent's binder and plays the system side of the trust agent.
        TrustHost.connect(service.get().onBind(intent));
        assertTrue("the switch on makes the agent manage trust", TrustHost.isManagingTrust());

        // A three-byte token; the second verify below differs only in its last byte, 0x02 instead
        // of 0x01.
        byte[] token = {0x0a, (byte) 0xff, 0x01};
        // Each command is a startCommand on the same service instance with its own start id, 1 to
        // 4.
        service.withIntent(new Intent(intent).putExtra("cmd", "CMD_ADD_TOKEN").putExtra("escrowToken", token)).startCommand(0, 1);
        // Idled so the add completes and TrustHost holds the handle before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The handle is the only key TrustHost holds after the add.
        long handle = TrustHost.tokens().keySet().iterator().next();
        assertArrayEquals(token, TrustHost.tokens().get(handle));
        service.withIntent(new Intent(intent).putExtra("cmd", "CMD_VERIFY_TOKEN").putExtra("handle", handle)
                .putExtra("escrowToken", token)).startCommand(0, 2);
        service.withIntent(new Intent(intent).putExtra("cmd", "CMD_VERIFY_TOKEN").putExtra("handle", handle)
                .putExtra("escrowToken", new byte[] {0x0a, (byte) 0xff, 0x02})).startCommand(0, 3);
        service.withIntent(new Intent(intent).putExtra("cmd", "CMD_REMOVE_TOKEN").putExtra("handle", handle)).startCommand(0, 4);
        // Idled so the queued callbacks run before the events list is compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("added " + handle, "verified " + handle + " true", "verified " + handle + " false",
                "removed " + handle + " true"), events);
        // After the remove, TrustHost holds no tokens.
        assertTrue(TrustHost.tokens().isEmpty());
    }
}
