/*
 * Exercises both ways the phone's data-bus messages reach the pad: a broadcast to the manifest
 * receiver, sent through dbs, and a message published on a topic the link manager subscribed to.
 * The first test shows that the battery level changes only for a received event on the pad's own
 * topic. The second waits for both subscriptions, then publishes a resolution message and an
 * ability message and waits for each to change static state.
 */
package com.oplus.padconnect.linkmanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.Wait;
import com.oplus.pantaconnect.sdk.PhoneStandIn;
import com.oplus.sdp.databus.LinkManagerHolder;
import com.oplus.sdp.deviceutil.DeviceUtil;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.notification.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J13: the phone's data-bus messages, woken by the link service's broadcast or heard on the subscribed topics. */
@RunWith(RobolectricTestRunner.class)
public class DbsStaticReceiverTest {
    /** The link service's broadcast to the manifest receiver for a message the phone published. */
    private static void dbs(String event, String topic, String payload) {
        // The bundle holds the topic name, a tag of 0 and the JSON payload, under the keys the
        // receiver reads.
        Bundle bundle = new Bundle();
        bundle.putString("key_topic_name", topic);
        bundle.putInt("key_topic_tag", 0);
        bundle.putString("key_msg_payload", payload);
        PadConnectApplication.appContext.sendBroadcast(new Intent("com.oplus.onet.DBS_STATIC_SUBSCRIBER")
                .setPackage(PadConnectApplication.appContext.getPackageName())
                .putExtra("key_broadcast_event", event).putExtra("key_broadcast_bundle", bundle));
        // Idling the main looper delivers the broadcast before dbs returns, so the caller can
        // assert right after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void onlyReceivedMessagesOfThePadConnectTopicCount() {
        // Reset first, as batteryLevel is static and may hold a value from another test.
        CommonUtils.batteryLevel = 0;
        dbs("state_sub_available", "Oplus_PadConnect", "{\"key\":\"PhoneElectricity\",\"value\":\"40\"}");
        dbs("state_msg_received", "Oplus_LinkerConnect", "{\"key\":\"PhoneElectricity\",\"value\":\"41\"}");
        // Neither the available event on the pad's topic nor the received event on another topic
        // changed the level.
        assertEquals(0, CommonUtils.batteryLevel);
        // A received message on the pad's topic sets batteryLevel from the value string "57".
        dbs("state_msg_received", "Oplus_PadConnect", "{\"key\":\"PhoneElectricity\",\"value\":\"57\"}");
        assertEquals("the phone's battery reaches the pad", 57, CommonUtils.batteryLevel);
    }

    @Test
    public void subscribedTopicsHandleThePhonesMessages() throws Exception {
        LinkManagerHolder.linkManagerInstance.initConnect(); // subscribes once for the app's life
        // Each request is logged as "subscribe <topic>#<tag>", so both entries must appear before
        // anything is published.
        Wait.ticking("the pad subscribes", () -> PhoneStandIn.requests().contains("subscribe Oplus_PadConnect#0")
                && PhoneStandIn.requests().contains("subscribe Oplus_HeySynergy_PadConnect_CheckAbility#0"));
        // Set to 1 first so the wait can only pass once the message brings it to 0.5.
        ConnectPadState.floatScale = 1f;
        PhoneStandIn.publish("Oplus_PadConnect", 0, "{\"key\":\"ScreenResolution\",\"value\":\"2400*1200\"}");
        // Compared within 0.001 since floatScale is a float.
        Wait.ticking("the phone's screen shape", () -> Math.abs(ConnectPadState.floatScale - 0.5f) < 0.001f);
        // Cleared so that only the ability message can set it back to true.
        DeviceUtil.initialized = false;
        PhoneStandIn.publish("Oplus_HeySynergy_PadConnect_CheckAbility", 0, "{\"nfc_unlock\":\"1\"}");
        Wait.ticking("the phone unlocks the pad by NFC", () -> DeviceUtil.initialized);
    }
}
