/*
 * Wraps the connection service in one lazily created, process-wide instance. Connect, disconnect,
 * cancel and confirm requests are passed to the service. The asynchronous queries hand their
 * future's result to a ResultCallback, and getModelIdResource blocks until its answer arrives.
 * dispatchDeviceState turns a device's current state into connected or disconnected calls on
 * linkListener. Among the mutable public fields, the shown methods read only linkListener.
 */
package com.oplus.sdp.connect;

import kotlin.LazyKt;
import com.oplus.padconnect.linkmanager.LinkManager;
import com.oplus.pantaconnect.sdk.DeviceType;
import com.oplus.pantaconnect.sdk.connection.ConnectionType;
import com.oplus.pantaconnect.sdk.connectionservice.account.Account;
import com.oplus.pantaconnect.sdk.connectionservice.connection.ConfirmType;
import com.oplus.pantaconnect.sdk.connectionservice.connection.ConnectionService;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DeviceState;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDevice;
import com.oplus.pantaconnect.sdk.connectionservice.connection.GlobalDeviceConnectOptions;
import com.oplus.pantaconnect.sdk.connectionservice.connection.PairAction;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.dialog2.PadConnectLog;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.task5.DispatchRunnable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public final class PantaSdkWrapper {
    /**
     * Created once in the constructor; every instance request method goes through it.
     */
    public final ConnectionService connectionService;
    public final DeathRecipientAction connectionCallback;
    /**
     * Receives the connected and disconnected events from dispatchDeviceState; while it is null,
     * those events are only logged.
     */
    public LinkManager linkListener;
    public LinkManager pendingLinkListener;
    public final DeviceConnectionCallback connectionListener;
    public boolean loginPending = false;
    public boolean accountLoginReady = false;
    /** Set once the display-device state listener is registered; cleared when the link closes. */
    public boolean displayListenerRegistered = false;
    /** Set once the server binder death callback is registered; cleared when the link closes. */
    public boolean deathRecipientRegistered = false;

    /**
     * SYNCHRONIZED mode means threads racing on the first getInstance still get a single wrapper,
     * built by ServiceHolderFactory.
     */
    public static final kotlin.Lazy lazyInstance = LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, ServiceHolderFactory.INSTANCE);

    /** The process's one wrapper, made on first use. */
    public static PantaSdkWrapper getInstance() {
        return (PantaSdkWrapper) lazyInstance.getValue();
    }

    public PantaSdkWrapper() {
        ConnectionService create = ConnectionService.create();
        // A null from ConnectionService.create() throws NullPointerException here, so the wrapper
        // is never built without a service.
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        this.connectionService = create;
        // Both helpers are given this wrapper; connectionListener is the object passed into every
        // requestConnection.
        this.connectionCallback = new DeathRecipientAction(this);
        this.connectionListener = new DeviceConnectionCallback(this);
    }

    public final void cancelConnect(DisplayDevice displayDevice) {
        Intrinsics.checkNotNullParameter(displayDevice, "displayDevice");
        PadConnectLog.logDebug("PantaSdkWrapper", "cancelConnect");
        this.connectionService.cancelConnection(displayDevice);
    }

    public final void confirmConnection(final DisplayDevice displayDevice, final PairAction pairAction, final ConfirmType confirmType) {
        Intrinsics.checkNotNullParameter(displayDevice, "displayDevice");
        Intrinsics.checkNotNullParameter(pairAction, "pairAction");
        Intrinsics.checkNotNullParameter(confirmType, "confirmType");
        PadConnectLog.logDebug("PantaSdkWrapper", " confirmConnection ");
        // Each call starts a new thread, so this method returns before the confirmation reaches
        // the service.
        new Thread(new DispatchRunnable(this, displayDevice, pairAction, confirmType, 3)).start();
    }

    public final void connectDevice(DisplayDevice displayDevice, GlobalDeviceConnectOptions options) {
        Intrinsics.checkNotNullParameter(displayDevice, "displayDevice");
        List<ConnectionType> connectType = displayDevice.getConnectedTypes();
        DeviceType deviceType = displayDevice.getDeviceType();
        String deviceName = displayDevice.getDisplayName();
        StringBuilder sb = new StringBuilder("connect peer device connectType:");
        sb.append(connectType);
        sb.append(", deviceType:");
        sb.append(deviceType);
        sb.append(", deviceName:");
        StringLogHelper.appendAndLog(sb, deviceName, "PantaSdkWrapper");
        // The same shared connectionListener is passed with every connection request.
        this.connectionService.requestConnection(displayDevice, options, this.connectionListener);
    }

    public final void disconnectDevice(DisplayDevice displayDevice, GlobalDeviceConnectOptions options) {
        Intrinsics.checkNotNullParameter(displayDevice, "displayDevice");
        List<ConnectionType> connectType = displayDevice.getConnectedTypes();
        DeviceType deviceType = displayDevice.getDeviceType();
        String deviceName = displayDevice.getDisplayName();
        StringBuilder sb = new StringBuilder("disconnect peer device connectType:");
        sb.append(connectType);
        sb.append(", deviceType:");
        sb.append(deviceType);
        sb.append(", deviceName:");
        StringLogHelper.appendAndLog(sb, deviceName, "PantaSdkWrapper");
        // Unlike connecting, closing passes only the options and no listener.
        this.connectionService.closeConnection(displayDevice, options);
    }

    /** Hands the callback the first connected device of the available ones, or null when none is connected. */
    public final void execute(ResultCallback callback) {
        // A null device list gives the callback null; otherwise it receives the list's first
        // element.
        com.oplus.sdp.link.LinkManager.getCachedDevices(0, devices -> callback.onResult(devices == null ? null : ((List<?>) devices).get(0)));
    }

    public final void requestLocalDeviceInfo(ResultCallback callback) {
        PadConnectLog.logDebug("PantaSdkWrapper", "getAccountLoginIntent");
        CompletableFuture localDeviceInfo = this.connectionService.getLocalDeviceInfo();
        DeviceAction kotlinFunctionConsumer = new DeviceAction(callback);
        // thenAcceptAsync runs the consumer on the future's default async executor, so the
        // callback fires off the caller's thread after the device info arrives.
        localDeviceInfo.thenAcceptAsync(new KindConsumer(0, kotlinFunctionConsumer));
    }

    public final String getModelIdResource(int resId, String modelId, String deviceModel) {
        try {
            // get() blocks the calling thread until the URI future completes; its checked
            // exceptions are thrown on unchanged, not wrapped.
            Object result = this.connectionService.getModelIdResUri(resId, modelId, deviceModel).get();
            Intrinsics.checkNotNullExpressionValue(result, "get(...)");
            return (String) result;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        // The cast to T is erased, so t itself is thrown whatever its class; the RuntimeException
        // return type is never produced and only lets callers write throw.
        throw (T) t;
    }

    public static void requestAccountLoginIntent(ResultCallback callback) {
        PadConnectLog.logDebug("PantaSdkWrapper", "getAccountLoginIntent");
        // Static, so it uses a fresh Account for each call rather than this wrapper's service.
        CompletableFuture accountLoginIntent = Account.create().getAccountLoginIntent();
        IntentCallbackAction kotlinFunctionConsumer = new IntentCallbackAction(callback);
        accountLoginIntent.thenAcceptAsync(new KindConsumer(8, kotlinFunctionConsumer));
    }

    public static final void dispatchDeviceState(PantaSdkWrapper wrapper, DisplayDevice device) {
        // Calling getClass() throws NullPointerException for a null wrapper before any work is
        // done.
        wrapper.getClass();
        List<ConnectionType> connectTypes = device.getConnectedTypes();
        Intrinsics.checkNotNullExpressionValue(connectTypes, "getConnectedTypes(...)");
        // The listener receives its own copy of the connection types, not the device's list.
        ArrayList<ConnectionType> connectTypeList = new ArrayList<>(connectTypes);
        DeviceState deviceState = device.getDeviceState();
        // For example, CONNECTED gives 1 and calls onDeviceConnected, DISCONNECTED gives 2, and
        // any other state gives 0 and is only logged; a null state throws NullPointerException.
        int stateIndex = DeviceStateSwitchMap.$SwitchMap$com$oplus$pantaconnect$sdk$connectionservice$connection$DeviceState[deviceState.ordinal()];
        if (stateIndex == 1) {
            PadConnectLog.logDebug("PantaSdkWrapper", "dealWithNewDeviceConnect onconnected");
            LinkManager linkManager = wrapper.linkListener;
            if (linkManager != null) {
                linkManager.onDeviceConnected(device, connectTypeList);
            }
        } else if (stateIndex != 2) {
            PadConnectLog.logDebug("PantaSdkWrapper", "devicestatus" + device.getDeviceState());
        } else {
            PadConnectLog.logDebug("PantaSdkWrapper", "ondisconnect");
            LinkManager linkManager2 = wrapper.linkListener;
            if (linkManager2 != null) {
                linkManager2.onDeviceDisconnected(device, connectTypeList);
            }
        }
    }
}
