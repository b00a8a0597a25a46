/*
 * Gives a holder, whose mode and delegate fields decide what each call does, its popup, channel,
 * insets and path roles. configure passes popup parameters on to a handler. onMessage routes a
 * channel event by mode. Both constructors set mode 3 with an insets controller as delegate.
 * transformPath treats delegate as a list of trim contents. Because delegate is cast differently
 * per role, each method expects the delegate that its mode or constructor set up, and a mismatch
 * throws ClassCastException.
 */
package com.oplus.sdp.keymanager2;

import com.oplus.sdp.link.LinkManager;
import com.google.gson.Gson;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.security.keystore.KeyProtection;
import android.util.Base64;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import androidx.preference.Preference;
import com.oplus.ocs.icdf.grpcchannel.inner.GrpcServerStream;
import com.oplus.ocs.icdf.grpcchannel.inner.GrpcServerTransport;
import com.oplus.ocs.icdf.grpcchannel.inner.ServerTransportListener;
import com.oplus.ocs.icdf.utils.logging.ICDFLog;
import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.icdf.fileservice.FileServiceUtils;
import com.oplus.padconnect.icdf.fileservice.ReceiveFileFromPhoneManager;
import com.oplus.padconnect.icdf.fileservice.thirdapp.rus.PadConnectRUSDataManager;
import com.oplus.padconnect.icdf.inputservice.InputServiceManager;
import com.oplus.padconnect.linkmanager.ConnectUtil;
import com.oplus.padconnect.protocol.SynergyCmd;
import com.oplus.padconnect.protocol.SynergyInfo;
import com.oplus.padconnect.protocol.SynergyMessage;
import com.oplus.padconnect.protocol.filetransfer.FileShareBody;
import com.oplus.padconnect.protocol.filetransfer.FileTransferCmdBody;
import com.oplus.padconnect.service.SynergyService;
import com.oplus.padconnect.util.DialogUtils;
import com.oplus.pantaconnect.sdk.DeviceType;
import com.oplus.pantaconnect.sdk.connectionservice.connection.AccountState;
import com.oplus.pantaconnect.sdk.connectionservice.connection.ConfirmType;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DeviceState;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDevice;
import com.oplus.pantaconnect.sdk.connectionservice.connection.PairAction;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.task.DispatchTask;
import com.oplus.sdp.notification.ByteUtil2;
import com.oplus.sdp.notification.CommonUtils;
import com.oplus.sdp.databus.LinkManagerHolder;
import com.oplus.sdp.exception.CipherOperationException;
import com.oplus.sdp.exception.KeyOperationException;
import com.oplus.sdp.floatwindow.FloatingWindowHelper;
import com.oplus.sdp.floatwindow.FloatWindowManager;
import com.oplus.sdp.dialog2.DialogCallback;
import com.oplus.sdp.inputlayout.DispatchRunnable;
import com.oplus.sdp.utils.DataProtectionLevel;
import com.oplus.sdp.utils.LogUtils;
import com.oplus.sdp.server.ServerStateListener;
import com.oplus.sdp.cipherio.Preconditions;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.panic.ClassTags;
import com.oplus.sdp.devicecard.ConnectPadSettingsFragment;
import com.oplus.sdp.devicecard.SetMirrorFragment;
import com.oplus.sdp.drawing.TrimPathContent;
import com.oplus.sdp.crypto.protection.DataProtectionCipher;
import com.oplus.sdp.socket.SocketMessageCallback;
import com.oplus.sdp.socket.SocketServer;
import com.oplus.sdp.socket.SocketServerHolder;
import com.oplus.sdp.synergy.KeyguardListener;
import com.oplus.sdp.synergy.SynergyTask;
import com.oplus.sdp.task.ActionRunnable;
import com.oplus.sdp.task.MultiActionTask;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.ConnectPadUtil;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.statistic.PadStatistics;
import com.oplus.sdp.sinktask.SinkManager;
import com.oplus.sdp.notify.NotificationHelper2;
import com.oplus.sdp.connect.PantaSdkWrapper;
import kotlin.Pair;
import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;
import org.json.JSONException;
import org.json.JSONObject;
import android.view.WindowInsetsController;
import com.oplus.sdp.blur.HandlerConfigurator;
import com.oplus.sdp.blur.HandlerTarget;
import com.oplus.sdp.value.JsonSerializer;
import com.oplus.sdp.popup.PopupHandler;
import com.oplus.sdp.popup.PopupParams;
import com.oplus.sdp.databus.LinkManager;
import com.oplus.sdp.util.MeasureHolder;
import com.oplus.sdp.preference.PreferenceClickListener;
import com.oplus.sdp.insets.InsetsControllerImpl;
import com.oplus.sdp.config2.ChannelEvent;
import com.oplus.sdp.config2.ChannelState;
import com.oplus.sdp.config2.ChannelStateHandler;
import com.oplus.sdp.config2.ChannelStateObserver;
import com.oplus.sdp.monitor.ChannelMonitor;
import com.oplus.sdp.synergy.ShareConfirmCallback;
import com.oplus.sdp.params.HandlerParams;
import com.oplus.sdp.pairing.PairingClient;
import com.oplus.sdp.nh.ConnectionConfig;
import com.oplus.sdp.nh.Pair;
import com.oplus.sdp.broadcast.LocalBroadcastManager;

/**
 * Not built (README left-out list): first-commit members of CommonProtectionKeyManager that are copies of library code
 * whose renamed pieces the tree does not hold. Nothing in the tree calls them; the app uses the
 * real libraries. Kept here, out of CommonProtectionKeyManager, so that CommonProtectionKeyManager compiles.
 */
final class CommonProtectionKeyManagerLibraryRoles {
    /**
     * target must be a PopupHandler and handlerParams a PopupParams, or the casts throw.
     */
    @Override
    public HandlerConfigurator configure(HandlerTarget target, HandlerParams handlerParams) {
        ((PopupHandler) target).apply((PopupParams) handlerParams);
        // Returns this same holder, not the target, so the result can be configured again.
        return this;
    }

    /**
     * Mode 14 forwards the raw value; every other mode expects a ChannelMonitor delegate and keeps
     * connected states only.
     */
    @Override
    public void onMessage(ChannelEvent event) {
        switch (this.mode) {
            case 14:
                ((ChannelStateHandler) this.delegate).onStateValue(event.getValue());
                return;
            default:
                // Converted first, so the check below compares codes rather than event objects.
                ChannelState state = ClassTags.toChannelState(event);
                // Compared by code with equals, so a state whose code equals CONNECTED's counts
                // even as a different instance; every other state is dropped without touching the
                // monitor.
                if (ChannelState.CONNECTED.code.equals(state.code)) {
                    ChannelMonitor monitor = (ChannelMonitor) this.delegate;
                    // Only connected states reach the holder, so it never records a disconnect
                    // through this path.
                    monitor.stateHolder.update(state);
                    return;
                }
                return;
        }
    }

    /**
     * Mode 3 with a controller built around the view; its view field ends up holding that same
     * view.
     */
    public CommonProtectionKeyManager(View view) {
        this.mode = 3;
        InsetsControllerImpl controller = new InsetsControllerImpl(view);
        controller.view = view;
        this.delegate = controller;
    }

    /**
     * Also mode 3, but the controller has no view and uses the given insets controller, so both
     * constructors dispatch the same way afterwards.
     */
    public CommonProtectionKeyManager(WindowInsetsController windowInsetsController) {
        this.mode = 3;
        InsetsControllerImpl controller = new InsetsControllerImpl(null);
        controller.insetsController = windowInsetsController;
        this.delegate = controller;
    }

    /**
     * delegate must be a List of TrimPathContent; the path is trimmed in place, once for each
     * qualifying entry.
     */
    public final void transformPath(Path path) {
        MeasureHolder holder;
        // Walks from the last entry to the first; an empty list leaves the path untouched. Several
        // qualifying entries trim the already trimmed path in that reverse order.
        for (int index = ((List) this.delegate).size() - 1; index >= 0; index--) {
            TrimPathContent trimPathContent = (TrimPathContent) ((List) this.delegate).get(index);
            holder = com.oplus.sdp.util.CommonUtils.measureHolder;
            // Null entries are skipped, and so is any entry whose enabled flag is true; only
            // entries with enabled false trim the path.
            if (trimPathContent != null && !trimPathContent.enabled) {
                // Start and end are divided by 100 and the offset by 360; for example 25, 75 and
                // 90 become 0.25, 0.75 and 0.25.
                com.oplus.sdp.util.CommonUtils.trimPath(path, trimPathContent.startAnimation.getFloatValue() / 100.0f, trimPathContent.endAnimation.getFloatValue() / 100.0f, trimPathContent.offsetAnimation.getFloatValue() / 360.0f);
            }
        }
    }
}
