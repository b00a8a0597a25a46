package com.oplus.padconnect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import androidx.room.MultiInstanceInvalidationService;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start of the app under Robolectric, which plays the host: the application is created first, then one
 * component runs as the command line names it (tools/launch.sh), and what comes back is printed.
 *   activity CLASS | service CLASS [--bind] | broadcast ACTION | query URI | call URI METHOD [ARG]
 *   | tile CLASS (the quick-settings panel shows the tile and it is clicked)
 *   with [--action A] [--data URI] [--extra key=value] [--pref file:key=value] [--grant] ([i:|l:|b:|x:] before a value
 *   types it, x: hex bytes; a key outer/inner puts it in a nested bundle). [--bindable CLASS] creates an app service for
 *   the app's own binds; [--model-resource MODEL=URI] gives the link service a phone model's icon.
 *   [--phone NAME]: a same-account phone near and linked over Bluetooth (PhoneStandIn), the pad's radios on.
 *   [--feature NAME] declares a system feature of the device.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h1280dp-xhdpi")
public class Launch {
    @Test
    public void launch() throws Exception {
        List<String> args = new ArrayList<>(Arrays.asList(System.getProperty("launch.args", "").split("\u0001")));
        args.removeIf(String::isEmpty);
        if (args.isEmpty()) {
            System.out.println("usage: tools/launch.sh activity|service|broadcast|query|call ...");
            return;
        }
        Application app = RuntimeEnvironment.getApplication();
        String mode = args.remove(0);
        List<String> positional = new ArrayList<>();
        Intent intent = new Intent();
        Bundle extras = new Bundle();
        boolean bind = false;
        com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDevice phone = null;
        for (int i = 0; i < args.size(); i++) {
            String a = args.get(i);
            if (a.equals("--action")) {
                intent.setAction(args.get(++i));
            } else if (a.equals("--data")) {
                intent.setData(Uri.parse(args.get(++i)));
            } else if (a.equals("--extra")) {
                String[] kv = args.get(++i).split("=", 2);
                put(extras, kv[0], kv[1]);
            } else if (a.equals("--pref")) {
                String[] fkv = args.get(++i).split("[:=]", 3);
                app.getSharedPreferences(fkv[0], Context.MODE_PRIVATE).edit()
                        .putBoolean(fkv[1], Boolean.parseBoolean(fkv[2])).commit();
            } else if (a.equals("--grant")) { // the user granted the runtime permissions the app asks for
                shadowOf(app).grantPermissions(com.oplus.sdp.dialog.PermissionAlert.REQUIRED_PERMISSIONS);
            } else if (a.equals("--feature")) { // a system feature the device declares
                shadowOf(app.getPackageManager()).setSystemFeature(args.get(++i), true);
            } else if (a.equals("--model-resource")) { // the link service knows the icon of a phone model
                String[] mv = args.get(++i).split("=", 2);
                com.oplus.pantaconnect.sdk.PhoneStandIn.setModelResource(mv[0], mv[1]);
            } else if (a.equals("--bindable")) { // an app service the host creates for whoever binds it
                Intent si = new Intent().setComponent(component(app, args.get(++i)));
                @SuppressWarnings("unchecked")
                Service bound = Robolectric.buildService((Class<? extends Service>) Class.forName(si.getComponent().getClassName()), si).create().get();
                shadowOf(app).setComponentNameAndServiceForBindService(si.getComponent(), bound.onBind(si));
            } else if (a.equals("--bind")) {
                bind = true;
            } else if (a.equals("--phone")) { // a same-account phone near and linked over Bluetooth, radios and link services on
                phone = phone(app, args.get(++i));
            } else {
                positional.add(a);
            }
        }
        intent.putExtras(extras);
        switch (mode) {
            case "activity": {
                intent.setComponent(component(app, positional.get(0)));
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                Activity a = Robolectric.buildActivity(cls, intent).setup().visible().get();
                shadowOf(Looper.getMainLooper()).idle();
                File outDir = new File(System.getProperty("launch.outDir", "target") + "/launch");
                File png = new File(outDir, cls.getSimpleName() + ".png");
                int colours = Screenshots.writePng(a.getWindow().getDecorView(), png);
                String tree = Screenshots.dump(a.getWindow().getDecorView());
                Files.write(new File(outDir, cls.getSimpleName() + ".txt").toPath(), tree.getBytes(StandardCharsets.UTF_8));
                System.out.println("== activity " + cls.getName() + " title=" + a.getTitle() + " finishing=" + a.isFinishing());
                System.out.print(tree);
                System.out.println("== screenshot " + png.getAbsolutePath() + " (" + colours + " colours)");
                android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog(); // a panel or alert in its own window
                if (dialog != null && dialog.isShowing()) {
                    File dpng = new File(outDir, cls.getSimpleName() + "-dialog.png");
                    int dcolours = Screenshots.writePng(dialog.getWindow().getDecorView(), dpng);
                    System.out.print("== dialog " + dialog.getClass().getName() + "\n" + Screenshots.dump(dialog.getWindow().getDecorView()));
                    System.out.println("== screenshot " + dpng.getAbsolutePath() + " (" + dcolours + " colours)");
                }
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next != null) System.out.println("== started activity " + next);
                break;
            }
            case "service": {
                intent.setComponent(component(app, positional.get(0)));
                // The host creates the service; a bind of its component (by the launcher or the app) gets its binder.
                @SuppressWarnings("unchecked")
                ServiceController<? extends Service> sc = Robolectric.buildService(
                        (Class<? extends Service>) Class.forName(intent.getComponent().getClassName()), intent).create();
                IBinder binder = sc.get().onBind(intent);
                shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(), binder);
                if (sc.get() instanceof android.service.trust.TrustAgentService) TrustHost.connect(binder); // the trust manager binds it
                if (phone != null) linked(phone);
                if (bind) {
                    app.bindService(intent, new ServiceConnection() {
                        @Override public void onServiceConnected(ComponentName name, IBinder service) {
                            System.out.println("== bound " + name + " -> " + service);
                        }
                        @Override public void onServiceDisconnected(ComponentName name) {
                        }
                    }, Context.BIND_AUTO_CREATE);
                } else {
                    sc.startCommand(0, 1);
                    System.out.println("== started " + intent);
                }
                for (int i = 0; i < 10; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50); } // the link's worker threads answer
                System.out.println("== stopped itself: " + shadowOf(sc.get()).isStoppedBySelf()
                        + ", notifications: " + shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
                for (Intent b : shadowOf(app).getBroadcastIntents()) System.out.println("== sent broadcast " + b);
                for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) System.out.println("== started activity " + next);
                if (phone != null) asked();
                screen(app, new File(System.getProperty("launch.outDir", "target") + "/launch", sc.get().getClass().getSimpleName() + "-screen.png"));
                break;
            }
            case "tile": { // the quick-settings panel shows the tile, then the user clicks it
                @SuppressWarnings("unchecked")
                ServiceController<? extends android.service.quicksettings.TileService> tc = Robolectric.buildService(
                        (Class<? extends android.service.quicksettings.TileService>) Class.forName(component(app, positional.get(0)).getClassName())).create();
                Intent synergy = new Intent(app, com.oplus.padconnect.service.SynergyService.class);
                ServiceController<com.oplus.padconnect.service.SynergyService> sc = Robolectric.buildService(
                        com.oplus.padconnect.service.SynergyService.class, synergy).create(); // the app's service, bound by the click
                shadowOf(app).setComponentNameAndServiceForBindService(synergy.getComponent(), sc.get().onBind(synergy));
                if (phone != null) linked(phone);
                tc.get().onStartListening();
                shadowOf(Looper.getMainLooper()).idle();
                tc.get().onClick();
                for (int i = 0; i < 10; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50); }
                android.service.quicksettings.Tile tile = tc.get().getQsTile(); // and as the app pushes it to the system's tile manager
                android.service.quicksettings.Tile pushed = com.oplus.quicksettings.OplusTileManager.getInstance().getOplusTile(new ComponentName(app, tc.get().getClass()));
                System.out.println("== clicked tile \"" + tile.getLabel() + "\" state=" + tile.getState() + ", pushed state=" + pushed.getState());
                for (Intent b : shadowOf(app).getBroadcastIntents()) System.out.println("== sent broadcast " + b);
                for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) System.out.println("== started activity " + next);
                if (phone != null) asked();
                screen(app, new File(System.getProperty("launch.outDir", "target") + "/launch", tc.get().getClass().getSimpleName() + "-screen.png"));
                break;
            }
            case "broadcast": {
                intent.setAction(positional.get(0));
                intent.setPackage(app.getPackageName());
                if (intent.getData() == null) {
                    app.sendBroadcast(intent);
                } else { // Robolectric matches manifest receivers by action only: the host resolves their whole filter
                    for (android.content.pm.ResolveInfo r : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
                        ((android.content.BroadcastReceiver) Class.forName(r.activityInfo.name).getConstructor().newInstance()).onReceive(app, intent);
                    }
                }
                shadowOf(Looper.getMainLooper()).idle();
                System.out.println("== sent " + intent);
                for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) System.out.println("== started activity " + next);
                for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) System.out.println("== started service " + next);
                break;
            }
            case "query": {
                try (Cursor c = app.getContentResolver().query(Uri.parse(positional.get(0)), null, null, null, null)) {
                    System.out.println("== columns " + Arrays.toString(c.getColumnNames()) + ", " + c.getCount() + " rows");
                    while (c.moveToNext()) {
                        StringBuilder row = new StringBuilder("row:");
                        for (int i = 0; i < c.getColumnCount(); i++) row.append(' ').append(c.getColumnName(i)).append('=').append(c.getString(i));
                        System.out.println(row);
                    }
                }
                break;
            }
            case "call": {
                // Another process's call arrives on a binder thread while the app's main thread runs on.
                java.util.concurrent.FutureTask<Bundle> call = new java.util.concurrent.FutureTask<>(() -> app.getContentResolver()
                        .call(Uri.parse(positional.get(0)), positional.get(1), positional.size() > 2 ? positional.get(2) : null, extras));
                new Thread(call).start();
                while (!call.isDone()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5); }
                Bundle out = call.get();
                System.out.println("== call returned " + (out == null ? "null" : out.keySet()));
                if (out != null) for (String k : out.keySet()) System.out.println(k + "=" + out.get(k));
                for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) System.out.println("== started activity " + next);
                break;
            }
            default:
                throw new IllegalArgumentException("unknown mode " + mode);
        }
        shadowOf(Looper.getMainLooper()).idle();
        for (String m : com.oplus.pantaconnect.sdk.PhoneStandIn.published()) System.out.println("== published to the phone " + m);
    }

    /** --phone: the pad's Wi-Fi, Bluetooth and link services on, and a same-account phone of that name near (PhoneStandIn). */
    private static com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDevice phone(Application app, String name) {
        ((android.net.wifi.WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        com.oplus.sdp.panic.ClassTags.enableMetis(app);
        com.oplus.pantaconnect.sdk.PhoneStandIn.setModelResource("2B1488", "content://phone/icon.png");
        com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDevice device = new com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDevice(
                "phone-1", name, com.oplus.pantaconnect.sdk.DeviceType.PHONE, "02:00:00:00:00:01",
                com.oplus.pantaconnect.sdk.connectionservice.connection.DeviceState.CONNECTED,
                com.oplus.pantaconnect.sdk.connectionservice.connection.AccountState.SAME_ACCOUNT, true, 0,
                new ArrayList<>(Arrays.asList(com.oplus.pantaconnect.sdk.connection.ConnectionType.SPP_INSECURE)), 0, "", null);
        com.oplus.pantaconnect.sdk.PhoneStandIn.update(device);
        return device;
    }

    /** The phone's Bluetooth link comes up while the app's service listens. */
    private static void linked(com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDevice phone) throws InterruptedException {
        com.oplus.pantaconnect.sdk.PhoneStandIn.connected(phone, new com.oplus.pantaconnect.sdk.connectionservice.connection.GlobalDeviceConnectionInfo(
                com.oplus.pantaconnect.sdk.connection.ConnectionType.SPP_INSECURE,
                com.oplus.pantaconnect.sdk.connectionservice.connection.ChannelType.CHANNEL_TYPE_LOGICAL));
        for (int i = 0; i < 10; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50); }
        System.out.println("== phone " + phone.getDisplayName() + " linked over Bluetooth");
    }

    /** What the app asked of the phone's link (connect, close), as the link SDK's stand-in recorded it. */
    private static void asked() {
        for (String r : com.oplus.pantaconnect.sdk.PhoneStandIn.requests()) {
            if (r.contains("Connection ")) System.out.println("== asked the link: " + r);
        }
    }

    /** The windows the component added itself (a floating window, a dialog), drawn where they sit on the screen. */
    private static void screen(Application app, File png) throws java.io.IOException {
        android.view.WindowManagerGlobal wm = android.view.WindowManagerGlobal.getInstance();
        android.util.DisplayMetrics dm = app.getResources().getDisplayMetrics();
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bmp);
        canvas.drawColor(android.graphics.Color.DKGRAY); // the screen behind the windows
        int windows = 0;
        for (String name : wm.getViewRootNames()) {
            android.view.View root = wm.getRootView(name);
            if (root == null || root.getVisibility() != android.view.View.VISIBLE || root.getWidth() == 0) continue;
            android.view.WindowManager.LayoutParams lp = (android.view.WindowManager.LayoutParams) root.getLayoutParams();
            boolean placed = (lp.gravity & android.view.Gravity.CENTER) == 0;
            int x = placed ? lp.x : (dm.widthPixels - root.getWidth()) / 2, y = placed ? lp.y : (dm.heightPixels - root.getHeight()) / 2;
            canvas.save();
            canvas.translate(x, y);
            root.draw(canvas);
            canvas.restore();
            System.out.print("== window " + root.getClass().getName() + " at " + x + "," + y + "\n" + Screenshots.dump(root));
            windows++;
        }
        if (windows == 0) return;
        png.getParentFile().mkdirs();
        try (java.io.OutputStream out = new java.io.FileOutputStream(png)) {
            bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot " + png.getAbsolutePath());
    }

    /** Services of the app's libraries that the host binds on demand (Room's invalidation service of the database), and the
     *  system packages the app reads (the accessory framework); HostedPadConnectApplication puts them in place first. */
    public static void hostServices(Application app) {
        TrustHost.install(); // the lock settings service
        android.security.keystore.AndroidKeyStoreStandIn.install(); // the device's key store provider
        com.oplus.epona.ipc.local.RemoteTransfer.b_3.register(com.oplus.os.epona.ClipboardManagerProvider.COMPONENT, // the system's clipboard
                new com.oplus.os.epona.ClipboardManagerProvider(app));
        Intent room = new Intent(app, MultiInstanceInvalidationService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(room, room.getComponent(),
                Robolectric.setupService(MultiInstanceInvalidationService.class).onBind(room));
        android.app.ActivityManager.MemoryInfo memory = new android.app.ActivityManager.MemoryInfo(); // a pad of 8 GB
        memory.totalMem = 8L << 30;
        shadowOf(app.getSystemService(android.app.ActivityManager.class)).setMemoryInfo(memory);
        android.content.pm.PackageInfo accessory = new android.content.pm.PackageInfo(); // the device's accessory framework
        accessory.packageName = "com.heytap.accessory";
        accessory.versionName = "1.0";
        shadowOf(app.getPackageManager()).installPackage(accessory);
    }

    private static ComponentName component(Context ctx, String name) {
        return new ComponentName(ctx.getPackageName(), name.startsWith(".") ? ctx.getPackageName() + name : name);
    }

    private static void put(Bundle b, String key, String v) {
        if (key.contains("/")) { // outer/inner=value: a value in a nested bundle
            String[] k = key.split("/", 2);
            Bundle inner = b.getBundle(k[0]);
            if (inner == null) b.putBundle(k[0], inner = new Bundle());
            put(inner, k[1], v);
            return;
        }
        if (v.startsWith("i:")) b.putInt(key, Integer.parseInt(v.substring(2)));
        else if (v.startsWith("l:")) b.putLong(key, Long.parseLong(v.substring(2)));
        else if (v.startsWith("b:")) b.putBoolean(key, Boolean.parseBoolean(v.substring(2)));
        else if (v.startsWith("x:")) b.putByteArray(key, java.util.HexFormat.of().parseHex(v.substring(2)));
        else b.putString(key, v);
    }
}
