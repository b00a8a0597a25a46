/*
 * Shares a file to ShareFileActivity and checks that it reaches a Phone test peer. linkWithFile
 * writes the file into MediaStoreStandIn, starts Phone, sets a cast, registers the ICDF scene
 * manager and dispatches scene 12, after which the file consumer must be connected. shareToPhone
 * runs ShareFileActivity, takes the intent it starts for SendFileToPhoneActivity and runs that
 * activity too. The tests then poll phone.files or phone.writesCompleted under
 * "/sdcard/Download/". With no link, sharing is refused with a toast and no activity is started.
 */
package com.oplus.padconnect.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.Wait;
import com.oplus.padconnect.icdf.MediaStoreStandIn;
import com.oplus.padconnect.icdf.Phone;
import com.oplus.padconnect.scene.SceneDispatcher;
import com.oplus.padconnect.scene.manager.ICDFSceneManager;
import com.oplus.sdp.dialog2.ConnectPadState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

/** J19: a file shared to the pad's share target goes to the phone. */
@RunWith(RobolectricTestRunner.class)
public class ShareFileActivityTest {
    /**
     * Set by linkWithFile; it stays null in the refused test.
     */
    private Phone phone;

    @After
    public void tearDown() {
        // Dispatch 8 runs in every teardown, even with no link, while stop() runs only when a
        // Phone was created; castStates is static and is reset here.
        SceneDispatcher.getInstance().dispatch(8, new Bundle(), null);
        if (phone != null) phone.stop();
        ConnectPadState.castStates = 0;
    }

    private static Intent share(Uri uri) {
        // The shared intent carries the file's uri as EXTRA_STREAM with type text/plain.
        return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_STREAM, uri);
    }

    /** Puts a file in the pad's media store and links the phone, the pad's file consumer connected to it. */
    private Uri linkWithFile(String name, byte[] data) throws Exception {
        MediaStoreStandIn media = MediaStoreStandIn.install();
        ContentValues v = new ContentValues();
        v.put("relative_path", "Documents/");
        v.put("_display_name", name);
        v.put("mime_type", "text/plain");
        // The insert returns the file's uri, and the bytes are then written straight to
        // media.file(name).
        Uri uri = PadConnectApplication.appContext.getContentResolver().insert(Uri.parse("content://media/external/file"), v);
        Files.write(media.file(name).toPath(), data);
        phone = new Phone();
        // castStates is set to 1 before the scene dispatch.
        ConnectPadState.castStates = 1;
        SceneDispatcher.getInstance().register(ICDFSceneManager.Companion.getInstance(PadConnectApplication.appContext));
        // The assertion after this call requires the dispatch to have left the file consumer
        // connected.
        SceneDispatcher.getInstance().dispatch(12, new Bundle(), null);
        assertTrue("the file consumer is connected to the phone", ConnectPadState.fileConsumerConnected);
        return uri;
    }

    /** Shares the file to the pad's share target, which hands it on to SendFileToPhoneActivity. */
    private static void shareToPhone(Uri uri) {
        Robolectric.buildActivity(ShareFileActivity.class, share(uri)).setup();
        // Takes the activity that ShareFileActivity started.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SendFileToPhoneActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("shareToPhone", false));
        // Runs the second activity from the captured intent, so it gets the shareToPhone extra and
        // the stream.
        Robolectric.buildActivity(SendFileToPhoneActivity.class, next).setup();
    }

    @Test
    public void sharedFileReachesThePhone() throws Exception {
        byte[] data = "the plan".getBytes();
        Uri uri = linkWithFile("plan.txt", data);
        shareToPhone(uri);
        // Waiting until the size reaches the data length means all bytes have arrived before the
        // content is compared.
        Wait.ticking("the file reaches the phone", () -> phone.files.containsKey("/sdcard/Download/plan.txt")
                && phone.files.get("/sdcard/Download/plan.txt").size() >= data.length);
        assertArrayEquals(data, phone.files.get("/sdcard/Download/plan.txt").toByteArray());
    }

    @Test
    public void fileThatFailsToReadIsNotTakenAsSent() throws Exception {
        Uri uri = linkWithFile("plan.txt", "the plan".getBytes());
        // the pad's storage gives the first bytes, then fails
        shadowOf(PadConnectApplication.appContext.getContentResolver()).registerInputStream(uri, new InputStream() {
            private boolean given;

            // Single-byte reads always fail.
            @Override public int read() throws IOException {
                throw new IOException("read error");
            }

            // The first bulk read returns the one byte 't', and every later read throws.
            @Override public int read(byte[] b, int off, int len) throws IOException {
                if (given) throw new IOException("read error");
                given = true;
                b[off] = 't';
                return 1;
            }
        });
        shareToPhone(uri);
        // Waits for the phone's write-end record for the path; the value false means the write did
        // not complete.
        Wait.ticking("the phone sees the write end", () -> phone.writesCompleted.containsKey("/sdcard/Download/plan.txt"));
        assertFalse("a part is no whole file", phone.writesCompleted.get("/sdcard/Download/plan.txt"));
    }

    @Test
    public void refusedWhenNoPhoneIsConnected() {
        // With no link and no cast, sharing starts nothing and the latest toast has some text.
        Robolectric.buildActivity(ShareFileActivity.class, share(Uri.fromFile(new File("/sdcard/a.txt")))).setup();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
    }
}
