/*
 * Binds SynergyDeviceService in the same process and calls its ISynergySdkInterface in two ways:
 * directly through the local interface, and in devices() through a raw binder transaction, as a
 * client in another process would. Before each test the link reports phone-1 as CONNECTED, and the
 * test waits until the device list returns it. The tests cover the list and its detail card,
 * ctrlDevice's recover and connect commands, deleteDevice for known, unknown and null phones, and
 * the broadcast that forgets phones when a package's data is cleared. storedState reads
 * SynergyRepository through its callback to see what the database holds.
 */
package com.oplus.padconnect.devicecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.provider.Settings;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.Wait;
import com.oplus.padconnect.devicecenter.device.SynergyDeviceInfoInternal;
import com.oplus.padconnect.linkmanager.ConnectUtil;
import com.oplus.padconnect.ui.DeviceCardPanelActivity;
import com.oplus.pantaconnect.sdk.DeviceType;
import com.oplus.pantaconnect.sdk.PhoneStandIn;
import com.oplus.pantaconnect.sdk.connection.ConnectionType;
import com.oplus.pantaconnect.sdk.connectionservice.connection.AccountState;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DeviceState;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDevice;
import com.oplus.sdp.database.SynergyRepository;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.disconnect.DeviceConnectStatus;
import com.oplus.sdp.disconnect.DisconnectType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J30: the device centre's binder, as "My devices" calls it, over the phones the link records. */
@RunWith(RobolectricTestRunner.class)
public class SynergyDeviceServiceTest {
    private final ContentResolver resolver = PadConnectApplication.appContext.getContentResolver();
    private IBinder binder;
    private ISynergySdkInterface sdk;

    @Before
    public void bindAndConnectPhone() {
        Intent intent = new Intent(PadConnectApplication.appContext, SynergyDeviceService.class);
        // onBind is called directly on the created service, and queryLocalInterface returns its
        // in-process interface, so calls through sdk need no Parcel.
        binder = Robolectric.buildService(SynergyDeviceService.class, intent).create().get().onBind(intent);
        sdk = (ISynergySdkInterface) binder.queryLocalInterface(ISynergySdkInterface.DESCRIPTOR);
        PhoneStandIn.setModelResource("0000", "content://com.oplus.pantaconnect/model/0000");
        PhoneStandIn.setModelResource("2B1488", "content://com.oplus.pantaconnect/model/2B1488");
        // phone-1 connects with no connection info, and setup waits until the list is non-empty so
        // that every test starts with the phone listed.
        PhoneStandIn.connected(phone("phone-1", DeviceState.CONNECTED), null);
        Wait.until("the link lists the phone", () -> !devices().isEmpty());
    }

    private static DisplayDevice phone(String id, DeviceState state) {
        // Every phone made here has model 0000, address aa:bb and SAME_ACCOUNT, and only a
        // CONNECTED phone lists SPP_INSECURE; the list is copied into an ArrayList because List.of
        // is immutable.
        return new DisplayDevice(id, "Phone " + id, DeviceType.PHONE, "aa:bb", state, AccountState.SAME_ACCOUNT, true, 0,
                new ArrayList<>(state == DeviceState.CONNECTED ? List.of(ConnectionType.SPP_INSECURE) : List.of()), 0, "0000", null);
    }

    /** The state the database holds for the phone, or null: its answer comes on the database's thread. */
    public static Integer storedState(String id) {
        // The repository answers on another thread, so a future carries the answer back; a null or
        // empty list gives null, and no answer within 60 s makes join() throw.
        CompletableFuture<Integer> found = new CompletableFuture<>();
        SynergyRepository.getInstance().queryDeviceInfo(id, new IDeviceInfoCallback.Stub() {
            @Override public void onDeviceInfo(ArrayList<SynergyDeviceInfoInternal> devicesInfo) {
                found.complete(devicesInfo == null || devicesInfo.isEmpty() ? null : devicesInfo.get(0).deviceState);
            }
        });
        return found.orTimeout(60, TimeUnit.SECONDS).join();
    }

    private static boolean stored(String id) {
        return storedState(id) != null;
    }

    /** getDeviceList (transaction 1002), as a client in another process calls it. */
    private List<SynergyDeviceInfoInternal> devices() {
        // The callback may run on another thread, so the answers go into a CopyOnWriteArrayList
        // and the first list delivered is returned.
        List<List<SynergyDeviceInfoInternal>> result = new CopyOnWriteArrayList<>();
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The interface token goes first, as the AIDL stub checks it before reading the
            // callback binder.
            data.writeInterfaceToken(ISynergySdkInterface.DESCRIPTOR);
            data.writeStrongBinder(new IDeviceInfoCallback.Stub() {
                @Override public void onDeviceInfo(ArrayList<SynergyDeviceInfoInternal> devicesInfo) {
                    result.add(devicesInfo);
                }
            });
            binder.transact(1002, data, reply, 0);
            // readException rethrows any exception the service wrote into the reply, so a failing
            // call shows here instead of as an empty wait.
            reply.readException();
        } catch (android.os.RemoteException e) {
            throw new AssertionError(e);
        } finally {
            // Both parcels are recycled even when transact throws.
            data.recycle();
            reply.recycle();
        }
        Wait.until("the device list comes back", () -> !result.isEmpty());
        return result.get(0);
    }

    @Test
    public void listsTheConnectedPhoneAndOpensItsCard() throws Exception {
        // The list must return phone-1 with its display name and deviceType 8.
        SynergyDeviceInfoInternal info = devices().get(0);
        assertEquals("phone-1", info.deviceId);
        assertEquals("Phone phone-1", info.name);
        assertEquals(8, info.deviceType);
        // For the same phone, type 2 must open no activity, while type 8 opens
        // DeviceCardPanelActivity with the phone's deviceId.
        sdk.jumpToDetailPanel("phone-1", 2);
        assertNull("only a phone has a card", shadowOf(PadConnectApplication.getInstance()).getNextStartedActivity());
        sdk.jumpToDetailPanel("phone-1", 8);
        Intent card = shadowOf(PadConnectApplication.getInstance()).getNextStartedActivity();
        assertEquals(DeviceCardPanelActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("phone-1", card.getStringExtra("deviceId"));
    }

    @Test
    public void ctrlDeviceConnectsANearbyPhoneOrRecoversItsNetwork() throws Exception {
        // The first recover sets VCOMM_SHARE_NETWORK_SHORTCUT to 1, and the second flips
        // TRIGGER_RECOVER_PHONE_NET, so the expected value is 1 − trigger: a 0 before gives 1
        // after, and a 1 before gives 0.
        sdk.ctrlDevice("phone-1", 8, "recover", 1);
        assertEquals(1, Settings.Global.getInt(resolver, "VCOMM_SHARE_NETWORK_SHORTCUT", 0));
        int trigger = Settings.Global.getInt(resolver, "TRIGGER_RECOVER_PHONE_NET", 0);
        sdk.ctrlDevice("phone-1", 8, "recover", 1);
        assertEquals("with the shortcut on, recover flips the trigger", 1 - trigger,
                Settings.Global.getInt(resolver, "TRIGGER_RECOVER_PHONE_NET", 0));

        // phone-2 is only discovered; after a connect call with type 2 and another with type 8, it
        // must appear in ConnectUtil.connectStatusMap as DEVICE_WAIT_ALLOW_CONNECT, stored as an
        // ordinal, hence the cast to Object.
        PhoneStandIn.update(phone("phone-2", DeviceState.DISCOVERED));
        sdk.ctrlDevice("phone-2", 2, "connect", 1);
        sdk.ctrlDevice("phone-2", 8, "connect", 1);
        Wait.until("the pad asks to connect phone-2", () -> ConnectUtil.connectStatusMap.containsKey("phone-2"));
        assertEquals((Object) DeviceConnectStatus.DEVICE_WAIT_ALLOW_CONNECT.ordinal(), ConnectUtil.connectStatusMap.get("phone-2"));
    }

    @Test
    public void deleteDeviceDisconnectsAConnectedPhoneFirst() throws Exception {
        List<Integer> codes = new CopyOnWriteArrayList<>();
        IDeviceDeletedCallback callback = new IDeviceDeletedCallback.Stub() {
            @Override public void onDeviceDeleted(int code, String deviceId) {
                codes.add(code);
            }
        };
        // A null id is answered at once with code 1.
        sdk.deleteDevice(null, 8, callback);
        assertEquals(List.of(1), codes);
        // Deleting a connected phone first disconnects it with DISCONNECT_TYPE_DELETE_MYDEVICE and
        // keeps it stored while the link is up; the answer and the removal come only after the
        // phone reports DISCONNECTED.
        sdk.deleteDevice("phone-1", 8, callback);
        Wait.until("the pad disconnects the phone to delete it", () -> ConnectPadState.disconnectType == DisconnectType.DISCONNECT_TYPE_DELETE_MYDEVICE);
        assertTrue("kept while connected", stored("phone-1"));
        PhoneStandIn.update(phone("phone-1", DeviceState.DISCONNECTED)); // the link goes down
        // The pad stores the phone as unconnected (4) off the main thread, as a quick database does before the
        // main thread hands on the deletion; else that refresh may write the phone back after it is deleted.
        Wait.offMain("the phone is stored as unconnected", () -> Integer.valueOf(4).equals(storedState("phone-1")));
        // The second answer is 0, after the 1 for the null id, so codes must read [1, 0].
        Wait.until("the deletion is answered", () -> codes.size() == 2);
        assertEquals(List.of(1, 0), codes);
        Wait.until("the phone is forgotten", () -> !stored("phone-1"));
    }

    @Test
    public void deleteDeviceAnswersForAPhoneItDoesNotKnow() throws Exception {
        List<Integer> codes = new CopyOnWriteArrayList<>();
        // phone-9 was never linked or stored, and its deletion is still answered, with 1, as the
        // null id was.
        sdk.deleteDevice("phone-9", 8, new IDeviceDeletedCallback.Stub() {
            @Override public void onDeviceDeleted(int code, String deviceId) {
                codes.add(code);
            }
        });
        Wait.until("the deletion is answered", () -> !codes.isEmpty());
        assertEquals(List.of(1), codes);
    }

    /** The system's broadcast of a cleared package, to the manifest receiver that its filter resolves. */
    private static void packageDataCleared(String packageName) throws Exception {
        // The intent carries the package in a package: URI and is limited to this app. Exactly one
        // manifest receiver must resolve it, and that receiver is built by reflection and called
        // directly rather than sent a broadcast.
        Intent cleared = new Intent(Intent.ACTION_PACKAGE_DATA_CLEARED, Uri.parse("package:" + packageName))
                .setPackage(PadConnectApplication.appContext.getPackageName());
        List<ResolveInfo> receivers = PadConnectApplication.appContext.getPackageManager().queryBroadcastReceivers(cleared, 0);
        assertEquals(1, receivers.size());
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).getConstructor().newInstance())
                .onReceive(PadConnectApplication.appContext, cleared);
    }

    @Test
    public void clearedAccessoryDataForgetsThePhones() throws Exception {
        // Clearing another package's data must keep phone-1, and the main looper is idled so that
        // any work the receiver posted runs before the check; clearing the accessory package's
        // data must then remove the phone.
        packageDataCleared("com.example.other");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(stored("phone-1"));
        packageDataCleared("com.heytap.accessory");
        Wait.until("the phone is forgotten", () -> !stored("phone-1"));
    }
}
