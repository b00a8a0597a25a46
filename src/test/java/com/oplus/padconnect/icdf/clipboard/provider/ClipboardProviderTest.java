/*
 * Covers the pad's clipboard provider in both directions. When the phone copies a file, the pad
 * puts a uri under its own clipboard authority on its clipboard. Opening that uri starts an
 * Init_File / Ready_File handshake over the data bus, and then the bytes are fetched from the
 * phone's ClipboardFileService. Other tests cover the cases where an open is refused, the
 * AuthorityProvider's per-package grant records, and the reverse path, where the phone reads a pad
 * media file through ClipboardFileServiceProvider.
 */
package com.oplus.padconnect.icdf.clipboard.provider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.Settings;

import com.google.gson.Gson;
import com.google.protobuf.ByteString;
import com.oplus.padconnect.Clipboard;
import com.oplus.padconnect.ClipboardFileServiceMethods;
import com.oplus.padconnect.ClipboardServiceMethods;
import com.oplus.padconnect.Wait;
import com.oplus.padconnect.icdf.MediaStoreStandIn;
import com.oplus.padconnect.icdf.Phone;
import com.oplus.padconnect.icdf.clipboard.ClipBoardServiceHelper;
import com.oplus.padconnect.icdf.clipboard.ClipBoardServiceProvider;
import com.oplus.padconnect.icdf.clipboard.ClipboardFileServiceProvider;
import com.oplus.padconnect.icdf.clipboard.data.ClipboardUriRawInfo;
import com.oplus.padconnect.icdf.clipboard.util.ClipBoardUtil;
import com.oplus.padconnect.linkmanager.bean.DataBusMessage;
import com.oplus.padconnect.scene.SceneDispatcher;
import com.oplus.padconnect.scene.manager.ICDFSceneManager;
import com.oplus.pantaconnect.sdk.PhoneStandIn;
import com.oplus.padconnect.service.SynergyService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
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

/** J24: a file the phone copied is fetched from the phone when an app on the pad pastes it. */
@RunWith(RobolectricTestRunner.class)
public class ClipboardProviderTest {
    /**
     * The phone serves these bytes for any uri asked. The offer declares their length as the
     * file's size.
     */
    private static final byte[] FILE = "a file on the phone".getBytes();
    private Phone phone;

    @After
    public void tearDown() {
        // Both scene events go through the singleton dispatcher, which outlives each test.
        SceneDispatcher.getInstance().dispatch(8, new Bundle(), null);
        SceneDispatcher.getInstance().dispatch(50, new Object(), null);
        if (phone != null) phone.stop();
        PhoneStandIn.unsubscribe("Oplus_HeySynergy_PadConnect_CastMaterial", 0);
    }

    /** The phone's ClipboardFileService: streams the content of the asked uri, then completes. */
    private static BindableService phoneFiles() {
        // Bidi handler: for the first uri asked, it sends one UriContent echoing that uri with
        // FILE as its buffer, then ends the response stream. Each call therefore serves one file.
        return () -> ServerServiceDefinition.builder("ClipboardFileService")
                .addMethod(ClipboardFileServiceMethods.getGetUriContentMethod(), ServerCalls.asyncBidiStreamingCall(
                        (StreamObserver<Clipboard.UriContent> out) -> new StreamObserver<Clipboard.Uri>() {
                            @Override public void onNext(Clipboard.Uri uri) {
                                out.onNext(Clipboard.UriContent.newBuilder().setUri(uri.getUri()).setBuffer(ByteString.copyFrom(FILE)).build());
                                out.onCompleted();
                            }
                            @Override public void onError(Throwable t) { }
                            @Override public void onCompleted() { }
                        }))
                .build();
    }

    @Test
    public void pastedPhoneFileIsFetched() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("local_config", 0).edit().putBoolean("cta_dialog_should_show", false).commit();
        // Wi-Fi is on, and the phone is also served under its WLAN agent with the same services.
        app.getSystemService(WifiManager.class).setWifiEnabled(true);
        File storage = app.getFilesDir();
        // The pad gets a mounted volume at its files dir. registerStats gives it 1000 total, free
        // and available blocks, leaving room for the 19-byte file. The refusal test shows that
        // without a volume the open returns null.
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(
                new StorageVolumeBuilder("internal", storage, "Internal", Process.myUserHandle(), "mounted").build());
        ShadowStatFs.registerStats(storage, 1000, 1000, 1000);
        phone = new Phone(phoneFiles()).also(Phone.WLAN);
        // the link is up: the pad's service runs and the phone listens on the pad's data-bus topic
        Robolectric.buildService(SynergyService.class).create();
        PhoneStandIn.subscribe("Oplus_HeySynergy_PadConnect_CastMaterial", 0);
        // The ICDF scene manager is registered with the dispatcher before scene event 10 is sent
        // through it.
        SceneDispatcher.getInstance().register(ICDFSceneManager.Companion.getInstance(app));
        SceneDispatcher.getInstance().dispatch(10, new Bundle(), null);

        // the phone copies a file: its clip with the file's uri and details
        String phoneUri = "content://phone.files/notes.txt";
        // The clip holding the phone's uri is serialised into the message data. The UriRawInfo
        // carries the uri, extension, mime type and size the pad keeps for the later open.
        ClipData clip = ClipData.newUri(app.getContentResolver(), "notes", Uri.parse(phoneUri));
        ManagedChannel channel = ServiceJobProvider.connect(Phone.AGENT, ClipBoardServiceProvider.class);
        CountDownLatch copied = new CountDownLatch(1);
        StreamObserver<Clipboard.ClipData> out = ClientCalls.asyncClientStreamingCall(
                channel.newCall(ClipboardServiceMethods.getCopyToClipMethod(), CallOptions.DEFAULT), new StreamObserver<Object>() {
                    @Override public void onNext(Object o) { }
                    // An error also releases the latch, so the test reaches the clipboard
                    // assertion below instead of waiting out the full timeout.
                    @Override public void onError(Throwable t) { copied.countDown(); }
                    @Override public void onCompleted() { copied.countDown(); }
                });
        out.onNext(Clipboard.ClipData.newBuilder().setFeature(1).setData(ByteString.copyFrom(ClipBoardUtil.clipDataToByteArray(clip)))
                .addUriRawInfo(Clipboard.UriRawInfo.newBuilder().setUri(phoneUri).setExtension("txt").setMimeType("text/plain").setSize(FILE.length))
                .build());
        out.onCompleted();
        assertTrue(copied.await(20, TimeUnit.SECONDS));
        Uri padUri = app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getUri();
        // The pad does not expose the phone's uri. It puts a uri under its own clipboard authority
        // on its clipboard.
        assertEquals("com.oplus.padconnect.clipboard", padUri.getAuthority());

        // an app pastes it: the pad asks the phone to start its file service, the phone answers ready
        CompletableFuture<ParcelFileDescriptor> pasted = CompletableFuture.supplyAsync(() -> {
            try {
                return app.getContentResolver().openFileDescriptor(padUri, "r");
            } catch (Exception e) {
                // Wrapped because the supplier cannot throw checked exceptions. pasted.get()
                // rethrows it inside an ExecutionException.
                throw new RuntimeException(e);
            }
        });
        Wait.until("the pad asks the phone to start its file service",
                () -> PhoneStandIn.published().stream().anyMatch(m -> m.contains("Init_File")));
        DataBusMessage ready = new DataBusMessage();
        ready.key = "IcdfStatus";
        ready.value = "Ready_File";
        PhoneStandIn.publish("Oplus_PadConnect", 0, new Gson().toJson(ready));
        Wait.until("the paste opens", pasted::isDone);
        try (FileInputStream in = new FileInputStream(pasted.get().getFileDescriptor())) {
            // The descriptor must hold exactly the bytes the phone streamed.
            assertArrayEquals(FILE, in.readAllBytes());
        }
    }

    @Test
    public void pasteIsRefusedWithoutTheSwitchAnOfferOrRoom() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSystemService(WifiManager.class).setWifiEnabled(true);
        Uri offered = Uri.parse("content://com.oplus.padconnect.clipboard/clip/clip_1.txt");
        // Registers the first uri as offered, with a declared size of 10 and mime type text/plain.
        // The second uri is never registered.
        ClipBoardServiceHelper.saveClipDataUri(app, offered, new ClipboardUriRawInfo("content://phone.files/a.txt", "txt", "text/plain", 10L, ""));
        Uri unknown = Uri.parse("content://com.oplus.padconnect.clipboard/clip/clip_2.txt");
        assertNull("not offered by the phone", app.getContentResolver().openFileDescriptor(unknown, "r"));
        assertNull("no room for it (the pad's storage has no volume)", app.getContentResolver().openFileDescriptor(offered, "r"));
        // Even when the open is refused for lack of room, getType still answers from the saved
        // offer.
        assertEquals("text/plain", app.getContentResolver().getType(offered));
        Settings.Secure.putInt(app.getContentResolver(), "smart_connection_clipboard_sync", 0);
        // Checked last: the offer exists by now, so turning the sync setting off alone must be
        // enough to refuse the open.
        assertNull("clipboard sync off", app.getContentResolver().openFileDescriptor(offered, "r"));
    }

    @Test
    public void authorityGrantsOnlyClipboardUrisAndTellsOnlyThisApp() {
        Application app = RuntimeEnvironment.getApplication();
        // Registers the provider under the authority uri used below. Its shadow lets the test
        // switch the calling package between calls.
        AuthorityProvider provider = Robolectric.setupContentProvider(AuthorityProvider.class, "com.oplus.padconnect.clipboard.authority");
        Uri authority = Uri.parse("content://com.oplus.padconnect.clipboard.authority/");
        Uri clip = Uri.parse("content://com.oplus.padconnect.clipboard/clip/clip_1.txt");
        Bundle grant = new Bundle();
        // Of the two uris, only the one under the clipboard authority may be granted. The media
        // uri must be dropped from "result".
        grant.putParcelableArrayList("grant_uri_list", new ArrayList<>(Arrays.asList(clip, Uri.parse("content://media/external/images/1"))));
        shadowOf(provider).setCallingPackage("com.example.notes");
        assertEquals(Arrays.asList(clip), app.getContentResolver().call(authority, "grantUriPermission", null, grant).getParcelableArrayList("result"));

        Bundle ask = new Bundle();
        ask.putString("package_name", "com.example.notes");
        // For another caller, getGrantedUri returns a Bundle with no keys at all.
        assertTrue("another app may not ask", app.getContentResolver().call(authority, "getGrantedUri", null, ask).isEmpty());
        shadowOf(provider).setCallingPackage(app.getPackageName());
        // Only this app may ask, and it asks on behalf of the package named in "package_name".
        assertEquals(Arrays.asList(clip), app.getContentResolver().call(authority, "getGrantedUri", null, ask).getParcelableArrayList("result"));

        Bundle revoke = new Bundle();
        revoke.putParcelableArrayList("revoke_uri_list", new ArrayList<>(Arrays.asList(clip)));
        // The revoke is made as the package that was granted the uri. It leaves that package with
        // an empty list.
        shadowOf(provider).setCallingPackage("com.example.notes");
        app.getContentResolver().call(authority, "revokeUriPermission", null, revoke);
        shadowOf(provider).setCallingPackage(app.getPackageName());
        assertTrue(app.getContentResolver().call(authority, "getGrantedUri", null, ask).getParcelableArrayList("result").isEmpty());
    }

    @Test
    public void phonePastesAPadFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("local_config", 0).edit().putBoolean("cta_dialog_should_show", false).commit();
        MediaStoreStandIn media = MediaStoreStandIn.install();
        ContentValues v = new ContentValues();
        v.put("relative_path", "Documents/");
        v.put("_display_name", "pad.txt");
        Uri padFile = app.getContentResolver().insert(Uri.parse("content://media/external/file"), v);
        byte[] data = "a file on the pad".getBytes();
        // The file is written directly, because insert creates only its parent directories.
        Files.write(media.file("pad.txt").toPath(), data);
        // Only the phone's default file service is served, as Phone.AGENT and Phone.WLAN. The
        // pad's ClipboardFileServiceProvider is the one under test.
        phone = new Phone().also(Phone.WLAN);
        Robolectric.buildService(SynergyService.class).create();
        SceneDispatcher.getInstance().register(ICDFSceneManager.Companion.getInstance(app));
        PhoneStandIn.subscribe("Oplus_HeySynergy_PadConnect_CastMaterial", 0);

        // the phone starts the pad's clipboard file service over the data bus and waits for it
        DataBusMessage init = new DataBusMessage();
        init.key = "IcdfStatus";
        init.value = "Init_File";
        // The phone starts the handshake here, the reverse of the paste test, and the pad must
        // answer Ready_File.
        PhoneStandIn.publish("Oplus_PadConnect", 0, new Gson().toJson(init));
        Wait.until("the pad's file service is ready", () -> PhoneStandIn.published().stream().anyMatch(m -> m.contains("Ready_File")));
        ManagedChannel channel = ServiceJobProvider.connect(Phone.WLAN, ClipboardFileServiceProvider.class);
        ByteArrayOutputStream got = new ByteArrayOutputStream();
        CountDownLatch done = new CountDownLatch(1);
        StreamObserver<Clipboard.Uri> ask = ClientCalls.asyncBidiStreamingCall(
                channel.newCall(ClipboardFileServiceMethods.getGetUriContentMethod(), CallOptions.DEFAULT), new StreamObserver<Clipboard.UriContent>() {
                    @Override public void onNext(Clipboard.UriContent c) { got.writeBytes(c.getBuffer().toByteArray()); }
                    @Override public void onError(Throwable t) { done.countDown(); }
                    @Override public void onCompleted() { done.countDown(); }
                });
        // The request stream is never half-closed. The latch depends on the pad completing its
        // response after sending the content.
        ask.onNext(Clipboard.Uri.newBuilder().setUri(padFile.toString()).build());
        assertTrue(done.await(20, TimeUnit.SECONDS));
        // The buffers received are concatenated in order and must equal the bytes written to the
        // media file.
        assertArrayEquals(data, got.toByteArray());
    }
}
