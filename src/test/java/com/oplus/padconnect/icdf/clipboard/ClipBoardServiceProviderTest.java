package com.oplus.padconnect.icdf.clipboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.protobuf.ByteString;
import com.oplus.padconnect.Clipboard;
import com.oplus.padconnect.ClipboardServiceMethods;
import com.oplus.padconnect.icdf.Phone;
import com.oplus.padconnect.linkmanager.bean.DataBusMessage;
import com.oplus.padconnect.scene.SceneDispatcher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.grpc.CallOptions;
import io.grpc.ManagedChannel;
import io.grpc.oaf.ServiceJobProvider;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.StreamObserver;

import static org.robolectric.Shadows.shadowOf;

/** J23: text the phone copies lands on the pad's clipboard through the clipboard service. */
@RunWith(RobolectricTestRunner.class)
public class ClipBoardServiceProviderTest {
    private Phone phone;

    @After
    public void tearDown() {
        SceneDispatcher.getInstance().dispatch(8, new Bundle(), null);
        if (phone != null) phone.stop();
    }

    @Test
    public void phoneCopyLandsOnThePadClipboard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("local_config", 0).edit().putBoolean("cta_dialog_should_show", false).commit();
        phone = new Phone();
        // the phone tells the pad over the data bus that its clipboard service starts
        DataBusMessage m = new DataBusMessage();
        m.key = "IcdfStatus";
        m.value = "Init";
        Bundle b = new Bundle();
        b.putString("key_topic_name", "Oplus_PadConnect");
        b.putString("key_msg_payload", new Gson().toJson(m));
        app.sendBroadcast(new Intent("com.oplus.onet.DBS_STATIC_SUBSCRIBER").setPackage(app.getPackageName())
                .putExtra("key_broadcast_event", "state_msg_received").putExtra("key_broadcast_bundle", b));
        shadowOf(Looper.getMainLooper()).idle();

        ManagedChannel channel = ServiceJobProvider.connect(Phone.AGENT, ClipBoardServiceProvider.class);
        assertNotNull("the clipboard service serves the phone", channel);
        CountDownLatch done = new CountDownLatch(1);
        StreamObserver<Clipboard.ClipData> out = ClientCalls.asyncClientStreamingCall(
                channel.newCall(ClipboardServiceMethods.getCopyToClipMethod(), CallOptions.DEFAULT), new StreamObserver<Object>() {
                    @Override public void onNext(Object o) { }
                    @Override public void onError(Throwable t) { done.countDown(); }
                    @Override public void onCompleted() { done.countDown(); }
                });
        out.onNext(Clipboard.ClipData.newBuilder().setData(ByteString.copyFromUtf8("from the ")).build());
        out.onNext(Clipboard.ClipData.newBuilder().setData(ByteString.copyFromUtf8("phone")).build());
        out.onCompleted();
        assertTrue(done.await(10, TimeUnit.SECONDS));

        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        assertEquals("from the phone", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
