/*
 * Each method here casts the delegate field to the type its role needs, so a given instance only
 * serves the roles whose type that object has. cacheFileName builds the name that cacheStream
 * writes under, in the cache directory. The transport callbacks accept shutdown and termination
 * only once the channel's shutdown flag is set, and they move an idle channel back to work when
 * its delayed transport comes into use. onChannelReady wraps a ready channel in a server
 * transport, registers it, arms its handshake timeout and starts it. addMigrations and
 * onApplyWindowInsets each work on their own delegate: a nested migration map and an insets
 * handler.
 */
package com.oplus.sdp.network;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import androidx.core.widget.NestedScrollView;
import androidx.preference.Preference;
import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.cast.secondeditionui.ConnectDeviceFromSearchingActivity;
import com.oplus.padconnect.service.SynergyService;
import com.oplus.padconnect.ui.DeviceCardPanelActivity;
import com.oplus.padconnect.util.DialogUtils;
import com.oplus.sdp.animation.AnimationDispatcher;
import com.oplus.sdp.attest.DisplayChangeCallback;
import com.oplus.sdp.connect.ResultCallback;
import com.oplus.sdp.devicecard.ConnectPadSettingsFragment;
import com.oplus.sdp.devicecard.SetMirrorFragment;
import com.oplus.sdp.databus.DbsPublisherManager;
import com.oplus.sdp.deviceutil.DeviceUtil;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.eventbus.TypedHolder;
import com.oplus.sdp.mirror.MirrorController;
import com.oplus.sdp.notification.CommonUtils;
import com.oplus.sdp.provider.ContentSettings;
import com.oplus.sdp.settings2.BaseSettingsFragment;
import com.oplus.sdp.task.ActionRunnable;
import com.oplus.sdp.task.ClientSession;
import com.oplus.sdp.task.SwitchTask;
import java.util.HashMap;
import android.util.Log;
import android.view.WindowInsets;
import com.oplus.ocs.icdf.commonchannel.CommonChannel;
import com.oplus.ocs.icdf.grpcchannel.inner.GrpcServer;
import com.oplus.ocs.icdf.grpcchannel.inner.GrpcServerTransport;
import com.oplus.ocs.icdf.utils.logging.ICDFLog;
import com.oplus.sdp.callbacks.ConfirmCallback;
import com.oplus.sdp.callbacks.PreferenceClickCallback;
import com.oplus.sdp.cipherio.Preconditions;
import com.oplus.sdp.config2.ChannelState;
import com.oplus.sdp.config2.SocketGroup;
import com.oplus.sdp.config2.SocketRegistry;
import com.oplus.sdp.devicestate.DeviceStateCallback;
import com.oplus.sdp.devicestate.DeviceStateManager;
import com.oplus.sdp.dialog2.DialogCallback;
import com.oplus.sdp.graphicscompat.InsetsValues;
import com.oplus.sdp.handler.WindowInsetsHandler;
import com.oplus.sdp.handshake.TransportHandshake;
import com.oplus.sdp.inputlayout.DispatchRunnable;
import com.oplus.sdp.keymanager2.AuthenticationProtectionKeyManager;
import com.oplus.sdp.migration.SchemaMigration;
import com.oplus.sdp.preference.PreferenceClickListener;
import com.oplus.sdp.qrcode.MessageCallback;
import com.oplus.sdp.result.ResultCallback;
import com.oplus.sdp.rpcserver.HandshakeTimeoutTask;
import com.oplus.sdp.rpcserver.ManagedChannelCore;
import com.oplus.sdp.rpcserver.ObjectPool;
import com.oplus.sdp.rpcserver.ServerCore;
import com.oplus.sdp.rpcserver.TransportListener;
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
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Not built (README left-out list): first-commit members of AnimationCache that are copies of library code
 * whose renamed pieces the tree does not hold. Nothing in the tree calls them; the app uses the
 * real libraries. Kept here, out of AnimationCache, so that AnimationCache compiles.
 */
final class AnimationCacheLibraryRoles {
    // Builds the cache file name from the url with all non-word characters removed
    public static String cacheFileName(String str, FileExtension extension, boolean temp) {
        return "effective_anim_cache_" + str.replaceAll("\\W+", "") + (temp ? extension.tempExtension() : extension.extension);
    }

    /**
     * Shutdown needs no work of its own here; the check only confirms that the channel's shutdown
     * flag was set before the transport reports it.
     */
    @Override
    public void transportShutdown(ChannelState state) {
        Preconditions.checkState(((ManagedChannelCore) this.delegate).shutdown.get(), "Channel must have been shut down");
    }

    @Override
    public void transportReady() {
    }

    /**
     * Termination is allowed only after shutdown. The channel is marked as terminating, its
     * resolver and subchannels are shut down, and only then is termination attempted.
     */
    @Override
    public void transportTerminated() {
        ManagedChannelCore channel = (ManagedChannelCore) this.delegate;
        Preconditions.checkState(channel.shutdown.get(), "Channel must have been shut down");
        channel.terminating = true;
        channel.shutdownResolver(false);
        ManagedChannelCore.shutdownSubchannels(channel);
        ManagedChannelCore.tryTerminate(channel);
    }

    /**
     * The in-use aggregator tracks the delayed transport's flag. Only a change to in use pulls the
     * channel out of idle mode; going out of use only updates the aggregate.
     */
    @Override
    public void transportInUse(boolean inUse) {
        ManagedChannelCore channel = (ManagedChannelCore) this.delegate;
        channel.inUseAggregator.updateObjectInUse(channel.delayedTransport, inUse);
        if (inUse) {
            channel.exitIdleMode();
        }
    }

    /**
     * The transport is built from the server's name, config, executor pool and handlers. It is
     * added to the core's transport list and its socket group, handed a handshake with a timeout,
     * started, and finally added to the server's own list.
     */
    public void onChannelReady(CommonChannel channel) {
        ICDFLog.i("ICDF.GrpcServer", "CommonChannel ready, create GrpcServerTransport");
        GrpcServer server = (GrpcServer) this.delegate;
        GrpcServerTransport transport = new GrpcServerTransport(server.name, channel, server.transportConfig,
                server.executorPool, server.handlers);
        AnimationCache holder = ((GrpcServer) this.delegate).serverHolder;
        // The core's transport list is changed only while its lock is held.
        synchronized (((ServerCore) holder.delegate).lock) {
            ((ServerCore) holder.delegate).transports.add(transport);
        }
        ServerCore core = (ServerCore) holder.delegate;
        TransportHandshake handshake = new TransportHandshake();
        handshake.server = core;
        handshake.transport = transport;
        // Without a timeout the task is only wrapped, never scheduled
        long timeout = core.handshakeTimeoutMillis;
        // Long.MAX_VALUE means no timeout: the task (kind 0) is only wrapped in a FutureTask and
        // never scheduled. Any other value schedules a kind 1 task after that many milliseconds.
        if (timeout != Long.MAX_VALUE) {
            handshake.timeoutFuture = transport.scheduler.schedule(new HandshakeTimeoutTask(handshake, 1), timeout,
                    TimeUnit.MILLISECONDS);
        } else {
            HandshakeTimeoutTask task = new HandshakeTimeoutTask(handshake, 0);
            handshake.timeoutFuture = new FutureTask<>(task, null);
        }
        ServerCore handshakeServer = (ServerCore) handshake.server;
        SocketRegistry registry = handshakeServer.socketRegistry;
        GrpcServerTransport handshakeTransport = (GrpcServerTransport) handshake.transport;
        // The socket group is looked up by the server socket's id, and the new transport joins
        // that group.
        SocketRegistry.add((SocketGroup) registry.groups.get(handshakeServer.serverSocket.id), handshakeTransport);
        // The handshake, scheduler and dispatch task are set up under the transport's monitor. The
        // channel listener is attached last, once this setup is done.
        synchronized (transport) {
            ICDFLog.i("ICDF.GrpcServerTransport", "start " + transport.name);
            transport.handshake = handshake;
            transport.scheduler = (ScheduledExecutorService) ((ObjectPool) transport.executorPool).getObject();
            transport.execute(new DispatchRunnable(transport, 5));
            transport.channelWrapper.setListener(transport.channelListener);
        }
        ((GrpcServer) this.delegate).transports.add(transport);
    }

    /**
     * Migrations are indexed by start version, then by end version, inside a TreeMap. For example,
     * 1→2 and 1→3 end up under key 1 as {2, 3} in ascending order. A second migration for the same
     * pair replaces the first and logs a warning. No arguments changes nothing.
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

    /**
     * The handler's updateStatusGuard gives the top inset to use. Only when it differs from the
     * current top are the insets rebuilt, with the same left, right and bottom. For example, a top
     * of 80 changed to 0 gives (left, 0, right, bottom).
     */
    @Override
    public InsetsCompat onApplyWindowInsets(View view, InsetsCompat insets) {
        int top = insets.getSystemWindowInsetTop();
        int newTop = ((WindowInsetsHandler) this.delegate).updateStatusGuard(insets, null);
        if (top != newTop) {
            int left = insets.getSystemWindowInsetLeft();
            int right = insets.getSystemWindowInsetRight();
            int bottom = insets.getSystemWindowInsetBottom();
            InsetsBuilderImpl builder = new InsetsBuilderPlatform(insets);
            builder.setSystemWindowInsets(InsetsValues.of(left, newTop, right, bottom));
            insets = builder.build();
        }
        // Platform insets that convert to null skip the view's own handling, and the adjusted
        // insets are returned as they are. If the view changes them, its result is wrapped and
        // returned instead.
        WindowInsets platformInsets = insets.toWindowInsets();
        if (platformInsets != null) {
            WindowInsets applied = ViewInsetsApi.onApplyWindowInsets(view, platformInsets);
            if (!applied.equals(platformInsets)) {
                insets = InsetsCompat.fromWindowInsets(view, applied);
            }
        }
        return insets;
    }

    /**
     * The stream is written to the temporary name in the cache directory, 1024 bytes at a time,
     * until read returns -1. An existing file of that name is truncated. The input stream is
     * closed in the outer finally, even when opening the file fails, and the file is returned
     * under its temporary name.
     */
    public File cacheStream(String str, InputStream inputStream, FileExtension extension) throws IOException {
        String strCacheFileName = cacheFileName(str, extension, true);
        File file = new File(getCacheDirectory(), strCacheFileName);
        try {
            OutputStream fileOutputStream = new FileOutputStream(file);
            try {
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
            inputStream.close();
        }
        return file;
    }
}
