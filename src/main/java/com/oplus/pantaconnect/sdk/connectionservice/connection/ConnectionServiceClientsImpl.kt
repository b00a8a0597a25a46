/*
 * Client side of a multi-device connection and discovery service. Each public method builds a
 * protobuf request, sends it with AppIpc.remoteRequest under a RequestScope and a remote method
 * name, and reads the SealedResult that comes back. Some methods are synchronous and parse the
 * reply bytes directly. Others run the request on CompletableFuture.supplyAsync and hand the
 * result back later: a reply lambda either completes a separate future or passes each incoming
 * event to a caller's callback through one of the two handleEvents overloads. The identity hash of
 * this instance serves as the client id, so paired calls such as start/stop discovery or
 * register/unregister listener match only when they are made on the same instance.
 */
package com.oplus.pantaconnect.sdk.connectionservice.connection

import android.os.Bundle
import android.os.Process
import com.google.protobuf.AbstractMessage
import com.google.protobuf.Int32Value
import com.google.protobuf.Parser
import com.google.protobuf.StringValue
import com.oplus.pantaconnect.agents.AgentEvent
import com.oplus.pantaconnect.agents.DiscoveryParams
import com.oplus.pantaconnect.agents.ExtensionArgs
import com.oplus.pantaconnect.agents.InternalAgentClient
import com.oplus.pantaconnect.agents.Role
import com.oplus.pantaconnect.connection.ConnectionHoldingParams
import com.oplus.pantaconnect.connection.FetchDeviceStatusParams
import com.oplus.pantaconnect.connection.GetConnectionListParams
import com.oplus.pantaconnect.connection.GetModelIdResUriParams
import com.oplus.pantaconnect.connection.GlobalDeviceConnectionEvent
import com.oplus.pantaconnect.connection.GlobalDeviceConnectionItem
import com.oplus.pantaconnect.connection.InternalPairAction
import com.oplus.pantaconnect.connection.P2PPhysicalEvent
import com.oplus.pantaconnect.connection.P2PPhysicalSupportedResult
import com.oplus.pantaconnect.connection.PairActionParams
import com.oplus.pantaconnect.sdk.PlatformInitialization
import com.oplus.pantaconnect.sdk.RequestScope
import com.oplus.pantaconnect.sdk.ResultCode
import com.oplus.pantaconnect.sdk.SealedResult
import com.oplus.pantaconnect.sdk.connection.toConnectType
import com.oplus.pantaconnect.sdk.exception.SdkException
import com.oplus.pantaconnect.sdk.exception.ServerRemoteException
import com.oplus.pantaconnect.sdk.impl.agentRegister
import com.oplus.pantaconnect.sdk.impl.toStrategyType
import com.oplus.pantaconnect.sdk.ipc.AppIpc
import com.oplus.pantaconnect.sdk.logger.SdkLogger
import com.oplus.pantaconnect.sdk.impl.AgentsRegister
import com.oplus.pantaconnect.sdk.connection.ConnectionType
import com.oplus.pantaconnect.sdk.DeviceType
import com.oplus.sdp.device.DeviceRecord
import com.oplus.sdp.device.DiscoverabilityRequest
import com.oplus.sdp.device.DiscoverabilityRequestBuilder
import com.oplus.sdp.device.DiscoveryArgs
import com.oplus.sdp.device.DiscoveryArgsBuilder
import com.oplus.sdp.device.InternalScanMode
import com.oplus.sdp.device.RecordList
import com.oplus.sdp.notification.ByteUtil2
import java.util.concurrent.CompletableFuture

/**
 * 多设备连接接口交互
 */
class ConnectionServiceClientsImpl(
    private val agentsRegister: AgentsRegister = agentRegister
) : ConnectionServiceClients {
    private val logger: SdkLogger = SdkLogger.getDefault("ConnectionServiceClientsImpl")

    /**
     * Synchronous. The Int32Value in the reply data is returned on SUCCESS. Any other result code,
     * or empty data, gives -1, so callers cannot tell a failure from a missing value.
     */
    override fun fetchDeviceStatus(deviceId: String, featureKey: String): Int {
        val params = FetchDeviceStatusParams.newBuilder()
            .setDeviceId(deviceId)
            .setFeatureKey(featureKey)
            .build()
        // The overload without a trailing lambda returns the reply payload, which is parsed here
        // as a SealedResult.
        val result = AppIpc.remoteRequest(RequestScope.CONNECTION, "fetchDeviceStatus", null, params.toByteArray()).let {
            SealedResult.parseFrom(it)
        }
        // Without the isEmpty check, an empty payload would parse as an Int32Value of 0 instead of
        // falling through to -1.
        val status = if (result.resultCode == ResultCode.SUCCESS && !result.data.isEmpty) {
            Int32Value.parseFrom(result.data).value
        } else {
            -1
        }
        logger.info("fetchDeviceStatus supportResumeSenselessStatus=$status")
        return status
    }

    /**
     * Not reassigned anywhere in this class, so it stays DISCOVERY. It is read by
     * stopGlobalDeviceDiscovery and by the register and unregister calls for the display-device
     * listener.
     */
    private var requestScope: RequestScope = RequestScope.DISCOVERY

    /**
     * Returns the future at once and sends the request on the common pool. The reply lambda
     * completes the future with the parsed SealedResult whatever its result code, so callers must
     * check resultCode themselves.
     */
    override fun enableConnectionHolding(
        deviceId: String,
        connectType: ConnectionType,
        isForcedHolding: Boolean
    ): CompletableFuture<SealedResult> {
        logger.info("enableConnectionHolding, dvd=$deviceId, connectionType=$connectType, isForcedHolding=$isForcedHolding")
        val future = CompletableFuture<SealedResult>()
        val params = ConnectionHoldingParams.newBuilder()
            .setDeviceId(deviceId)
            .setConnectType(connectType.toConnectType().number)
            .setIsForcedHolding(isForcedHolding)
            .setPid(Process.myPid())
            .build()
        // The future created by supplyAsync is not kept. An exception thrown while sending lands
        // there and does not reach the returned future.
        CompletableFuture.supplyAsync({
            AppIpc.remoteRequest(RequestScope.CONNECTION, "enableConnectionHolding", null, params.toByteArray()) {
                val result = SealedResult.parseFrom(it)
                future.complete(result)
            }
        })
        return future
    }

    /**
     * Synchronous. It builds a DiscoverabilityRequest by writing fields straight into the builder,
     * then sends it under the DISCOVERY scope and returns the parsed reply.
     */
    override fun enableDiscoverability(deviceType: DeviceType, enable: Boolean, durationMillis: Long): SealedResult {
        logger.info("enableDiscoverability")
        // Each field is written together with its presence bit
        val builder: DiscoverabilityRequestBuilder = DiscoverabilityRequest.DEFAULT_INSTANCE.toBuilder()
        // The bits set below are 0x1 for deviceType, 0x2 for enable and 0x4 for durationMillis.
        // With all three set, bitField0 becomes 0x7.
        builder.deviceType = deviceType.major()
        builder.bitField0 = builder.bitField0 or 1
        builder.onChanged()
        builder.enable = enable
        builder.bitField0 = builder.bitField0 or 2
        builder.onChanged()
        builder.durationMillis = durationMillis
        builder.bitField0 = builder.bitField0 or 4
        builder.onChanged()
        // buildPartial followed by the isInitialized check behaves like build(): a message with
        // missing required fields throws instead of being sent.
        val request = builder.buildPartial()
        if (!request.isInitialized) {
            throw AbstractMessage.Builder.newUninitializedMessageException(request)
        }

        return AppIpc.remoteRequest(
            RequestScope.DISCOVERY,
            "enableDiscoverability",
            null,
            request.toByteArray()
        ).let {
            SealedResult.parseFrom(it)
        }
    }

    /**
     * The device id travels as the string argument, and there is no payload. The result is the
     * version number from the reply, or -1 on failure or empty data.
     */
    override fun getOSVersion(deviceId: String): Int {
        logger.info("getOSVersion")
        return AppIpc.remoteRequest(
            RequestScope.CONNECTION,
            "getOSVersion",
            deviceId
        ).let {
            SealedResult.parseFrom(it)
        }.let {
            if (it.resultCode == ResultCode.SUCCESS && !it.data.isEmpty) {
                Int32Value.parseFrom(it.data).value
            } else {
                -1
            }
        }.also {
            logger.info("getOSVersion: versionCode = $it")
        }
    }

    /**
     * Sends the serialized DisplayDevice under the CONNECTION scope and returns the server's
     * SealedResult unchanged.
     */
    override fun cancelConnection(targetDevice: DisplayDevice): SealedResult {
        logger.info("cancelGlobalDeviceConnection")
        return AppIpc.remoteRequest(
            RequestScope.CONNECTION,
            "cancelGlobalDeviceConnection",
            null,
            targetDevice.toByteArray()
        ).let {
            SealedResult.parseFrom(it)
        }
    }

    /**
     * Uses the DISCOVERY scope, unlike cancel and close. The reply is not read, so the caller
     * cannot see whether the server accepted the action.
     */
    override fun confirmConnection(targetDevice: DisplayDevice, action: PairAction, confirmType: ConfirmType) {
        logger.info("confirmGlobalDeviceConnection")
        AppIpc.remoteRequest(
            RequestScope.DISCOVERY,
            "confirmGlobalDeviceConnection",
            null,
            toParams(action, targetDevice, confirmType).toByteArray()
        )
    }

    /**
     * The connect options and the target device are combined into one parameter message. The reply
     * is returned as it arrives.
     */
    override fun closeConnection(targetDevice: DisplayDevice, options: GlobalDeviceConnectOptions): SealedResult {
        logger.info("closeGlobalDeviceConnection")
        return AppIpc.remoteRequest(
            RequestScope.CONNECTION,
            "closeGlobalDeviceConnection",
            null,
            options.toParams(targetDevice).toByteArray()
        ).let {
            SealedResult.parseFrom(it)
        }
    }

    /**
     * Returns immediately. Every event from the server arrives on the callback through
     * handleEvents, on whatever thread AppIpc calls the reply lambda on.
     */
    override fun requestConnection(
        targetDevice: DisplayDevice,
        options: GlobalDeviceConnectOptions,
        callback: GlobalDeviceConnectionCallback
    ) {
        CompletableFuture.supplyAsync({
            requestConnectionAsync(this, options, targetDevice, callback)
        })
    }

    /**
     * The concrete type of deviceBaseOption must match confirmType. CONFIRM_FOR_ADVERTISE requires
     * DeviceAdvertisingOptions, and every other confirm type requires QrCodeRequestOption. A
     * mismatch throws ClassCastException on the caller's thread before anything is sent.
     */
    override fun startGlobalDeviceAdvertising(
        deviceBaseOption: DeviceBaseOption,
        callback: GlobalDeviceConnectionCallback,
        confirmType: ConfirmType
    ): CompletableFuture<SealedResult> {
        logger.info("startGlobalDeviceAdvertising")
        val clientId = getIdentityHash()
        val argsByteArray = if (confirmType == ConfirmType.CONFIRM_FOR_ADVERTISE) {
            toParams(deviceBaseOption as DeviceAdvertisingOptions, clientId)
        } else {
            toParams(deviceBaseOption as QrCodeRequestOption)
        }.toByteArray()
        val future = CompletableFuture<SealedResult>()
        CompletableFuture.supplyAsync({
            // The confirm type's enum name is sent as the string argument, so the server can tell
            // advertising from QR-code requests.
            AppIpc.remoteRequest(
                RequestScope.DISCOVERY,
                "startGlobalDeviceAdvertising",
                confirmType.name,
                argsByteArray
            ) {
                // Each message on this channel is a GlobalDeviceConnectionEvent. Only the QR-code
                // info reply under CONFIRM_FOR_QR_CODE settles the future; every other event goes
                // to the connection callback.
                val event = GlobalDeviceConnectionEvent.parseFrom(it)
                // 二维码广播要关注正常的数据和错误返回
                if (confirmType == ConfirmType.CONFIRM_FOR_QR_CODE &&
                    event.type == GlobalDeviceConnectionEvent.EventType.QR_CODE_INFO_REQUEST
                ) {
                    val result = SealedResult.parseFrom(event.result)
                    // A non-SUCCESS code becomes a ServerRemoteException carrying the numeric
                    // result code and the server message.
                    if (result.resultCode == ResultCode.SUCCESS) {
                        future.complete(result)
                    } else {
                        future.completeExceptionally(ServerRemoteException(result.resultCode.number, result.message))
                    }
                } else {
                    handleEvents(callback, event)
                }
                true
            }
            // 广播没有返回值，立即返回
            if (confirmType == ConfirmType.CONFIRM_FOR_ADVERTISE) {
                future.complete(
                    SealedResult.newBuilder()
                        .setResultCode(ResultCode.SUCCESS)
                        .build()
                )
            }
        })
        return future
    }

    /**
     * The client id is computed on the caller's thread. The supplyAsync future is returned
     * directly, so a ServerRemoteException thrown by the helper completes it exceptionally,
     * wrapped in a CompletionException.
     */
    override fun getAvailableDevices(): CompletableFuture<List<DisplayDevice>> {
        val clientId = getIdentityHash()
        return CompletableFuture.supplyAsync({
            getAvailableDevicesAsync(clientId, this)
        })
    }

    /**
     * Synchronous. It starts with an empty list and replaces it only when the reply is SUCCESS
     * with non-empty data. The StringValue text is converted to a list by ByteUtil2.toList.
     */
    override fun getBlacklist(): List<String> {
        logger.info("getBlacklist")
        var blackList = emptyList<String>()
        AppIpc.remoteRequest(
            RequestScope.CONNECTION,
            "getBlacklist"
        ).let {
            SealedResult.parseFrom(it)
        }.let {
            if (it.resultCode == ResultCode.SUCCESS && !it.data.isEmpty) {
                blackList = ByteUtil2.toList(StringValue.parseFrom(it.data).value)
            }
        }
        logger.info("getBlacklist: blackList $blackList")
        return blackList
    }

    /**
     * Either filter may be null. A null device id leaves that field unset, and a null type is sent
     * as -1, as getConnectionListAsync shows.
     */
    override fun getConnectionList(
        deviceId: String?,
        connectionType: ConnectionType?
    ): CompletableFuture<SealedResult> {
        logger.info("getConnectionList")
        val future = CompletableFuture<SealedResult>()
        CompletableFuture.supplyAsync({
            getConnectionListAsync(deviceId, connectionType, future)
        })
        return future
    }

    /**
     * getIdentityHash runs inside the async task here, but it returns the same id it would on the
     * caller's thread because it depends only on this instance.
     */
    override fun getDisplayDeviceList(): CompletableFuture<List<DisplayDevice>> {
        return CompletableFuture.supplyAsync({
            getDisplayDeviceListAsync(getIdentityHash(), this)
        })
    }

    /**
     * Queries the DEVICE_MANAGER scope. The returned future completes from the reply lambda with
     * the local device decoded from the reply data.
     */
    override fun getLocalDeviceInfo(): CompletableFuture<DisplayDevice> {
        logger.info("getLocalDisplayDeviceInfo")
        val completableFuture = CompletableFuture<DisplayDevice>()
        CompletableFuture.supplyAsync({
            getLocalDeviceInfoAsync(completableFuture)
        })
        return completableFuture
    }

    /**
     * The future completes with the full SealedResult on SUCCESS. Any other code completes it
     * exceptionally with a ServerRemoteException.
     */
    override fun getModelId(): CompletableFuture<SealedResult> {
        logger.info("getModelId")
        val completableFuture = CompletableFuture<SealedResult>()
        CompletableFuture.supplyAsync({
            getModelIdAsync(completableFuture)
        })
        return completableFuture
    }

    /**
     * The namespace argument is sent in the packageName field of the request. The parameters are
     * built inside the async task, not on the caller's thread.
     */
    override fun getModelIdResUri(
        deviceType: Int,
        modelId: String,
        namespace: String
    ): CompletableFuture<SealedResult> {
        logger.info("getModelIdResUri")
        val completableFuture = CompletableFuture<SealedResult>()
        CompletableFuture.supplyAsync({
            val params = GetModelIdResUriParams.newBuilder()
                .setDeviceType(deviceType)
                .setModelId(modelId)
                .setPackageName(namespace)
                .build()
            AppIpc.remoteRequest(
                RequestScope.CONNECTION,
                "getModelIdResUri",
                null,
                params.toByteArray()
            ) {
                val result = SealedResult.parseFrom(it)
                if (result.resultCode == ResultCode.SUCCESS) {
                    completableFuture.complete(result)
                } else {
                    completableFuture.completeExceptionally(ServerRemoteException(result.resultCode.number, result.message))
                }
            }
        })
        return completableFuture
    }

    /**
     * The device id is the string argument. Success and failure are handled as in getModelIdAsync.
     */
    override fun getP2pStatus(deviceId: String): CompletableFuture<SealedResult> {
        logger.info("getP2pStatus")
        val future = CompletableFuture<SealedResult>()
        CompletableFuture.supplyAsync({
            getP2pStatusAsync(deviceId, future)
        })
        return future
    }

    /**
     * On success the Bundle holds an Int under P2P_PHYSICAL_SUPPORT_CODE and a Boolean under
     * P2P_PHYSICAL_SUPPORT_STATE, both read from P2PPhysicalSupportedResult.
     */
    override fun isP2pPhysicalSupported(deviceId: String?): CompletableFuture<Bundle?> {
        logger.info("isP2pPhysicalSupported")
        return CompletableFuture<Bundle?>().also { future ->
            CompletableFuture.supplyAsync({
                isP2pPhysicalSupportedAsync(deviceId, this, future)
            })
        }
    }

    /**
     * Registration runs on the common pool. The id is taken here so that
     * unregisterDisplayDeviceStateListener, called later on the same instance, rebuilds a matching
     * client.
     */
    override fun registerDisplayDeviceStateListener(listener: DisplayDeviceChangedCallback) {
        val clientId = getIdentityHash()
        logger.info("registerDisplayDeviceStateListener, clientId= $clientId")
        CompletableFuture.supplyAsync({
            registerDisplayDeviceListenerAsync(this, clientId, listener)
        })
    }

    /**
     * Unlike the display listener, the client id for this callback is computed inside the async
     * helper. The value is the same because it depends only on this instance.
     */
    override fun registerP2PPhysicalCallback(callback: P2PPhysicalCallback) {
        CompletableFuture.supplyAsync({
            registerP2PPhysicalCallbackAsync(this, callback)
        })
    }

    /**
     * Synchronous. It first registers a Seeker agent under this instance's id, whose handler
     * decodes each AgentEvent and passes it to the discovery overload of handleEvents. The
     * InternalAgentClient returned by the registration is embedded in the discovery parameters.
     * Discovery should be stopped on the same instance so the unregister uses the same id.
     */
    override fun startGlobalDeviceDiscovery(
        discoveryOptions: DeviceDiscoveryOptions,
        callback: GlobalDeviceDiscoveryCallback
    ): SealedResult {
        val clientId = getIdentityHash()
        val internalClient = agentsRegister.registerAgents(
            clientId,
            "com.oplus.pantaconnect.globaldevice.discovery",
            Role.Seeker
        ) { event ->
            AgentEvent.parseFrom(event).also { e ->
                handleEvents(callback, e)
            }
            true
        }
        logger.printPTCSdkInfo()
        logger.info("startGlobalDeviceDiscovery, clientId, $clientId")
        // The discovery options, the client id and the registered client are combined into
        // DiscoveryParams by the extension defined further down.
        val params = discoveryOptions.toParams(clientId, internalClient)
        logger.info("start disc :$params")
        return AppIpc.remoteRequest(
            RequestScope.DISCOVERY,
            "startGlobalDeviceDiscovery",
            null,
            params.toByteArray()
        ).let {
            SealedResult.parseFrom(it)
        }
    }

    /**
     * The flag is sent as the text "true" or "false". This process's pid is sent as decimal text,
     * so a pid of 12345 becomes the bytes of "12345".
     */
    override fun stopGlobalDeviceAdvertising(onlyConfirmStage: Boolean): SealedResult {
        logger.info("stopGlobalDeviceAdvertising")
        return AppIpc.remoteRequest(
            RequestScope.DISCOVERY,
            "stopGlobalDeviceAdvertising",
            onlyConfirmStage.toString(),
            Process.myPid().toString().toByteArray()
        ).let {
            SealedResult.parseFrom(it)
        }
    }

    /**
     * unregisterAgents takes the agent registered by startGlobalDeviceDiscovery under this
     * instance's id, and the client it returns is what the server receives.
     */
    override fun stopGlobalDeviceDiscovery(): SealedResult {
        val clientId = getIdentityHash()
        logger.info("stopGlobalDeviceDiscovery, clientId, $clientId")
        val client = agentsRegister.unregisterAgents(clientId)
        return AppIpc.remoteRequest(requestScope, "stopGlobalDeviceDiscovery", null, client.toByteArray()).let {
            SealedResult.parseFrom(it)
        }
    }

    override fun unregisterDisplayDeviceStateListener(): SealedResult {
        val clientId = getIdentityHash()
        logger.info("unregisterDisplayDeviceStateListener, clientId, $clientId")
        // No client object is kept between calls. An equal one is rebuilt from the same id,
        // channel name and Seeker role that registerDisplayDeviceListenerAsync used.
        val client = buildInternalAgentClient(
            clientId,
            "com.oplus.pantaconnect.globaldevice.listener",
            Role.Seeker
        )
        val result = AppIpc.remoteRequest(
            requestScope,
            "unregisterDisplayDeviceStateListener",
            null,
            client.toByteArray()
        ).let {
            SealedResult.parseFrom(it)
        }
        // A failure is only logged. The result is still returned so the caller can inspect it.
        if (result.resultCode != ResultCode.SUCCESS) {
            logger.error("unregisterDisplayDeviceStateListener, error: ${result.message}")
        }
        return result
    }

    /**
     * Rebuilds the same client as registerP2PPhysicalCallbackAsync. There is no return value, so a
     * failed unregister is visible only in the error log.
     */
    override fun unregisterP2PPhysicalCallback() {
        val client = buildInternalAgentClient(
            getIdentityHash(),
            "p2p-physical-event-listener",
            Role.Seeker
        )
        logger.info("unregisterP2PPhysicalCallback, client=$client")
        val result = AppIpc.remoteRequest(
            RequestScope.CONNECTION,
            "unregisterP2PPhysicalCallback",
            null,
            client.toByteArray()
        ).let {
            SealedResult.parseFrom(it)
        }
        if (result.resultCode != ResultCode.SUCCESS) {
            logger.error("unregisterP2PPhysicalCallback, error: ${result.message}")
        }
    }

    /**
     * The JVM identity hash of this instance as a decimal string. It is stable for the life of the
     * instance, but identity hashes are not guaranteed unique across live objects.
     */
    private fun getIdentityHash(): String = System.identityHashCode(this).toString()

    /**
     * Dispatches one connection event to the caller's callback. Init, success and failure each map
     * to one callback method, and any other event type is only logged.
     */
    private fun handleEvents(
        callback: GlobalDeviceConnectionCallback,
        event: GlobalDeviceConnectionEvent
    ) {
        logger.info("--GlobalDeviceConnectionCallback-- " + "receive global device event: ${event.type}")
        when (event.type) {
            GlobalDeviceConnectionEvent.EventType.CONNECTION_INIT -> {
                val target = DeviceRecord.parseFrom(event.displayDevice).toDisplayDevice()
                logger.debug("GlobalDeviceConnectionCallback, init: $target")
                callback.onConnectionInitiated(target)
            }

            GlobalDeviceConnectionEvent.EventType.CONNECTION_SUCCESS -> {
                // On success the device record and the connection details both have to be present.
                // The result data is parsed as a GlobalDeviceConnectionItem and converted for the
                // callback.
                val target = DeviceRecord.parseFrom(event.displayDevice).toDisplayDevice()
                val info =
                    SealedResult.parseFrom(event.result).data.let { GlobalDeviceConnectionItem.parseFrom(it) }.toInfo()
                logger.debug("GlobalDeviceConnectionCallback, success: $target, $info")
                callback.onConnectionSuccess(target, info)
            }

            GlobalDeviceConnectionEvent.EventType.CONNECTION_FAIL -> {
                // A failure event may come without a device, in which case the callback receives
                // null as the target.
                val target = if (event.displayDevice != null && !event.displayDevice.isEmpty) {
                    DeviceRecord.parseFrom(event.displayDevice).toDisplayDevice()
                } else {
                    null
                }
                val result = SealedResult.parseFrom(event.result)
                // The message may carry a numeric error code
                val error = result.message.toIntOrNull() ?: result.resultCode.number
                // The callback receives a plain Throwable whose cause is the
                // ServerRemoteException.
                val e = Throwable(ServerRemoteException(error, result.message))
                logger.debug("GlobalDeviceConnectionCallback, fail: $target, $e")
                callback.onConnectionFailure(target, e)
            }

            else -> logger.warning("ignore the event(${event.type})")
        }
    }

    /**
     * The device is parsed from the extension args before the event type is checked, so every
     * event, even an ignored one, must carry a parsable DeviceRecord or the parse throws.
     */
    private fun handleEvents(
        callback: GlobalDeviceDiscoveryCallback,
        event: AgentEvent
    ) {
        val device = DeviceRecord.parseFrom(event.extension.args).toDisplayDevice()
        when (event.type) {
            AgentEvent.EventType.AGENT_FOUND -> {
                callback.onDeviceFound(device)
            }

            AgentEvent.EventType.AGENT_LOST -> {
                callback.onDeviceLost(device)
            }

            else -> logger.warning("ignore the event(${event.type})")
        }
    }

    /**
     * Builds the client descriptor sent with listener and discovery calls. appName is always
     * "default", and pid is this process's id. Only SdkException triggers the package-name
     * fallback; other exceptions propagate.
     */
    private fun buildInternalAgentClient(agentId: String, channelName: String, role: Role): InternalAgentClient {
        // Falls back to "default" when the package name is unavailable
        val pkgName = try {
            PlatformInitialization.context.packageName
        } catch (e: SdkException) {
            logger.warning("buildInternalAgentClient get pkgName error:$e")
            "default"
        }
        return InternalAgentClient.newBuilder().apply {
            this.agentId = agentId
            pkg = pkgName
            pid = Process.myPid()
            this.channelName = channelName
            appName = "default"
            this.role = role
        }.build()
    }

    /**
     * Wraps the serialized DiscoveryArgs in an ExtensionArgs tagged with a fixed type string, and
     * adds the strategy and the registered client.
     */
    private fun DeviceDiscoveryOptions.toParams(clientId: String, client: InternalAgentClient): DiscoveryParams {
        val args = toArgs(this, clientId)
        return DiscoveryParams.newBuilder()
            .setStrategy(discoveryStrategy.toStrategyType())
            .setExtension(
                ExtensionArgs.newBuilder()
                    .setType("device-discovery-sdk-extension-v1")
                    .setArgs(args.toByteString())
                    .build()
            )
            .setClient(client)
            .build()
    }

    /**
     * Maps the public confirm type one-to-one onto the wire enum and attaches the serialized
     * device and the mapped pair action.
     */
    private fun toParams(action: PairAction, device: DisplayDevice, confirmType: ConfirmType): PairActionParams {
        val type = when (confirmType) {
            ConfirmType.CONFIRM_FOR_ADVERTISE -> PairActionParams.ConfirmType.CONFIRM_FOR_ADVERTISE
            ConfirmType.CONFIRM_FOR_QR_CODE -> PairActionParams.ConfirmType.CONFIRM_FOR_QR_CODE
            ConfirmType.CONFIRM_FOR_QR_CODE_COMPAT_P2P -> PairActionParams.ConfirmType.CONFIRM_FOR_QR_CODE_COMPAT_P2P
        }
        return PairActionParams.newBuilder()
            .setDisplayDevice(device.toByteString())
            .setPairAction(toInternalType(action))
            .setConfirmType(type)
            .build()
    }

    /**
     * Builds DiscoveryArgs field by field. The presence bits set are 0x1 for clientId, 0x10 for
     * durationMillis, 0x8 for scanMode and 0x2 for strategy, so bitField0 ends at 0x1B (27).
     */
    private fun toArgs(options: DeviceDiscoveryOptions, clientId: String): DiscoveryArgs {
        // Each field is written together with its presence bit
        val builder: DiscoveryArgsBuilder = DiscoveryArgs.DEFAULT_INSTANCE.toBuilder()
        builder.clientId = clientId
        builder.bitField0 = builder.bitField0 or 1
        builder.onChanged()
        builder.durationMillis = options.durationMillis
        builder.bitField0 = builder.bitField0 or 0x10
        builder.onChanged()
        val scanMode = toInternalGlobalScanMode(options.scanMode)
        builder.bitField0 = builder.bitField0 or 8
        builder.scanMode = scanMode.number
        builder.onChanged()
        // Device types are appended in the given order, and duplicates are kept. An empty set of
        // types leaves the repeated field empty. ensureDeviceTypesIsMutable is called before each
        // append.
        for (deviceType in options.deviceTypes) {
            val major = deviceType.major()
            builder.ensureDeviceTypesIsMutable()
            builder.deviceTypes.addInt(major)
            builder.onChanged()
        }
        val strategy = options.discoveryStrategy.toInternalGlobalDiscoveryStrategy()
        builder.bitField0 = builder.bitField0 or 2
        builder.strategy = strategy.number
        builder.onChanged()
        // As in enableDiscoverability, a message that fails isInitialized throws rather than being
        // returned.
        val args = builder.buildPartial()
        if (!args.isInitialized) {
            throw AbstractMessage.Builder.newUninitializedMessageException(args)
        }
        return args
    }

    /**
     * Maps each public scan mode to the internal one. The when is exhaustive, so adding a ScanMode
     * value forces an update here.
     */
    private fun toInternalGlobalScanMode(mode: ScanMode): InternalScanMode = when (mode) {
        ScanMode.LOW_LATENCY -> InternalScanMode.SCAN_MODE_LOW_LATENCY
        ScanMode.BALANCED -> InternalScanMode.SCAN_MODE_BALANCED
        ScanMode.LOW_POWER -> InternalScanMode.SCAN_MODE_LOW_POWER
    }

    /**
     * Maps each public pair action to the internal one. The when is exhaustive, so adding a
     * PairAction value forces an update here.
     */
    private fun toInternalType(action: PairAction): InternalPairAction = when (action) {
        PairAction.ACCEPT -> InternalPairAction.ACCEPT
        PairAction.REJECT -> InternalPairAction.REJECT
        PairAction.PIN_AUTH -> InternalPairAction.PIN_AUTH
        PairAction.CUSTOMIZE_AUTH -> InternalPairAction.CUSTOMIZE_AUTH
    }

    /**
     * The asynchronous bodies live here and receive the instance explicitly where they need its
     * logger, client builder, id or event handlers. Being in the companion, they can still reach
     * the instance's private members.
     */
    private companion object {
        private fun registerDisplayDeviceListenerAsync(
            impl: ConnectionServiceClientsImpl,
            clientId: String,
            callback: DisplayDeviceChangedCallback
        ) {
            val client = impl.buildInternalAgentClient(
                clientId,
                "com.oplus.pantaconnect.globaldevice.listener",
                Role.Seeker
            )
            // Each message on this channel is a RecordList. The lambda is called for every change
            // the server pushes.
            AppIpc.remoteRequest(impl.requestScope, "registerDisplayDeviceStateListener", null, client.toByteArray()) {
                val list = ((RecordList.PARSER as Parser<*>).parseFrom(it) as RecordList).toDisplayDeviceList()
                impl.logger.debug("registerDisplayDeviceStateListener, onchange: $list")
                // With two or more records, the first two are passed and the rest are ignored.
                // With exactly one, null comes first and the record second. An empty list triggers
                // no callback.
                if (list.size > 1) {
                    callback.onChanged(list[0], list[1])
                } else if (list.size == 1) {
                    callback.onChanged(null, list[0])
                }
                true
            }
        }

        private fun getConnectionListAsync(
            deviceId: String?,
            type: ConnectionType?,
            future: CompletableFuture<SealedResult>
        ) {
            // The device id is set only when it is non-null, so a null id leaves the field at its
            // default.
            val params = GetConnectionListParams.newBuilder()
                .apply { if (deviceId != null) setDeviceId(deviceId) }
                .setConnectorType(type?.toConnectType()?.number ?: -1)
                .build()
            AppIpc.remoteRequest(
                RequestScope.CONNECTION,
                "getConnectionList",
                null,
                params.toByteArray()
            ) {
                SealedResult.parseFrom(it).let { result ->
                    if (result.resultCode == ResultCode.SUCCESS) {
                        future.complete(result)
                    } else {
                        future.completeExceptionally(
                            ServerRemoteException(
                                result.resultCode.number,
                                result.message
                            )
                        )
                    }
                }
            }
        }

        /**
         * Runs synchronously inside the async task. A non-SUCCESS reply throws, which fails the
         * future returned by getDisplayDeviceList.
         */
        private fun getDisplayDeviceListAsync(
            clientId: String,
            impl: ConnectionServiceClientsImpl
        ): List<DisplayDevice> {
            val result = AppIpc.remoteRequest(
                RequestScope.DISCOVERY,
                "getDisplayDeviceList",
                null,
                clientId.toByteArray()
            ).let {
                SealedResult.parseFrom(it)
            }
            if (result.resultCode != ResultCode.SUCCESS) {
                throw ServerRemoteException(result.errorCode.number, result.message)
            }
            // On success, the reply data is decoded as a RecordList and converted to public
            // DisplayDevice objects.
            val list = RecordList.parseFrom(result.data).toDisplayDeviceList()
            impl.logger.debug("getDisplayDeviceList,$list")
            return list
        }

        /**
         * The device is decoded straight from the reply data on success. Any other code completes
         * the future exceptionally.
         */
        private fun getLocalDeviceInfoAsync(
            future: CompletableFuture<DisplayDevice>
        ) {
            AppIpc.remoteRequest(
                RequestScope.DEVICE_MANAGER,
                "getLocalDisplayDeviceInfo"
            ) {
                val result = SealedResult.parseFrom(it)
                if (result.resultCode == ResultCode.SUCCESS) {
                    future.complete(result.data.toDisplayDeviceFromByteString())
                } else {
                    future.completeExceptionally(
                        ServerRemoteException(
                            result.resultCode.number,
                            result.message
                        )
                    )
                }
            }
        }

        private fun getModelIdAsync(
            future: CompletableFuture<SealedResult>
        ) {
            AppIpc.remoteRequest(
                RequestScope.CONNECTION,
                "getModelId"
            ) {
                val result = SealedResult.parseFrom(it)
                if (result.resultCode == ResultCode.SUCCESS) {
                    future.complete(result)
                } else {
                    future.completeExceptionally(ServerRemoteException(result.resultCode.number, result.message))
                }
            }
        }

        /**
         * Each message on this channel is a GlobalDeviceConnectionEvent, handed to the instance's
         * connection overload of handleEvents.
         */
        private fun requestConnectionAsync(
            impl: ConnectionServiceClientsImpl,
            options: GlobalDeviceConnectOptions,
            targetDevice: DisplayDevice,
            callback: GlobalDeviceConnectionCallback
        ) {
            impl.logger.info("requestGlobalDeviceConnection")
            AppIpc.remoteRequest(
                RequestScope.CONNECTION,
                "requestGlobalDeviceConnection",
                null,
                options.toParams(targetDevice).toByteArray()
            ) { event ->
                val connectEvent = GlobalDeviceConnectionEvent.parseFrom(event)
                impl.handleEvents(callback, connectEvent)
                true
            }
        }

        /**
         * Has the same shape as getDisplayDeviceListAsync, except for the remote method name and
         * the log tag.
         */
        private fun getAvailableDevicesAsync(
            clientId: String,
            impl: ConnectionServiceClientsImpl
        ): List<DisplayDevice> {
            val result = AppIpc.remoteRequest(
                RequestScope.DISCOVERY,
                "getAvailableDevices",
                null,
                clientId.toByteArray()
            ).let {
                SealedResult.parseFrom(it)
            }
            if (result.resultCode != ResultCode.SUCCESS) {
                throw ServerRemoteException(result.errorCode.number, result.message)
            }
            val list = RecordList.parseFrom(result.data).toDisplayDeviceList()
            impl.logger.debug("getAvailableDevices,$list")
            return list
        }

        /**
         * The connection info is parsed from the event's result before the event type is checked,
         * so every event must carry a parsable result. An eventType of 1 calls onDeviceConnect
         * with that info, 2 calls onDeviceDisconnect, and any other value is ignored.
         */
        private fun registerP2PPhysicalCallbackAsync(
            impl: ConnectionServiceClientsImpl,
            callback: P2PPhysicalCallback
        ) {
            val client = impl.buildInternalAgentClient(
                impl.getIdentityHash(),
                "p2p-physical-event-listener",
                Role.Seeker
            )
            impl.logger.info("registerP2PPhysicalCallback, client=$client, callback=$callback")
            AppIpc.remoteRequest(RequestScope.CONNECTION, "registerP2PPhysicalCallback", null, client.toByteArray()) {
                val event = P2PPhysicalEvent.parseFrom(it)
                val result =
                    SealedResult.parseFrom(event.result).data.let { data -> GlobalDeviceConnectionItem.parseFrom(data) }
                        .toInfo()
                impl.logger.debug("registerP2PPhysicalCallback, result: $event")
                if (event.eventType == 1) {
                    callback.onDeviceConnect(event.device.toDisplayDeviceFromByteString(), result)
                } else if (event.eventType == 2) {
                    callback.onDeviceDisconnect(event.device.toDisplayDeviceFromByteString())
                }
                true
            }
        }

        /**
         * The device id is the string argument. The full SealedResult is delivered on SUCCESS;
         * otherwise the future fails with the server code and message.
         */
        private fun getP2pStatusAsync(
            deviceId: String,
            future: CompletableFuture<SealedResult>
        ) {
            AppIpc.remoteRequest(
                RequestScope.CONNECTION,
                "getP2pStatus",
                deviceId
            ) {
                val result = SealedResult.parseFrom(it)
                if (result.resultCode == ResultCode.SUCCESS) {
                    future.complete(result)
                } else {
                    future.completeExceptionally(
                        ServerRemoteException(
                            result.resultCode.number,
                            result.message
                        )
                    )
                }
            }
        }

        /**
         * P2PPhysicalSupportedResult is decoded from the reply data only on SUCCESS. Any other
         * code completes the future exceptionally without decoding the data.
         */
        private fun isP2pPhysicalSupportedAsync(
            deviceId: String?,
            impl: ConnectionServiceClientsImpl,
            future: CompletableFuture<Bundle?>
        ) {
            AppIpc.remoteRequest(
                RequestScope.CONNECTION,
                "isP2pPhysicalSupported",
                deviceId
            ) {
                val result = SealedResult.parseFrom(it)
                if (result.resultCode == ResultCode.SUCCESS) {
                    val support = P2PPhysicalSupportedResult.parseFrom(result.data)
                    impl.logger.debug("isP2pPhysicalSupported, code=${support.code}, state=${support.state}")
                    val bundle = Bundle().apply {
                        putInt("P2P_PHYSICAL_SUPPORT_CODE", support.code)
                        putBoolean("P2P_PHYSICAL_SUPPORT_STATE", support.state)
                    }
                    future.complete(bundle)
                } else {
                    future.completeExceptionally(
                        ServerRemoteException(
                            result.resultCode.number,
                            result.message
                        )
                    )
                }
            }
        }
    }
}
