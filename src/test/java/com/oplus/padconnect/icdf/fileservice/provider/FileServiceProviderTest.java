/*
 * Drives a whole file transfer from a simulated phone into the pad and checks each visible
 * outcome. The test registers the scene manager and opens a gRPC channel to FileServiceProvider
 * through ServiceJobProvider. It accepts the share dialog, streams a single FileChunk, and waits
 * for the server to close the call. It then reads the saved bytes back through MediaStoreStandIn,
 * checks the last FileStatus reply, and waits for the notification posted off the main thread.
 * Finally it replays that notification's tap through SynergyService, and tearDown resets the
 * shared static state afterwards.
 */
package com.oplus.padconnect.icdf.fileservice.provider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.google.protobuf.ByteString;
import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.Wait;
import com.oplus.padconnect.icdf.MediaStoreStandIn;
import com.oplus.padconnect.icdf.Phone;
import com.oplus.padconnect.icdf.fileservice.FileServiceUtils;
import com.oplus.padconnect.scene.SceneDispatcher;
import com.oplus.padconnect.scene.manager.ICDFSceneManager;
import com.oplus.padconnect.service.SynergyService;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.notification.CommonUtils;
import com.oplus.sdp.notification.DataChunkBuilder;
import com.oplus.sdp.notification.FileChunk;
import com.oplus.sdp.notification.FileStatus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.grpc.CallOptions;
import io.grpc.ManagedChannel;
import io.grpc.oaf.ServiceJobProvider;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.StreamObserver;

/** J20: the phone writes a file into the pad through the FileService that FileServiceProvider serves. */
@RunWith(RobolectricTestRunner.class)
public class FileServiceProviderTest {
    /**
     * Kept as a field so tearDown can stop it once the test has ended.
     */
    private Phone phone;

    @After
    public void tearDown() {
        // Scene event 8 is dispatched to the singleton dispatcher before the phone is stopped, so
        // the dispatcher holds nothing from this test.
        SceneDispatcher.getInstance().dispatch(8, new Bundle(), null);
        phone.stop();
        // castStates is static; left at 1, later tests in the same JVM would start as if the
        // screen were cast.
        ConnectPadState.castStates = 0;
    }

    @Test
    public void phoneWritesAFileIntoDownloads() throws Exception {
        Context app = PadConnectApplication.appContext;
        MediaStoreStandIn media = MediaStoreStandIn.install();
        phone = new Phone();
        // Set before registering and dispatching, so the state is already in place when the scene
        // manager handles event 12.
        ConnectPadState.castStates = 1;
        SceneDispatcher.getInstance().register(ICDFSceneManager.Companion.getInstance(app));
        SceneDispatcher.getInstance().dispatch(12, new Bundle(), null);
        ManagedChannel channel = ServiceJobProvider.connect(Phone.AGENT, FileServiceProvider.class);
        // A null channel fails here with a message rather than later with a NullPointerException.
        assertNotNull("the file service serves the phone", channel);

        // the phone announces one file and the user accepts it
        FileServiceUtils.showShareConfirmDialog(app, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the click posted, so the acceptance is in effect
        // before any chunk is sent.
        shadowOf(Looper.getMainLooper()).idle();

        byte[] data = "hello from the phone".getBytes();
        // Copy-on-write because onNext runs on a gRPC thread while the test thread later reads the
        // list.
        List<FileStatus> replies = new CopyOnWriteArrayList<>();
        // Counted down by either onCompleted or onError, so a failed call also releases the wait;
        // the status assertions tell the two apart.
        CountDownLatch done = new CountDownLatch(1);
        StreamObserver<FileChunk> out = ClientCalls.asyncBidiStreamingCall(
                channel.newCall(CommonUtils.getWriteFileMethod(), CallOptions.DEFAULT), new StreamObserver<FileStatus>() {
                    @Override public void onNext(FileStatus s) { replies.add(s); }
                    @Override public void onError(Throwable t) { done.countDown(); }
                    @Override public void onCompleted() { done.countDown(); }
                });
        // One chunk carries the whole file: the name in info, the total byte count in length (20
        // for "hello from the phone") and the bytes in buffer.
        DataChunkBuilder chunk = FileChunk.newBuilder();
        chunk.setInfo("note.txt");
        chunk.setLength(data.length);
        chunk.setBuffer(ByteString.copyFrom(data));
        out.onNext(chunk.build());
        // Half-closes the request stream so no more chunks follow; the await below relies on the
        // server ending the call after that.
        out.onCompleted();
        // A false result after twenty seconds means the server never ended the call.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();

        File file = media.file("note.txt");
        assertTrue(file.getPath().endsWith("Download/Multi-Screen Connect/note.txt"));
        assertArrayEquals(data, Files.readAllBytes(file.toPath()));
        // Only the last reply is checked: status 0 and a length equal to the 20 bytes sent.
        FileStatus last = replies.get(replies.size() - 1);
        assertEquals(0, last.getStatus());
        assertEquals(data.length, last.getLength());
        // the server thread posts it after it has answered the last chunk
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // Polled because the notification comes from the server thread, not the test thread.
        Wait.until("the files-saved notification", () -> !shadowOf(nm).getAllNotifications().isEmpty());
        assertEquals("the files-saved notification", 1, shadowOf(nm).getAllNotifications().size());

        // tapping it opens the folder in the file manager
        Intent tap = shadowOf(shadowOf(nm).getNotification("NotificationManager", 124).contentIntent).getSavedIntent();
        Robolectric.buildService(SynergyService.class, tap).create().startCommand(0, 1);
        // The next started activity is the one SynergyService launched for the tap; its CurrentDir
        // extra names the folder the file was saved in.
        Intent browse = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("oplus.intent.action.filemanager.BROWSER_FILE", browse.getAction());
        assertEquals("/storage/emulated/0/Download/Multi-Screen Connect/", browse.getStringExtra("CurrentDir"));
    }
}
