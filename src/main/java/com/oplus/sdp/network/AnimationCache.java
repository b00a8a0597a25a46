package com.oplus.sdp.network;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowInsets;

import androidx.core.widget.NestedScrollView;
import androidx.preference.Preference;

import com.oplus.ocs.icdf.commonchannel.CommonChannel;
import com.oplus.ocs.icdf.grpcchannel.inner.GrpcServer;
import com.oplus.ocs.icdf.grpcchannel.inner.GrpcServerTransport;
import com.oplus.ocs.icdf.utils.logging.ICDFLog;
import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.cast.secondeditionui.ConnectDeviceFromSearchingActivity;
import com.oplus.padconnect.service.SynergyService;
import com.oplus.padconnect.ui.DeviceCardPanelActivity;
import com.oplus.padconnect.util.DialogUtils;
import com.oplus.sdp.animation.AnimationDispatcher;
import com.oplus.sdp.attest.DisplayChangeCallback;
import com.oplus.sdp.callbacks.ConfirmCallback;
import com.oplus.sdp.callbacks.PreferenceClickCallback;
import com.oplus.sdp.cipherio.Preconditions;
import com.oplus.sdp.config2.ChannelState;
import com.oplus.sdp.config2.SocketGroup;
import com.oplus.sdp.config2.SocketRegistry;
import com.oplus.sdp.devicecard.ConnectPadSettingsFragment;
import com.oplus.sdp.devicecard.SetMirrorFragment;
import com.oplus.sdp.devicestate.DeviceStateCallback;
import com.oplus.sdp.devicestate.DeviceStateManager;
import com.oplus.sdp.deviceutil.DeviceUtil;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.DialogCallback;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.eventbus.TypedHolder;
import com.oplus.sdp.graphicscompat.InsetsValues;
import com.oplus.sdp.handler.WindowInsetsHandler;
import com.oplus.sdp.handshake.TransportHandshake;
import com.oplus.sdp.inputlayout.DispatchRunnable;
import com.oplus.sdp.keymanager2.AuthenticationProtectionKeyManager;
import com.oplus.sdp.migration.SchemaMigration;
import com.oplus.sdp.mirror.MirrorController;
import com.oplus.sdp.preference.PreferenceClickListener;
import com.oplus.sdp.provider.ContentSettings;
import com.oplus.sdp.qrcode.MessageCallback;
import com.oplus.sdp.result.ResultCallback;
import com.oplus.sdp.rpcserver.HandshakeTimeoutTask;
import com.oplus.sdp.rpcserver.ManagedChannelCore;
import com.oplus.sdp.rpcserver.ObjectPool;
import com.oplus.sdp.rpcserver.ServerCore;
import com.oplus.sdp.rpcserver.TransportListener;
import com.oplus.sdp.settings2.BaseSettingsFragment;
import com.oplus.sdp.task.ActionRunnable;
import com.oplus.sdp.task.ClientSession;
import com.oplus.sdp.task.SwitchTask;
import com.oplus.sdp.viewcompat.InsetsBuilderImpl;
import com.oplus.sdp.viewcompat.InsetsBuilderPlatform;
import com.oplus.sdp.viewcompat.InsetsCompat;
import com.oplus.sdp.viewcompat.InsetsListener;
import com.oplus.sdp.viewcompat.ViewInsetsApi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Each callback casts delegate to the type it expects. Only the methods that match the object
 * passed in may be called; any other method throws ClassCastException.
 */
public final class AnimationCache implements ResultCallback, DisplayChangeCallback, ConfirmCallback,
        DeviceStateCallback, TransportListener, InsetsListener, PreferenceClickCallback, MessageCallback,
        DialogCallback, PreferenceClickListener {
    public Object delegate;

    public AnimationCache() {
    }

    /**
     * An argument of 8 gives a TypedHolder. Any other value gives the HashMap that addMigrations
     * and putValues cast to.
     */
    public AnimationCache(int i) {
        if (i != 8) {
            this.delegate = new HashMap<>();
            return;
        }
        this.delegate = new TypedHolder(24, null);
    }

    public AnimationCache(Object obj) {
        this.delegate = obj;
    }

    // Builds the cache file name from the url with all non-word characters removed
    public static String cacheFileName(String str, FileExtension extension, boolean temp) {
        return "effective_anim_cache_" + str.replaceAll("\\W+", "") + (temp ? extension.tempExtension() : extension.extension);
    }

    @Override
    public void transportShutdown(ChannelState state) {
        // This only checks that the channel is already flagged as shut down, and it fails if it is
        // not.
        Preconditions.checkState(((ManagedChannelCore) this.delegate).shutdown.get(), "Channel must have been shut down");
    }

    @Override
    public void onGetMsgFail(int code) {
        PadConnectLog.info("ConnectDeviceFromSearchingActivity", "QR,onGetMsgFail: " + code);
    }

    @Override
    public void transportReady() {
    }

    @Override
    public void transportTerminated() {
        ManagedChannelCore channel = (ManagedChannelCore) this.delegate;
        Preconditions.checkState(channel.shutdown.get(), "Channel must have been shut down");
        // terminating is set before the resolver and the subchannels are shut down, and
        // tryTerminate runs last.
        channel.terminating = true;
        channel.shutdownResolver(false);
        ManagedChannelCore.shutdownSubchannels(channel);
        ManagedChannelCore.tryTerminate(channel);
    }

    @Override
    public void onConfirm() {
        if (!DeviceUtil.isAutoConnectAllowed()) {
            BaseSettingsFragment fragment = (SetMirrorFragment) this.delegate;
            // When auto connect is not allowed, a dialog is shown instead of changing the setting.
            DialogUtils.showDialog(fragment.mHostContext, "SET_ITEM_AUTO_CONNECT", new AnimationDispatcher(this));
        } else {
            SetMirrorFragment fragment = (SetMirrorFragment) this.delegate;
            // The setting is updated before refreshing, so the preferences show the new value.
            fragment.updateAutoConnect();
            ((SetMirrorFragment) this.delegate).refreshPreferences();
        }
    }

    @Override
    public void transportInUse(boolean inUse) {
        ManagedChannelCore channel = (ManagedChannelCore) this.delegate;
        channel.inUseAggregator.updateObjectInUse(channel.delayedTransport, inUse);
        // Marking the transport in use also leaves idle mode. Marking it unused only updates the
        // aggregator.
        if (inUse) {
            channel.exitIdleMode();
        }
    }

    @Override
    public void onScrollViewChanged(NestedScrollView view) {
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // With the synergy service running, state 2 is handed to the mirror click alone.
        if (SynergyService.sSynergyRunning && ConnectPadState.sState == 2) {
            MirrorController.onMirrorClick();
            return false;
        }
        if (ConnectPadState.sState == 2) {
            String deviceId = ConnectPadState.sDeviceId;
            PadConnectLog.debug("ConnectUtil", "id:".concat(deviceId));
            Intent intent = new Intent(PadConnectApplication.appContext, DeviceCardPanelActivity.class);
            intent.putExtra("device_card_intent_type", 1);
            intent.putExtra("intent_type", "");
            intent.putExtra("deviceId", deviceId);
            // NEW_TASK is required because the start goes through the application context and not
            // an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PadConnectApplication.appContext.startActivity(intent);
            // A status of 1 read from the settings provider is cached and the device state is
            // refreshed. A missing value reads as 0 and leads to a permission request.
            if (ContentSettings.getInt(((ConnectPadSettingsFragment) this.delegate).mActivity.getContentResolver(),
                    "phonePermissionStatus", 0) == 1) {
                ConnectPadState.setPhonePermissionStatus(1);
                DeviceStateManager.getInstance().refresh();
            } else {
                MirrorController.requestPhonePermission(false);
            }
        } else {
            // The state is set to searching before discovery is launched. Discovery is started
            // only if the linker activity can be resolved.
            ConnectPadState.setSearching(true);
            ConnectPadState.setConnecting(false);
            ConnectPadState.setConnected(false);
            BaseSettingsFragment fragment = (ConnectPadSettingsFragment) this.delegate;
            if (DeviceUtil.isActivityAvailable(fragment.mContext, "com.oplus.linker.action.NEW_SHOW_DEVICE_DISCOVERY",
                    "com.oplus.linker")) {
                Intent intent = new Intent();
                intent.setAction("com.oplus.linker.action.NEW_SHOW_DEVICE_DISCOVERY");
                intent.setPackage("com.oplus.linker");
                intent.putExtra("fromScene", 3);
                intent.putExtra("search_device_type", 8);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PadConnectApplication.appContext.startActivity(intent);
            }
        }
        return false;
    }

    @Override
    public void onResult(Object result) {
        Bitmap bitmap = (Bitmap) result;
        // A null bitmap is dropped. Others are posted to the activity's handler and not applied on
        // the calling thread.
        if (bitmap != null) {
            ((ConnectDeviceFromSearchingActivity) this.delegate).mHandler.post(new SwitchTask(13, this, bitmap));
        }
    }

    public void dispatchEvent(int what, Bundle data) {
        ClientSession session = (ClientSession) this.delegate;
        // If there is no callback or handler, or the thread is no longer alive, the event is
        // dropped without notice.
        if (session.callback != null && session.handler != null && session.handlerThread.isAlive()) {
            session.handler.post(new ActionRunnable(this, what, data, 0));
        }
    }

    public void onChannelReady(CommonChannel channel) {
        ICDFLog.i("ICDF.GrpcServer", "CommonChannel ready, create GrpcServerTransport");
        GrpcServer server = (GrpcServer) this.delegate;
        GrpcServerTransport transport = new GrpcServerTransport(server.name, channel, server.transportConfig,
                server.executorPool, server.handlers);
        AnimationCache holder = ((GrpcServer) this.delegate).serverHolder;
        // The transport joins the core's list under its lock before the handshake is set up.
        synchronized (((ServerCore) holder.delegate).lock) {
            ((ServerCore) holder.delegate).transports.add(transport);
        }
        ServerCore core = (ServerCore) holder.delegate;
        TransportHandshake handshake = new TransportHandshake();
        handshake.server = core;
        handshake.transport = transport;
        // Without a timeout the task is only wrapped, never scheduled
        long timeout = core.handshakeTimeoutMillis;
        // Long.MAX_VALUE means no handshake timeout.
        if (timeout != Long.MAX_VALUE) {
            handshake.timeoutFuture = transport.scheduler.schedule(new HandshakeTimeoutTask(handshake, 1), timeout,
                    TimeUnit.MILLISECONDS);
        } else {
            HandshakeTimeoutTask task = new HandshakeTimeoutTask(handshake, 0);
            // Wrapping the task keeps timeoutFuture non-null in both branches.
            handshake.timeoutFuture = new FutureTask<>(task, null);
        }
        ServerCore handshakeServer = (ServerCore) handshake.server;
        SocketRegistry registry = handshakeServer.socketRegistry;
        GrpcServerTransport handshakeTransport = (GrpcServerTransport) handshake.transport;
        // The transport is registered in the socket group keyed by the server socket's id.
        SocketRegistry.add((SocketGroup) registry.groups.get(handshakeServer.serverSocket.id), handshakeTransport);
        // The handshake and the scheduler are assigned before the dispatch task runs and the
        // channel listener is attached.
        synchronized (transport) {
            ICDFLog.i("ICDF.GrpcServerTransport", "start " + transport.name);
            transport.handshake = handshake;
            transport.scheduler = (ScheduledExecutorService) ((ObjectPool) transport.executorPool).getObject();
            transport.execute(new DispatchRunnable(transport, 5));
            transport.channelWrapper.setListener(transport.channelListener);
        }
        ((GrpcServer) this.delegate).transports.add(transport);
    }

    @Override
    public void onItemClick(View view, int x, int y) {
        // Always throws
        throw new NullPointerException();
    }

    /**
     * Migrations are kept as startVersion to a TreeMap of endVersion to migration. For example,
     * 1→2 and 1→3 both sit under key 1, ordered by end version. A repeated start/end pair replaces
     * the earlier one with a warning, so the last one wins.
     */
    public void addMigrations(SchemaMigration... migrations) {
        for (SchemaMigration migration : migrations) {
            int startVersion = migration.startVersion;
            HashMap map = (HashMap) this.delegate;
            TreeMap versions = (TreeMap) map.get(startVersion);
            if (versions == null) {
                versions = new TreeMap<>();
                map.put(startVersion, versions);
            }
            int endVersion = migration.endVersion;
            SchemaMigration existing = (SchemaMigration) versions.get(endVersion);
            if (existing != null) {
                Log.w("ROOM", "Overriding migration " + existing + " with " + migration);
            }
            versions.put(endVersion, migration);
        }
    }

    public File getCacheDirectory() {
        AuthenticationProtectionKeyManager authenticationProtectionKeyManager = (AuthenticationProtectionKeyManager) this.delegate;
        File file = new File(authenticationProtectionKeyManager.context.getCacheDir(), "anim_network_cache");
        // A plain file that holds the directory's name is deleted first. The results of delete and
        // mkdirs are not checked.
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    @Override
    public InsetsCompat onApplyWindowInsets(View view, InsetsCompat insets) {
        int top = insets.getSystemWindowInsetTop();
        int newTop = ((WindowInsetsHandler) this.delegate).updateStatusGuard(insets, null);
        // A new insets object is built only when the status guard changed the top inset. Left,
        // right and bottom are copied unchanged.
        if (top != newTop) {
            int left = insets.getSystemWindowInsetLeft();
            int right = insets.getSystemWindowInsetRight();
            int bottom = insets.getSystemWindowInsetBottom();
            InsetsBuilderImpl builder = new InsetsBuilderPlatform(insets);
            builder.setSystemWindowInsets(InsetsValues.of(left, newTop, right, bottom));
            insets = builder.build();
        }
        // When platform insets exist, the view's own handling runs, and its result replaces insets
        // only if it differs.
        WindowInsets platformInsets = insets.toWindowInsets();
        if (platformInsets != null) {
            WindowInsets applied = ViewInsetsApi.onApplyWindowInsets(view, platformInsets);
            if (!applied.equals(platformInsets)) {
                insets = InsetsCompat.fromWindowInsets(view, applied);
            }
        }
        return insets;
    }

    public void putValues(HashMap map) {
        Class cls;
        // Accepted values are null, Boolean, Byte, Integer, Long, Float, Double, String, and
        // arrays of these in boxed or primitive form. Any other type, such as Short or char[],
        // throws after earlier entries have already been stored. Keys must be Strings.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            if (value == null) {
                ((Map) this.delegate).put(key, null);
            } else {
                cls = value.getClass();
                if (cls == Boolean.class || cls == Byte.class || cls == Integer.class || cls == Long.class || cls == Float.class || cls == Double.class || cls == String.class || cls == Boolean[].class || cls == Byte[].class || cls == Integer[].class || cls == Long[].class || cls == Float[].class || cls == Double[].class || cls == String[].class) {
                    ((Map) this.delegate).put(key, value);
                } else if (cls == boolean[].class) {
                    Map values = (Map) this.delegate;
                    boolean[] zArr = (boolean[]) value;
                    // Primitive arrays are stored boxed: {true, false} becomes Boolean[]{TRUE,
                    // FALSE}.
                    Boolean[] boolArr = new Boolean[zArr.length];
                    for (int i = 0; i < zArr.length; i++) {
                        boolArr[i] = Boolean.valueOf(zArr[i]);
                    }
                    values.put(key, boolArr);
                } else if (cls == byte[].class) {
                    Map values = (Map) this.delegate;
                    byte[] bArr = (byte[]) value;
                    Byte[] bArr2 = new Byte[bArr.length];
                    for (int i2 = 0; i2 < bArr.length; i2++) {
                        bArr2[i2] = Byte.valueOf(bArr[i2]);
                    }
                    values.put(key, bArr2);
                } else if (cls == int[].class) {
                    Map values = (Map) this.delegate;
                    int[] iArr = (int[]) value;
                    Integer[] numArr = new Integer[iArr.length];
                    for (int i3 = 0; i3 < iArr.length; i3++) {
                        numArr[i3] = Integer.valueOf(iArr[i3]);
                    }
                    values.put(key, numArr);
                } else if (cls == long[].class) {
                    Map values = (Map) this.delegate;
                    long[] jArr = (long[]) value;
                    Long[] lArr = new Long[jArr.length];
                    for (int i4 = 0; i4 < jArr.length; i4++) {
                        lArr[i4] = Long.valueOf(jArr[i4]);
                    }
                    values.put(key, lArr);
                } else if (cls == float[].class) {
                    Map values = (Map) this.delegate;
                    float[] fArr = (float[]) value;
                    Float[] fArr2 = new Float[fArr.length];
                    for (int i5 = 0; i5 < fArr.length; i5++) {
                        fArr2[i5] = Float.valueOf(fArr[i5]);
                    }
                    values.put(key, fArr2);
                } else if (cls == double[].class) {
                    Map values = (Map) this.delegate;
                    double[] dArr = (double[]) value;
                    Double[] dArr2 = new Double[dArr.length];
                    for (int i6 = 0; i6 < dArr.length; i6++) {
                        dArr2[i6] = Double.valueOf(dArr[i6]);
                    }
                    values.put(key, dArr2);
                } else {
                    throw new IllegalArgumentException("Key " + key + " has invalid type " + cls);
                }
            }
        }
    }

    public File cacheStream(String str, InputStream inputStream, FileExtension extension) throws IOException {
        // The data is written under the temporary name, and the returned file keeps that name.
        String strCacheFileName = cacheFileName(str, extension, true);
        File file = new File(getCacheDirectory(), strCacheFileName);
        try {
            OutputStream fileOutputStream = new FileOutputStream(file);
            try {
                // The data is copied in 1024-byte chunks, writing only the count read each time.
                byte[] bArr = new byte[1024];
                while (true) {
                    int i = inputStream.read(bArr);
                    if (i == -1) {
                        break;
                    }
                    fileOutputStream.write(bArr, 0, i);
                }
                fileOutputStream.flush();
            } finally {
                fileOutputStream.close();
            }
        } finally {
            // The input stream is closed even when writing fails. A failed copy leaves the partial
            // temporary file in place.
            inputStream.close();
        }
        return file;
    }
}
