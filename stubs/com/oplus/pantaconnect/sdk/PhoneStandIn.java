package com.oplus.pantaconnect.sdk;

import com.google.protobuf.InvalidProtocolBufferException;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDevice;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDeviceChangedCallback;
import com.oplus.pantaconnect.sdk.connectionservice.connection.GlobalDeviceConnectionCallback;
import com.oplus.pantaconnect.sdk.connectionservice.connection.GlobalDeviceConnectionInfo;
import com.oplus.pantaconnect.sdk.connectionservice.connection.P2pStatus;
import com.oplus.pantaconnect.sdk.exception.ServerRemoteException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

/**
 * Stand-in (PantaConnect SDK): the device's connection service and the phone on the other end, in
 * one process. ConnectionServiceImpl and AppIpc hand the app's requests to it; it keeps what the
 * app registers (advertising, listeners, connection requests, data-bus publishers and
 * subscribers) and records each request in {@link #requests()}. A run or a test plays the phone
 * through the static methods below: it reports devices, connections and failures, subscribes to
 * and publishes on data-bus topics, and reads what the app published.
 */
public final class PhoneStandIn {
    private static final List<String> REQUESTS = new CopyOnWriteArrayList<>();
    private static final Map<String, DisplayDevice> DEVICES = new LinkedHashMap<>();
    private static final Map<String, GlobalDeviceConnectionCallback> CONNECT_REQUESTS = new HashMap<>();
    private static final List<DisplayDeviceChangedCallback> LISTENERS = new CopyOnWriteArrayList<>();
    private static final Map<String, Integer> OS_VERSIONS = new HashMap<>();
    private static final Map<String, Integer> DEVICE_STATUS = new HashMap<>();
    private static final Map<String, String> MODEL_RESOURCES = new HashMap<>();
    private static final Map<String, List<Function<byte[], Boolean>>> BUS_SUBSCRIBERS = new HashMap<>();
    private static final Map<String, List<Function<byte[], Boolean>>> BUS_OBSERVERS = new HashMap<>();
    private static final Map<String, Integer> BUS_PUBLISHERS = new HashMap<>();
    private static final List<String> PEER_TOPICS = new ArrayList<>();
    private static final List<String> PUBLISHED = new CopyOnWriteArrayList<>();
    private static GlobalDeviceConnectionCallback advertiseCallback;
    private static DisplayDevice localDevice;
    private static P2pStatus p2pStatus = P2pStatus.IDLE;
    private static String peerId = "";

    private PhoneStandIn() {
    }

    // ---- the phone's side: what a run or a test does ----

    /** This device as the service describes it (getLocalDeviceInfo, getModelId). */
    public static synchronized void setLocalDevice(DisplayDevice device) {
        localDevice = device;
    }

    /** A phone is near or changed (state, name, account): every state listener hears of it. */
    public static void update(DisplayDevice device) {
        DisplayDevice old;
        synchronized (PhoneStandIn.class) {
            old = DEVICES.put(device.getProtocolDeviceId(), device);
            peerId = device.getProtocolDeviceId();
        }
        for (DisplayDeviceChangedCallback listener : LISTENERS) {
            listener.onChanged(old, device);
        }
    }

    /** The phone starts pairing with this device (it scanned the QR code or saw the advertisement). */
    public static void initiate(DisplayDevice device) {
        update(device);
        GlobalDeviceConnectionCallback callback = callbackFor(device, false);
        if (callback != null) {
            callback.onConnectionInitiated(device);
        }
    }

    /** The link to the phone is up; device carries its connected state. */
    public static void connected(DisplayDevice device, GlobalDeviceConnectionInfo info) {
        GlobalDeviceConnectionCallback callback = callbackFor(device, true);
        update(device);
        if (callback != null) {
            callback.onConnectionSuccess(device, info);
        }
    }

    /** The connection to the phone failed with the service's error code and message. */
    public static void failed(DisplayDevice device, int code, String msg) {
        GlobalDeviceConnectionCallback callback = callbackFor(device, true);
        if (callback != null) {
            callback.onConnectionFailure(device, new Throwable(new ServerRemoteException(code, msg)));
        }
    }

    public static synchronized void setOsVersion(String deviceId, int version) {
        OS_VERSIONS.put(deviceId, version);
    }

    public static synchronized void setDeviceStatus(String deviceId, String featureKey, int status) {
        DEVICE_STATUS.put(deviceId + "/" + featureKey, status);
    }

    public static synchronized void setModelResource(String modelId, String uri) {
        MODEL_RESOURCES.put(modelId, uri);
    }

    public static synchronized void setP2pStatus(P2pStatus status) {
        p2pStatus = status;
    }

    /** The phone subscribes to a topic: the app's publishers of it learn that a subscriber is there. */
    public static void subscribe(String name, int tag) {
        InternalTopic topic = InternalTopic.newBuilder().setName(name).setTag(tag).build();
        synchronized (PhoneStandIn.class) {
            PEER_TOPICS.add(key(topic));
        }
        notifyObservers(topic, true);
    }

    public static void unsubscribe(String name, int tag) {
        InternalTopic topic = InternalTopic.newBuilder().setName(name).setTag(tag).build();
        synchronized (PhoneStandIn.class) {
            PEER_TOPICS.remove(key(topic));
        }
        notifyObservers(topic, false);
    }

    /** The phone publishes a message: the app's subscribers of the topic receive it. */
    public static void publish(String name, int tag, String message) {
        InternalTopic topic = InternalTopic.newBuilder().setName(name).setTag(tag).build();
        byte[] payload = InternalDataBusPayload.newBuilder().setTopic(topic).setMessage(message)
                .setPubDeviceId(peerId).build().toByteArray();
        for (Function<byte[], Boolean> subscriber : listOf(BUS_SUBSCRIBERS, key(topic))) {
            subscriber.apply(payload);
        }
    }

    /** What the app published, as "topic#tag: message", oldest first. */
    public static List<String> published() {
        return new ArrayList<>(PUBLISHED);
    }

    /** The requests the app made of the service, as "name argument...", oldest first. */
    public static List<String> requests() {
        return new ArrayList<>(REQUESTS);
    }

    // ---- the service's side: what ConnectionServiceImpl and AppIpc hand on ----

    public static void record(String request) {
        REQUESTS.add(request);
    }

    public static synchronized void advertise(GlobalDeviceConnectionCallback callback) {
        advertiseCallback = callback;
    }

    public static synchronized boolean stopAdvertising() {
        boolean was = advertiseCallback != null;
        advertiseCallback = null;
        return was;
    }

    public static synchronized void requestConnection(DisplayDevice device, GlobalDeviceConnectionCallback callback) {
        CONNECT_REQUESTS.put(device.getProtocolDeviceId(), callback);
    }

    public static synchronized boolean cancelConnection(DisplayDevice device) {
        return CONNECT_REQUESTS.remove(device.getProtocolDeviceId()) != null;
    }

    public static synchronized boolean isKnown(DisplayDevice device) {
        return DEVICES.containsKey(device.getProtocolDeviceId());
    }

    public static void addListener(DisplayDeviceChangedCallback listener) {
        LISTENERS.add(listener);
    }

    public static void removeListener(DisplayDeviceChangedCallback listener) {
        LISTENERS.remove(listener);
    }

    public static synchronized List<DisplayDevice> devices() {
        return new ArrayList<>(DEVICES.values());
    }

    public static synchronized DisplayDevice localDevice() {
        return localDevice;
    }

    public static synchronized int osVersion(String deviceId) {
        Integer version = OS_VERSIONS.get(deviceId);
        return version == null ? -1 : version;
    }

    public static synchronized int deviceStatus(String deviceId, String featureKey) {
        Integer status = DEVICE_STATUS.get(deviceId + "/" + featureKey);
        return status == null ? -1 : status;
    }

    public static synchronized String modelResource(String modelId) {
        return MODEL_RESOURCES.get(modelId);
    }

    public static synchronized P2pStatus p2pStatus() {
        return p2pStatus;
    }

    /** Handles one DATA_BUS request of DataBusClientsImpl; extras is the DataBusOption. */
    public static SealedResult dataBus(String event, String data, byte[] extras, Function<byte[], Boolean> callback)
            throws InvalidProtocolBufferException {
        InternalTopic topic = DataBusOption.parseFrom(extras).getTopic();
        String key = key(topic);
        record(event + " " + key);
        switch (event) {
            case "createPublisher":
                synchronized (PhoneStandIn.class) {
                    BUS_PUBLISHERS.merge(key, 1, Integer::sum);
                }
                return result(ErrorCode.ERROR_NONE, "");
            case "removePublisher":
                synchronized (PhoneStandIn.class) {
                    if (BUS_PUBLISHERS.remove(key) == null) {
                        return result(ErrorCode.ERROR_NOT_FOUND, "no publisher of " + key);
                    }
                }
                return result(ErrorCode.ERROR_NONE, "");
            case "publish":
                synchronized (PhoneStandIn.class) {
                    if (!BUS_PUBLISHERS.containsKey(key)) {
                        return result(ErrorCode.ERROR_NOT_FOUND, "no publisher of " + key);
                    }
                }
                PUBLISHED.add(key + ": " + data);
                return result(ErrorCode.ERROR_NONE, "");
            case "observeSubscriber":
                boolean there;
                synchronized (PhoneStandIn.class) {
                    BUS_OBSERVERS.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>()).add(callback);
                    there = PEER_TOPICS.contains(key);
                }
                if (there) {
                    callback.apply(availability(topic, true));
                }
                return result(ErrorCode.ERROR_NONE, "");
            case "subscribe":
                synchronized (PhoneStandIn.class) {
                    BUS_SUBSCRIBERS.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>()).add(callback);
                }
                return result(ErrorCode.ERROR_NONE, "");
            case "createSubscriber":
                return result(ErrorCode.ERROR_NONE, "");
            case "removeSubscriber":
                synchronized (PhoneStandIn.class) {
                    if (BUS_SUBSCRIBERS.remove(key) == null) {
                        return result(ErrorCode.ERROR_NOT_FOUND, "no subscriber of " + key);
                    }
                }
                return result(ErrorCode.ERROR_NONE, "");
            default:
                return result(ErrorCode.ERROR_NOT_FOUND, "unknown data-bus request " + event);
        }
    }

    public static SealedResult result(ErrorCode error, String message) {
        return SealedResult.newBuilder()
                .setResultCode(error == ErrorCode.ERROR_NONE ? ResultCode.SUCCESS : ResultCode.FAILURE)
                .setErrorCode(error).setMessage(message).build();
    }

    private static synchronized GlobalDeviceConnectionCallback callbackFor(DisplayDevice device, boolean done) {
        String id = device.getProtocolDeviceId();
        GlobalDeviceConnectionCallback callback = done ? CONNECT_REQUESTS.remove(id) : CONNECT_REQUESTS.get(id);
        return callback != null ? callback : advertiseCallback;
    }

    private static void notifyObservers(InternalTopic topic, boolean available) {
        byte[] event = availability(topic, available);
        for (Function<byte[], Boolean> observer : listOf(BUS_OBSERVERS, key(topic))) {
            observer.apply(event);
        }
    }

    private static byte[] availability(InternalTopic topic, boolean available) {
        return InternalDataBusEvent.newBuilder().setTopic(topic).setEvent("state_sub_available")
                .setParam(String.valueOf(available)).build().toByteArray();
    }

    private static synchronized List<Function<byte[], Boolean>> listOf(Map<String, List<Function<byte[], Boolean>>> map, String key) {
        List<Function<byte[], Boolean>> list = map.get(key);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    private static String key(InternalTopic topic) {
        return topic.getName() + "#" + topic.getTag();
    }
}
