package com.oplus.padconnect.service;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.Wait;
import com.oplus.padconnect.host.ShadowSinkNative;
import com.oplus.pantaconnect.sdk.DeviceType;
import com.oplus.pantaconnect.sdk.PhoneStandIn;
import com.oplus.pantaconnect.sdk.connection.ConnectionType;
import com.oplus.pantaconnect.sdk.connectionservice.connection.AccountState;
import com.oplus.pantaconnect.sdk.connectionservice.connection.ChannelType;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DeviceState;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDevice;
import com.oplus.pantaconnect.sdk.connectionservice.connection.GlobalDeviceConnectionInfo;
import com.oplus.sdp.dialog.PermissionAlert;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.panic.ClassTags;
import com.oplus.sdp.socket.SocketServerHandler;
import com.oplus.sdp.socket.SocketServerHolder;
import com.oplus.sdp.task.ClientSession;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelPromise;
import io.netty.channel.embedded.EmbeddedChannel;
import io.netty.channel.socket.DefaultSocketChannelConfig;
import io.netty.channel.socket.ServerSocketChannel;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.SocketChannelConfig;
import io.netty.handler.codec.http.websocketx.TextWebSocketFrame;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The phone of the service tests, played through the link SDK's stand-in: it links over Bluetooth,
 * then over Wi-Fi P2P when the pad asks, then opens the pad's socket server (the server's own
 * handler on an in-memory channel, past TLS and the WebSocket codec) and sends what the phone's app
 * sends there.
 */
final class LinkedPhone {
    static final String ID = "phone-1";
    static final String IP = "192.168.49.2";

    private PhoneSocket socket;

    /** The pad as a user set it up: statement accepted, permissions granted, Wi-Fi, Bluetooth and the link services on. */
    static void padReady() {
        Application app = (Application) PadConnectApplication.appContext;
        app.getSharedPreferences("local_config", Context.MODE_PRIVATE).edit().putBoolean("cta_dialog_should_show", false).commit();
        shadowOf(app).grantPermissions(PermissionAlert.REQUIRED_PERMISSIONS);
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ClassTags.enableMetis(app);
        PhoneStandIn.setModelResource("2B1488", "content://phone/icon.png");
    }

    static DisplayDevice device(ConnectionType... linked) {
        return new DisplayDevice(ID, "Phone", DeviceType.PHONE, "02:00:00:00:00:01", DeviceState.CONNECTED,
                AccountState.SAME_ACCOUNT, true, 0, new ArrayList<>(Arrays.asList(linked)), 0, "", null);
    }

    /** The pad starts the mirror of this phone, linked over Bluetooth, and the phone answers up to its start_mirror. */
    ServiceController<SynergyService> startMirror() {
        padReady();
        Intent start = new Intent(PadConnectApplication.appContext, SynergyService.class)
                .setAction("com.oplus.padconnect.action.click.start.mirror");
        ServiceController<SynergyService> service = Robolectric.buildService(SynergyService.class, start).create();
        linkBluetooth();
        service.startCommand(0, 1);
        Wait.until("the pad asks the phone for P2P", LinkedPhone::askedForP2p);
        linkP2p();
        openSocket();
        info("start_mirror", "");
        // the pad keeps the stream's session once the sink's start returns: the stream's events find it from then on
        Wait.until("the sink plays the phone's stream", () -> ShadowSinkNative.isStarted(IP + ":7236") && ClientSession.getSession(IP + ":7236") != null);
        return service;
    }

    /** The phone is near and linked over Bluetooth. */
    void linkBluetooth() {
        PhoneStandIn.connected(device(ConnectionType.SPP_INSECURE),
                new GlobalDeviceConnectionInfo(ConnectionType.SPP_INSECURE, ChannelType.CHANNEL_TYPE_LOGICAL));
        Wait.until("the pad takes the phone up", () -> ID.equals(ConnectPadState.deviceId));
    }

    /** The phone took the pad's P2P request: the group is up. */
    void linkP2p() {
        PhoneStandIn.connected(device(ConnectionType.SPP_INSECURE, ConnectionType.P2P),
                new GlobalDeviceConnectionInfo(ConnectionType.P2P, ChannelType.CHANNEL_TYPE_LOGICAL, null, IP, null));
        Wait.until("the pad takes the P2P group up", () -> ConnectPadState.connectSucceed);
    }

    /** The phone connects to the pad's socket server over the P2P group. */
    void openSocket() {
        SocketServerHandler handler = new SocketServerHandler();
        handler.dispatcher = SocketServerHolder.server.callback;
        socket = new PhoneSocket(handler);
        shadowOf(Looper.getMainLooper()).idle();
    }

    void info(String type, String body) {
        send("info", "{\"info_type\":\"" + type + "\",\"info_body\":\"" + body + "\"}");
    }

    void cmd(String type, String body) {
        send("cmd", "{\"cmd_type\":\"" + type + "\",\"cmd_body\":\"" + body + "\"}");
    }

    private void send(String type, String body) {
        socket.writeInbound(new TextWebSocketFrame("{\"msg_type\":\"" + type + "\",\"src_role\":\"PhoneSynergy\",\"msg_body\":" + body + "}"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The messages the pad sent on the socket, as JSON, oldest first. */
    List<String> received() {
        List<String> out = new ArrayList<>();
        for (Object frame; (frame = socket.readOutbound()) != null; ) {
            out.add(((TextWebSocketFrame) frame).text());
        }
        return out;
    }

    /** Whether the pad asked the link to connect the phone over P2P. */
    static boolean askedForP2p() {
        return PhoneStandIn.requests().stream().anyMatch(r -> r.startsWith("requestConnection " + ID) && r.contains("connectionType=P2P"));
    }

    /** A socket channel in memory, at the phone's P2P address. */
    private static final class PhoneSocket extends EmbeddedChannel implements SocketChannel {
        private SocketChannelConfig config;

        PhoneSocket(SocketServerHandler handler) {
            super(handler);
        }

        @Override public ServerSocketChannel parent() { return null; }
        @Override public synchronized SocketChannelConfig config() {
            if (config == null) config = new DefaultSocketChannelConfig(this, new Socket());
            return config;
        }
        @Override public InetSocketAddress localAddress() { return new InetSocketAddress("192.168.49.1", 8792); }
        @Override public InetSocketAddress remoteAddress() { return new InetSocketAddress(IP, 40000); }
        @Override public boolean isInputShutdown() { return false; }
        @Override public ChannelFuture shutdownInput() { return newSucceededFuture(); }
        @Override public ChannelFuture shutdownInput(ChannelPromise promise) { return promise.setSuccess(); }
        @Override public boolean isOutputShutdown() { return false; }
        @Override public ChannelFuture shutdownOutput() { return newSucceededFuture(); }
        @Override public ChannelFuture shutdownOutput(ChannelPromise promise) { return promise.setSuccess(); }
        @Override public boolean isShutdown() { return false; }
        @Override public ChannelFuture shutdown() { return newSucceededFuture(); }
        @Override public ChannelFuture shutdown(ChannelPromise promise) { return promise.setSuccess(); }
    }
}
