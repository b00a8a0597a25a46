package com.oplus.pantaconnect.sdk.connectionservice.connection;

import com.oplus.pantaconnect.sdk.SealedResult;

import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * Stand-in (PantaConnect SDK): the device's connection service as the app calls it; create()
 * hands out the in-process stand-in ConnectionServiceImpl.
 */
public interface ConnectionService {
    static ConnectionService create() {
        return new ConnectionServiceImpl();
    }

    CompletableFuture<Boolean> startGlobalDeviceAdvertising(DeviceAdvertisingOptions options, GlobalDeviceConnectionCallback callback);

    CompletableFuture<String> startGlobalDeviceAdvertising(QrCodeRequestOption option, GlobalDeviceConnectionCallback callback);

    SealedResult stopGlobalDeviceAdvertising();

    void requestConnection(DisplayDevice device, GlobalDeviceConnectOptions options, GlobalDeviceConnectionCallback callback);

    SealedResult cancelConnection(DisplayDevice device);

    void confirmConnection(DisplayDevice device, PairAction action, ConfirmType confirmType);

    SealedResult closeConnection(DisplayDevice device, GlobalDeviceConnectOptions options);

    void registerDisplayDeviceStateListener(DisplayDeviceChangedCallback listener);

    /** Drops the state listeners registered through this service. */
    void unregisterDisplayDeviceStateListener();

    CompletableFuture<List<DisplayDevice>> getAvailableDevices();

    CompletableFuture<DisplayDevice> getLocalDeviceInfo();

    CompletableFuture<String> getModelId();

    CompletableFuture<String> getModelIdResUri(int deviceType, String modelId, String namespace);

    int getOSVersion(String deviceId);

    int fetchDeviceStatus(String deviceId, String featureKey);

    CompletableFuture<P2pStatus> getP2pStatus(String deviceId);
}
