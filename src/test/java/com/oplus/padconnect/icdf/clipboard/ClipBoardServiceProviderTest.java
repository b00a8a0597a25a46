package com.oplus.padconnect.icdf.clipboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import com.google.gson.Gson;
import com.google.protobuf.ByteString;
import com.oplus.padconnect.Clipboard;
import com.oplus.padconnect.ClipboardServiceMethods;
import com.oplus.padconnect.Wait;
import com.oplus.padconnect.icdf.Phone;
import com.oplus.padconnect.linkmanager.bean.DataBusMessage;
import com.oplus.padconnect.scene.SceneDispatcher;
import com.oplus.padconnect.service.SynergyService;
import com.oplus.padconnect.senselessconnect.MetisSceneReceiver;
import com.oplus.pantaconnect.sdk.PhoneStandIn;
import com.oplus.sdp.dialog2.ConnectPadState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.grpc.BindableService;
import io.grpc.CallOptions;
import io.grpc.ManagedChannel;
import io.grpc.ServerServiceDefinition;
import io.grpc.oaf.ServiceJobProvider;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;

/** J23: the phone's and the pad's clipboards reach each other through the clipboard services. */
@RunWith(RobolectricTestRunner.class)
public class ClipBoardServiceProviderTest {
    /**
     * One entry per message the pad streams. It is appended on gRPC threads and polled from the
     * test thread, hence the copy-on-write list.
     */
    private final List<String> phoneClipboard = new CopyOnWriteArrayList<>();
    /**
     * Stays null if a test fails before connect(), which tearDown checks.
     */
    private Phone phone;

    @After
    public void tearDown() {
        // The dispatcher is a singleton that outlives each test, so this scene event is sent to it
        // here, before the phone's servers stop.
        SceneDispatcher.getInstance().dispatch(8, new Bundle(), null);
        if (phone != null) phone.stop();
        // Matches the subscribe in connect() and in the scene test.
        PhoneStandIn.unsubscribe("Oplus_HeySynergy_PadConnect_CastMaterial", 0);
    }

    /** The phone's ClipBoardService: keeps the text the pad copies to it. */
    private BindableService phoneClipboardService() {
        // Client-streaming handler: every ClipData message becomes one entry. Only completion is
        // answered, with one empty Result that ends the pad's call. Errors are ignored, so the
        // list keeps whatever arrived before them.
        return () -> ServerServiceDefinition.builder("ClipBoardService")
                .addMethod(ClipboardServiceMethods.getCopyToClipMethod(), ServerCalls.asyncClientStreamingCall(
                        (StreamObserver<Object> answer) -> new StreamObserver<Clipboard.ClipData>() {
                            @Override public void onNext(Clipboard.ClipData clip) { phoneClipboard.add(clip.getData().toStringUtf8()); }
                            @Override public void onError(Throwable t) { }
                            @Override public void onCompleted() {
                                answer.onNext(Clipboard.Result.newBuilder().build());
                                answer.onCompleted();
                            }
                        }))
                .build();
    }

    /** The link is up: the pad's service runs, the phone listens on the pad's data-bus topic. */
    private Application connect() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // commit(), unlike apply(), stores the flag synchronously, before SynergyService is
        // created below.
        app.getSharedPreferences("local_config", 0).edit().putBoolean("cta_dialog_should_show", false).commit();
        // The Phone constructor clears earlier peers, then serves its file service plus this
        // clipboard service under Phone.AGENT.
        phone = new Phone(phoneClipboardService());
        Robolectric.buildService(SynergyService.class).create();
        // Subscribing makes PhoneStandIn.published() record what the pad sends on this topic. The
        // scene test waits on those records.
        PhoneStandIn.subscribe("Oplus_HeySynergy_PadConnect_CastMaterial", 0);
        return app;
    }

    /**
     * Publishes {key IcdfStatus, value <status>} on the phone's topic. It then idles the main
     * looper, so main-thread work the message triggers has run before the test goes on.
     */
    private static void phoneSays(String clipboardStatus) {
        DataBusMessage m = new DataBusMessage();
        m.key = "IcdfStatus";
        m.value = clipboardStatus;
        PhoneStandIn.publish("Oplus_PadConnect", 0, new Gson().toJson(m));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void phoneCopyLandsOnThePadClipboard() throws Exception {
        Application app = connect();
        phoneSays("Init");
        // The test connects as the phone's Bluetooth agent. The channel is expected only after the
        // Init above.
        ManagedChannel channel = ServiceJobProvider.connect(Phone.AGENT, ClipBoardServiceProvider.class);
        assertNotNull("the clipboard service serves the phone", channel);
        CountDownLatch done = new CountDownLatch(1);
        // A one-element array lets the observer report a failure from a gRPC thread. countDown
        // before await makes the write visible to the test thread.
        Throwable[] failure = new Throwable[1];
        StreamObserver<Clipboard.ClipData> out = ClientCalls.asyncClientStreamingCall(
                channel.newCall(ClipboardServiceMethods.getCopyToClipMethod(), CallOptions.DEFAULT), new StreamObserver<Object>() {
                    @Override public void onNext(Object o) { }
                    @Override public void onError(Throwable t) { failure[0] = t; done.countDown(); }
                    @Override public void onCompleted() { done.countDown(); }
                });
        // The text arrives in two messages. The pad must join them in order, giving "from the
        // phone" in the assertion below.
        out.onNext(Clipboard.ClipData.newBuilder().setData(ByteString.copyFromUtf8("from the ")).build());
        out.onNext(Clipboard.ClipData.newBuilder().setData(ByteString.copyFromUtf8("phone")).build());
        out.onCompleted();
        // Fails if the pad has not closed the call within 10 seconds.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(null, failure[0]);
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        assertEquals("from the phone", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void phoneAskingForThePadClipboardGetsItsText() throws Exception {
        Application app = connect();
        phoneSays("Init");
        app.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("note", "on the pad"));
        ManagedChannel channel = ServiceJobProvider.connect(Phone.AGENT, ClipBoardServiceProvider.class);
        List<String> answer = new ArrayList<>();
        // The iterator yields each message the pad streams until it completes. The 10-second
        // deadline turns a pad that never answers into an exception instead of a hang.
        ClientCalls.blockingServerStreamingCall(channel, ClipboardServiceMethods.getGetClipDataMethod(),
                CallOptions.DEFAULT.withDeadlineAfter(10, TimeUnit.SECONDS), Clipboard.Type.newBuilder().setType(0).build())
                .forEachRemaining(clip -> answer.add(((Clipboard.ClipData) clip).getData().toStringUtf8()));
        assertEquals(List.of("on the pad"), answer);
    }

    /**
     * An empty pad clipboard must complete the stream without sending any message, not send one
     * empty clip.
     */
    @Test
    public void phoneAskingForAnEmptyPadClipboardGetsAnEmptyAnswer() throws Exception {
        connect();
        phoneSays("Init");
        ManagedChannel channel = ServiceJobProvider.connect(Phone.AGENT, ClipBoardServiceProvider.class);
        List<Object> answer = new ArrayList<>();
        ClientCalls.blockingServerStreamingCall(channel, ClipboardServiceMethods.getGetClipDataMethod(),
                CallOptions.DEFAULT.withDeadlineAfter(10, TimeUnit.SECONDS), Clipboard.Type.newBuilder().setType(0).build())
                .forEachRemaining(answer::add);
        assertEquals(List.of(), answer);
    }

    @Test
    public void padCopyGoesToThePhoneWhileClipboardSyncIsOn() throws Exception {
        Application app = connect();
        phoneSays("Init");
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        // While sync is off, this first copy must not reach the phone. The single-entry assertion
        // at the end checks that.
        Settings.Secure.putInt(app.getContentResolver(), "smart_connection_clipboard_sync", 0);
        clipboard.setPrimaryClip(ClipData.newPlainText("note", "kept on the pad"));
        Settings.Secure.putInt(app.getContentResolver(), "smart_connection_clipboard_sync", 1);
        Thread.sleep(250); // past the listener's 200 ms debounce
        clipboard.setPrimaryClip(ClipData.newPlainText("note", "from the pad"));
        Wait.until("the phone's clipboard filled", () -> !phoneClipboard.isEmpty());
        // Exactly one entry shows two things: the copy made while sync was off was not sent, and
        // the later copy went out as one message.
        assertEquals(List.of("from the pad"), phoneClipboard);
    }

    /**
     * No phoneSays("Init") here: the pad must start the exchange itself, after the scene
     * broadcast.
     */
    @Test
    public void padCopyGoesToThePhoneOnTheSceneNotice() throws Exception {
        Application app = connect();
        app.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("note", "from the pad"));
        // The explicit component delivers the broadcast straight to the pad's scene receiver.
        Intent scene = new Intent("com.oplus.metis.clipboard").setComponent(new ComponentName(app, MetisSceneReceiver.class));
        // The copy keeps the component and changes only the action. The pad must not treat this
        // action as the clipboard scene, so the initialized flag stays false.
        app.sendBroadcast(new Intent(scene).setAction("com.oplus.metis.MetisService.SceneNotify"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the old scene notice is ignored", ConnectPadState.clipBoardSceneInitialized);

        app.sendBroadcast(scene);
        // The pad answers the scene by publishing Init. The phone then replies Ready, and only
        // after that does the pad send its clip.
        Wait.until("the pad's Init to the phone", () -> PhoneStandIn.published().stream().anyMatch(m -> m.contains("\"value\":\"Init\"")));
        phoneSays("Ready");
        Wait.until("the phone's clipboard filled", () -> !phoneClipboard.isEmpty());
        assertEquals(List.of("from the pad"), phoneClipboard);
    }
}
