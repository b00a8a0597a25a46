/*
 * Checks that notifications fetched from a phone over gRPC are posted on the pad, and that tapping
 * one sends its key back to the phone. phoneNotifications builds three methods: a server-streaming
 * add that yields one entry, an empty delete stream, and a unary click that records keys in
 * clicked. The message and method helpers assemble the protobuf messages and method descriptors
 * that service needs. connect starts the Phone with that service, sets the cast state, dispatches
 * a scene event and waits until the pad's statistics count shows the list was handled. One test
 * then inspects the posted notification and replays its tap, the other checks nothing is posted
 * with the sync setting at 0.
 */
package com.oplus.padconnect.icdf.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;
import android.provider.Settings;

import com.google.protobuf.BoolValue;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.Empty;
import com.google.protobuf.Message;
import com.google.protobuf.StringValue;
import com.oplus.padconnect.Wait;
import com.oplus.padconnect.data.FloatConfig;
import com.oplus.padconnect.icdf.Phone;
import com.oplus.padconnect.scene.SceneDispatcher;
import com.oplus.padconnect.scene.manager.ICDFSceneManager;
import com.oplus.padconnect.service.SynergyService;
import com.oplus.padconnect.statistic.EventTrackTimerWorkerTest;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.floatwindow.FloatWindowManager;
import com.oplus.sdp.floatwindow.FloatingWindowHelper;
import com.oplus.sdp.notification.NotificationEntry;
import com.oplus.sdp.notification.NotificationProto;
import com.oplus.sdp.statistic.PadStatistics;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.grpc.BindableService;
import io.grpc.MethodDescriptor;
import io.grpc.ServerServiceDefinition;
import io.grpc.protobuf.ProtoUtils;
import io.grpc.stub.ServerCalls;

/** J25: a phone notification is posted on the pad, and tapping it opens it on the phone. */
@RunWith(RobolectricTestRunner.class)
public class NotificationConsumerTest {
    /**
     * Written by the click handler on a gRPC thread and read by the test thread, hence the
     * copy-on-write list.
     */
    private final List<String> clicked = new CopyOnWriteArrayList<>();
    /**
     * Null until connect runs, which is why tearDown checks it before stopping.
     */
    private Phone phone;

    @After
    public void tearDown() {
        // Resets the singletons and statics in turn: the scene, the float window helpers the first
        // test registers, and the cast flag.
        SceneDispatcher.getInstance().dispatch(8, new Bundle(), null);
        FloatWindowManager.helpers.clear();
        ConnectPadState.castStates = 0;
        if (phone != null) phone.stop();
    }

    private static <Q extends Message, A extends Message> MethodDescriptor<Q, A> method(MethodDescriptor.MethodType type, String name, Q request, A answer) {
        // Full names come out as, for example, IcdfNotificationManager/icdfClickNotification; the
        // request and answer prototypes only supply the marshallers and fix the generic types.
        return MethodDescriptor.<Q, A>newBuilder().setType(type)
                .setFullMethodName(MethodDescriptor.generateFullMethodName("IcdfNotificationManager", name))
                .setRequestMarshaller(ProtoUtils.marshaller(request))
                .setResponseMarshaller(ProtoUtils.marshaller(answer)).build();
    }

    /** A message of the pad's notification schema from its fields, as the phone sends it. */
    private static DynamicMessage message(Descriptors.Descriptor type, Object... fields) {
        // Fields come in name/value pairs: each even index holds a field name and the next index
        // its value, so ("label", StringValue.of("Chat")) sets one field; callers pass an even
        // number of arguments.
        DynamicMessage.Builder b = DynamicMessage.newBuilder(type);
        for (int i = 0; i < fields.length; i += 2) b.setField(type.findFieldByName((String) fields[i]), fields[i + 1]);
        return b.build();
    }

    /** The phone's notification service: one pinned chat message, no deletions, and the clicks it gets. */
    private BindableService phoneNotifications() throws Exception {
        // The entry is built as a DynamicMessage of the notification schema, then serialized and
        // parsed into NotificationEntry, so its bytes follow that schema; its key is the one the
        // click handler is expected to receive.
        NotificationEntry entry = NotificationEntry.getDefaultInstance().getParserForType().parseFrom(message(NotificationProto.notificationDescriptor,
                "pkgName", StringValue.of("com.example.chat"), "pinned", BoolValue.of(true), "key", StringValue.of("0|com.example.chat|7"),
                "headerView", message(NotificationProto.notificationInfoDescriptor, "label", StringValue.of("Chat")),
                "contractedChild", message(NotificationProto.contractedInfoDescriptor,
                        "contractedTitle", StringValue.of("Ann"), "contractedContent", StringValue.of("See you at six"))).toByteArray());
        // A lambda serves as the BindableService because that interface has the single method
        // bindService.
        return () -> ServerServiceDefinition.builder("IcdfNotificationManager")
                .addMethod(method(MethodDescriptor.MethodType.SERVER_STREAMING, "icdfAddNotification", Empty.getDefaultInstance(), entry),
                        ServerCalls.asyncServerStreamingCall((request, out) -> {
                            // Yields exactly one notification and then closes, so the pad gets a
                            // list of one.
                            out.onNext(entry);
                            out.onCompleted();
                        }))
                .addMethod(method(MethodDescriptor.MethodType.SERVER_STREAMING, "icdfDeleteNotification", Empty.getDefaultInstance(), StringValue.getDefaultInstance()),
                        ServerCalls.asyncServerStreamingCall((request, out) -> out.onCompleted()))
                .addMethod(method(MethodDescriptor.MethodType.UNARY, "icdfClickNotification", StringValue.getDefaultInstance(), Empty.getDefaultInstance()),
                        ServerCalls.asyncUnaryCall((StringValue key, io.grpc.stub.StreamObserver<Empty> out) -> {
                            // Records the tapped key and answers with Empty so the pad's unary
                            // call completes.
                            clicked.add(key.getValue());
                            out.onNext(Empty.getDefaultInstance());
                            out.onCompleted();
                        }))
                .build();
    }

    /** The link comes up while the phone's screen is cast: the pad fetches the phone's notifications. */
    private NotificationManager connect(Application app) throws Exception {
        // else the upload's clear may wipe the count the test waits for
        EventTrackTimerWorkerTest.startUploadDone();
        // The phone serves the notification service built above.
        phone = new Phone(phoneNotifications()).also(Phone.SYSTEM_UI);
        ConnectPadState.castStates = 1;
        SceneDispatcher.getInstance().register(ICDFSceneManager.Companion.getInstance(app));
        // Dispatched only after castStates is 1 and the scene manager is registered; the wait
        // below ends only once the pad has handled the phone's list.
        SceneDispatcher.getInstance().dispatch(7, new Bundle(), null);
        // the pad counts each list of the phone's notifications it handled, shown or not
        Wait.until("the pad takes the phone's notifications", () -> PadStatistics.getSp(app, "CHR_PAD_NOTIFICATION_STATUS_BAR_COUNT", 0) > 0);
        return app.getSystemService(NotificationManager.class);
    }

    @Test
    public void phoneNotificationIsPostedAndOpensOnThePhone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = connect(app);
        // The single entry is expected under id 101; its extras carry the contracted title and
        // content.
        Notification posted = shadowOf(nm).getNotification(101);
        assertNotNull("the phone's notification is on the pad", posted);
        assertEquals("Ann", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("See you at six", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // the mirror window of the phone shows; the user taps the notification
        FloatConfig config = new FloatConfig();
        // A helper shown as set here is registered under float_window_normal before the tap;
        // tearDown clears the map so it does not outlast this test.
        config.setShow(true);
        FloatWindowManager.helpers.put("float_window_normal", new FloatingWindowHelper(app, config));
        // Replays the tap by starting SynergyService with the content intent's saved intent.
        Robolectric.buildService(SynergyService.class, shadowOf(posted.contentIntent).getSavedIntent()).create().startCommand(0, 1);
        // The key arrives on a gRPC thread, so the test waits for it instead of checking at once.
        Wait.ticking("the phone hears of the tap", () -> !clicked.isEmpty());
        // Exactly one click, carrying the key the entry was built with.
        assertEquals(List.of("0|com.example.chat|7"), clicked);
        // After the tap, id 101 no longer holds a notification.
        assertNull("the tapped notification is gone", shadowOf(nm).getNotification(101));
    }

    @Test
    public void nothingIsPostedWithNotificationSyncOff() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Written before connect; connect still returns because the pad bumps the statistics count
        // for a handled list whether or not it shows anything.
        Settings.Secure.putInt(app.getContentResolver(), "smart_connection_notification_sync_pad", 0);
        // size() counts the notifications posted, so 0 means the entry was not shown.
        assertEquals(0, shadowOf(connect(app)).size());
    }
}
