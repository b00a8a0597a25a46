package com.oplus.padconnect.icdf.fileservice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.util.Base64;
import android.widget.TextView;

import com.google.gson.Gson;
import com.oplus.padconnect.Wait;
import com.oplus.padconnect.icdf.MediaStoreStandIn;
import com.oplus.padconnect.icdf.Phone;
import com.oplus.padconnect.linkmanager.bean.DataBusMessage;
import com.oplus.padconnect.protocol.filetransfer.MaterialFileInfo;
import com.oplus.padconnect.scene.SceneDispatcher;
import com.oplus.padconnect.scene.manager.ICDFSceneManager;
import com.oplus.padconnect.service.SynergyService;
import com.oplus.pantaconnect.sdk.PhoneStandIn;
import com.oplus.pantaconnect.sdk.connectionservice.lan.Lan;
import com.oplus.pantaconnect.sdk.connectionservice.lan.SocketState;
import com.oplus.sdp.dialog.PermissionAlert;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.notification.StringResources;
import com.oplus.sdp.panic.ClassTags;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/** J21: a photo the phone offers is announced on the pad, saved there on a tap, and opened. */
@RunWith(RobolectricTestRunner.class)
public class MaterialFlowTest {
    private Phone phone;

    @After
    public void tearDown() {
        SceneDispatcher.getInstance().dispatch(8, new Bundle(), null);
        if (phone != null) phone.stop();
        // offerAndTap sets these static fields, so they are reset here so the next test starts
        // from them.
        ConnectPadState.castStates = 0;
        ConnectPadState.deviceName = "";
        ConnectPadState.deviceId = "";
        PhoneStandIn.unsubscribe("Oplus_HeySynergy_PadConnect_CastMaterial", 0);
    }

    /** The phone's data-bus message as ONet hands it to the pad's static subscriber. */
    private static Intent dataBus(String key, String value) {
        // The message JSON goes under key_msg_payload in the bundle. For MaterialFlow its value is
        // itself a JSON string, so the offer is encoded twice.
        DataBusMessage m = new DataBusMessage();
        m.key = key;
        m.value = value;
        Bundle b = new Bundle();
        b.putString("key_topic_name", "Oplus_PadConnect");
        b.putString("key_msg_payload", new Gson().toJson(m));
        return new Intent("com.oplus.onet.DBS_STATIC_SUBSCRIBER").setPackage("com.oplus.padconnect")
                .putExtra("key_broadcast_event", "state_msg_received").putExtra("key_broadcast_bundle", b);
    }

    /**
     * The linked phone offers a photo of the given size (the pad has 4 MB free, the WLAN link is good), and the user
     * taps the offer's notification.
     */
    private ServiceController<SynergyService> offerAndTap(Application app, String name, int size) throws Exception {
        app.getSharedPreferences("local_config", 0).edit().putBoolean("cta_dialog_should_show", false).commit();
        // Grants the permissions the pad checks, so the flow does not stop at a permission prompt.
        shadowOf(app).grantPermissions(PermissionAlert.REQUIRED_PERMISSIONS);
        phone = new Phone();
        ConnectPadState.castStates = 1;
        ConnectPadState.deviceName = "phone";
        // The same id is reported to Lan below, so the link state it reports belongs to this
        // device.
        ConnectPadState.deviceId = "phone-id";
        // Bluetooth, Wi-Fi and the strengthen services are on, and the WLAN link to the phone is good
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON);
        app.getSystemService(WifiManager.class).setWifiEnabled(true);
        ClassTags.enableMetis(app);
        Lan.report("phone-id", SocketState.SOCKET_QOS_AVAILABLE, 90);
        // the pad's internal storage, mounted with 1000 free blocks of 4 KB
        File storage = app.getFilesDir();
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(
                new StorageVolumeBuilder("internal", storage, "Internal", Process.myUserHandle(), "mounted").build());
        // With 4 KB blocks, 1000 free blocks give about 4,096,000 bytes. Photos of 10,000 and
        // 500,000 bytes fit, and the 50,000,000-byte offer does not.
        ShadowStatFs.registerStats(storage, 1000, 1000, 1000);
        SceneDispatcher.getInstance().register(ICDFSceneManager.Companion.getInstance(app));
        SceneDispatcher.getInstance().dispatch(12, new Bundle(), null);
        PhoneStandIn.subscribe("Oplus_HeySynergy_PadConnect_CastMaterial", 0); // the phone listens on the pad's topic

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8x8 PNG serves as the thumbnail. NO_WRAP keeps line breaks out of the Base64 text
        // inside the JSON.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Map<String, Object> offer = new HashMap<>();
        offer.put("type", 0);
        offer.put("filename", name);
        offer.put("filesize", size);
        // The phone's file service serves the bytes kept under this uri, and phoneSendsAndPadSaves
        // puts them there.
        offer.put("fileuri", "content://media/external/images/7");
        offer.put("thumbnail", Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP));
        app.sendBroadcast(dataBus("MaterialFlow", new Gson().toJson(offer)));
        shadowOf(Looper.getMainLooper()).idle();
        // Posted under id 10003 without a tag.
        Notification offerNote = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(10003);
        assertNotNull("the offer is announced", offerNote);
        Intent save = shadowOf(offerNote.contentIntent).getSavedIntent();
        // Starting the service with the notification's saved intent stands in for the tap. Start
        // id 1 is the first start of this controller.
        ServiceController<SynergyService> service = Robolectric.buildService(SynergyService.class, save).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    /** The phone sends the offered photo once the pad's WLAN link is up; waits until the pad has saved it. */
    private void phoneSendsAndPadSaves(byte[] photo, MediaStoreStandIn media, String name) throws Exception {
        ByteArrayOutputStream offered = new ByteArrayOutputStream();
        offered.write(photo);
        // Stored before the pad can ask. Otherwise the phone's readFile would find nothing and
        // send an empty stream.
        phone.files.put("content://media/external/images/7", offered);
        Wait.until("the pad tells the phone its WLAN link is up", () -> PhoneStandIn.published().stream()
                .anyMatch(m -> m.contains("\"WlanStatus\",\"value\":\"Connected\"")));
        DataBusMessage init = new DataBusMessage();
        init.key = "MaterialFlow_InitIcdf";
        init.value = "1";
        PhoneStandIn.publish("Oplus_PadConnect", 0, new Gson().toJson(init));
        Wait.ticking("the photo is saved", () -> media.file(name) != null && media.file(name).length() >= photo.length);
    }

    @Test
    public void offeredPhotoIsSavedAndOpened() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MediaStoreStandIn media = MediaStoreStandIn.install();
        byte[] photo = new byte[10000];
        // The byte pattern i mod 256 makes a lost, repeated or reordered chunk show up in the
        // array comparison.
        for (int i = 0; i < photo.length; i++) photo[i] = (byte) i;
        // the user taps the offer: SynergyService saves the photo, the phone then starts the transfer
        ServiceController<SynergyService> service = offerAndTap(app, "IMG_0007.jpg", photo.length);
        phoneSendsAndPadSaves(photo, media, "IMG_0007.jpg");
        File saved = media.file("IMG_0007.jpg");
        assertTrue(saved.getPath().endsWith("Download/Multi-Screen Connect/IMG_0007.jpg"));
        assertArrayEquals(photo, Files.readAllBytes(saved.toPath()));

        // the saved notification opens the photo
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // The saved notification has tag "NotificationManager" and id 124, the same key the cancel
        // test checks.
        Wait.ticking("the saved notification", () -> shadowOf(nm).getNotification("NotificationManager", 124) != null);
        Notification savedNote = shadowOf(nm).getNotification("NotificationManager", 124);
        // Reuses the same service instance with its next start id, as a second tap would.
        service.withIntent(shadowOf(savedNote.contentIntent).getSavedIntent()).startCommand(0, 2);
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The mime type must be image/jpeg for this .jpg name, and the data uri must resolve back
        // to the saved file.
        assertEquals("image/jpeg", view.getType());
        assertEquals(saved.getPath(), FileServiceUtils.getRealPathFromURI(app, view.getData()));
    }

    @Test
    public void photoSentInShortChunksIsSavedWhole() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MediaStoreStandIn media = MediaStoreStandIn.install();
        byte[] photo = new byte[500_000];
        for (int i = 0; i < photo.length; i++) photo[i] = (byte) i;
        offerAndTap(app, "IMG_0009.jpg", photo.length);
        // Set after the offer but before the bytes are stored. readFile then sends five chunks of
        // 100,000 bytes instead of 409,600 + 90,400, and the pad must append all five in order.
        phone.chunkSize = 100_000; // the phone's source reads 100 KB at a time
        phoneSendsAndPadSaves(photo, media, "IMG_0009.jpg");
        assertArrayEquals(photo, Files.readAllBytes(media.file("IMG_0009.jpg").toPath()));
    }

    @Test
    public void offerLargerThanTheFreeSpaceTellsOfIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // 50,000,000 bytes exceed the roughly 4 MB free, so the tap must end in the no-space
        // dialog instead of a transfer.
        offerAndTap(app, "IMG_0008.jpg", 50_000_000);
        Wait.until("the no-space dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The dialog's title view comes from the appcompat alert layout.
        TextView title = ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals(app.getString(StringResources.send_no_space_pad), title.getText().toString());
    }

    @Test
    public void cancelWithAnErrorTellsOfTheFailure() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        Intent cancel = new Intent(app, SynergyService.class).setAction("com.oplus.padconnect.action.materialflow.cancel");
        // putExtra changes cancel itself, so cancel carries Error 3 from here on, including at the
        // third start.
        ServiceController<SynergyService> service = Robolectric.buildService(SynergyService.class, cancel.putExtra("Error", 3)).create();
        service.startCommand(0, 1);
        // Error 3 with no offer recorded posts nothing.
        assertEquals("nothing was offered, nothing failed", 0, shadowOf(nm).size());

        MaterialFileInfo offered = new MaterialFileInfo();
        offered.fileName = "VID_0001.mp4";
        // Records an offer in the manager singleton, which the next two starts see.
        MaterialFlowManager.getInstance().setFileInfo(offered);
        // The copy carries Error 0. With an offer recorded it still posts nothing, unlike Error 3
        // below.
        service.withIntent(new Intent(cancel).putExtra("Error", 0)).startCommand(0, 2);
        assertEquals("the user cancelled", 0, shadowOf(nm).size());
        // Error 3 with an offer recorded posts exactly one notification, under the same tag and id
        // as the saved-photo notification.
        service.withIntent(cancel).startCommand(0, 3);
        assertEquals(1, shadowOf(nm).size());
        assertNotNull(shadowOf(nm).getNotification("NotificationManager", 124));
    }
}
