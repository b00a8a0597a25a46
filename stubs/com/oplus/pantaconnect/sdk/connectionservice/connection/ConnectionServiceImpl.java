package com.oplus.pantaconnect.sdk.connectionservice.connection;

import com.google.gson.JsonObject;
import com.oplus.pantaconnect.sdk.ErrorCode;
import com.oplus.pantaconnect.sdk.PhoneStandIn;
import com.oplus.pantaconnect.sdk.SealedResult;
import com.oplus.pantaconnect.sdk.exception.ServerRemoteException;

import java.security.SecureRandom;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in (PantaConnect SDK): the connection service of the device, in process. Each call is
 * recorded and handed to PhoneStandIn, which plays the service and the phone; what only the
 * other device can answer (its OS version, model resources) comes from what PhoneStandIn was told.
 */
public final class ConnectionServiceImpl implements ConnectionService {
    private static final String LOCAL_ID = UUID.randomUUID().toString();
    private static final SecureRandom RANDOM = new SecureRandom();
    private final List<DisplayDeviceChangedCallback> listeners = new CopyOnWriteArrayList<>();

    @Override
    public CompletableFuture<Boolean> startGlobalDeviceAdvertising(DeviceAdvertisingOptions options, GlobalDeviceConnectionCallback callback) {
        PhoneStandIn.record("startGlobalDeviceAdvertising " + options);
        PhoneStandIn.advertise(callback);
        return CompletableFuture.completedFuture(Boolean.TRUE);
    }

    /** Advertises for a QR-code pairing and answers the QR code's content, with a fresh key. */
    @Override
    public CompletableFuture<String> startGlobalDeviceAdvertising(QrCodeRequestOption option, GlobalDeviceConnectionCallback callback) {
        PhoneStandIn.record("startGlobalDeviceAdvertising " + option);
        PhoneStandIn.advertise(callback);
        byte[] key = new byte[16];
        RANDOM.nextBytes(key);
        StringBuilder ksc = new StringBuilder();
        for (byte b : key) {
            ksc.append(String.format("%02x", b));
        }
        JsonObject content = new JsonObject();
        content.addProperty("DeviceIdV2", localId());
        content.addProperty("DeviceKscV2", ksc.toString());
        content.addProperty("DeviceKscAliasV2", ksc.substring(0, 8));
        content.addProperty("QrCodeType", option.getQrCodeType().name());
        content.addProperty("ModelId", option.getModelId());
        return CompletableFuture.completedFuture(content.toString());
    }

    @Override
    public SealedResult stopGlobalDeviceAdvertising() {
        PhoneStandIn.record("stopGlobalDeviceAdvertising");
        return PhoneStandIn.stopAdvertising() ? PhoneStandIn.result(ErrorCode.ERROR_NONE, "")
                : PhoneStandIn.result(ErrorCode.ERROR_NOT_FOUND, "not advertising");
    }

    @Override
    public void requestConnection(DisplayDevice device, GlobalDeviceConnectOptions options, GlobalDeviceConnectionCallback callback) {
        PhoneStandIn.record("requestConnection " + device.getProtocolDeviceId() + " " + options);
        PhoneStandIn.requestConnection(device, callback);
    }

    @Override
    public SealedResult cancelConnection(DisplayDevice device) {
        PhoneStandIn.record("cancelConnection " + device.getProtocolDeviceId());
        return PhoneStandIn.cancelConnection(device) ? PhoneStandIn.result(ErrorCode.ERROR_NONE, "")
                : PhoneStandIn.result(ErrorCode.ERROR_NOT_FOUND, "no connection request");
    }

    @Override
    public void confirmConnection(DisplayDevice device, PairAction action, ConfirmType confirmType) {
        PhoneStandIn.record("confirmConnection " + device.getProtocolDeviceId() + " " + action + " " + confirmType);
    }

    @Override
    public SealedResult closeConnection(DisplayDevice device, GlobalDeviceConnectOptions options) {
        PhoneStandIn.record("closeConnection " + device.getProtocolDeviceId() + " " + options);
        return PhoneStandIn.isKnown(device) ? PhoneStandIn.result(ErrorCode.ERROR_NONE, "")
                : PhoneStandIn.result(ErrorCode.ERROR_NOT_CONNECTED, "unknown device");
    }

    @Override
    public void registerDisplayDeviceStateListener(DisplayDeviceChangedCallback listener) {
        PhoneStandIn.record("registerDisplayDeviceStateListener");
        listeners.add(listener);
        PhoneStandIn.addListener(listener);
    }

    @Override
    public void unregisterDisplayDeviceStateListener() {
        PhoneStandIn.record("unregisterDisplayDeviceStateListener");
        for (DisplayDeviceChangedCallback listener : listeners) {
            PhoneStandIn.removeListener(listener);
        }
        listeners.clear();
    }

    @Override
    public CompletableFuture<List<DisplayDevice>> getAvailableDevices() {
        return CompletableFuture.completedFuture(PhoneStandIn.devices());
    }

    @Override
    public CompletableFuture<DisplayDevice> getLocalDeviceInfo() {
        DisplayDevice local = PhoneStandIn.localDevice();
        return local != null ? CompletableFuture.completedFuture(local) : notFound("local device unknown");
    }

    @Override
    public CompletableFuture<String> getModelId() {
        DisplayDevice local = PhoneStandIn.localDevice();
        return local != null ? CompletableFuture.completedFuture(local.getModelId()) : notFound("local device unknown");
    }

    @Override
    public CompletableFuture<String> getModelIdResUri(int deviceType, String modelId, String namespace) {
        String uri = PhoneStandIn.modelResource(modelId);
        return uri != null ? CompletableFuture.completedFuture(uri) : notFound("no resource of model " + modelId);
    }

    @Override
    public int getOSVersion(String deviceId) {
        return PhoneStandIn.osVersion(deviceId);
    }

    @Override
    public int fetchDeviceStatus(String deviceId, String featureKey) {
        return PhoneStandIn.deviceStatus(deviceId, featureKey);
    }

    @Override
    public CompletableFuture<P2pStatus> getP2pStatus(String deviceId) {
        return CompletableFuture.completedFuture(PhoneStandIn.p2pStatus());
    }

    private static String localId() {
        DisplayDevice local = PhoneStandIn.localDevice();
        return local != null ? local.getProtocolDeviceId() : LOCAL_ID;
    }

    private static <T> CompletableFuture<T> notFound(String msg) {
        CompletableFuture<T> future = new CompletableFuture<>();
        future.completeExceptionally(new ServerRemoteException(ErrorCode.ERROR_NOT_FOUND.getNumber(), msg));
        return future;
    }
}
