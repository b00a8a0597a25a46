/*
 * Runs advertising and discovery start and stop requests on a background thread and returns a
 * future that completes with true when the connection clients report SUCCESS. Starting registers
 * an agent under this instance's client id, the service id and a role (Seeker for discovery,
 * Provider for advertising). That agent gets a listener that parses each payload into an
 * AgentEvent and passes it to the caller's callback, and the agent is then handed to the
 * connection clients. Stopping builds an agent client from the same client id. Any other result
 * code is thrown as ServerRemoteException, which completes the future exceptionally.
 */
package com.oplus.pantaconnect.sdk.impl

import com.oplus.pantaconnect.agents.AgentEvent
import com.oplus.pantaconnect.agents.Role
import com.oplus.pantaconnect.sdk.ResultCode
import com.oplus.pantaconnect.sdk.connection.ConnectionCallback
import com.oplus.pantaconnect.sdk.discovery.AdvertisingOptions
import com.oplus.pantaconnect.sdk.discovery.Discovery
import com.oplus.pantaconnect.sdk.discovery.DiscoveryCallback
import com.oplus.pantaconnect.sdk.discovery.DiscoveryOptions
import com.oplus.pantaconnect.sdk.exception.ServerRemoteException
import com.oplus.pantaconnect.sdk.logger.SdkLogger
import java.util.concurrent.CompletableFuture

/**
 * DiscoveryImpl 类实现了 Discovery 接口，提供设备发现和连接广告的功能。
 *
 * @param agentsRegister 注册代理的注册表，默认为从 getAgentRegister() 获取的实例。
 * @param connectionClients 连接客户端的集合，默认为从 createConnectionClients() 创建的实例。
 */
class DiscoveryImpl(
    private val agentsRegister: AgentsRegister = getAgentRegister(),
    private val connectionClients: ConnectionClients = createConnectionClients()
) : Discovery {

    // 创建日志记录器实例
    private val logger = SdkLogger.getDefault("DiscoveryImpl")

    // 实例的标识符，每次由 identityHashCode 计算
    private val identityHash: String
        get() = System.identityHashCode(this).toString()

    /**
     * 获取客户端的唯一标识符。
     *
     * @return 客户端的唯一标识符。
     */
    override fun getClientId(): String = identityHash

    /**
     * 开始在给定服务ID下广播。
     *
     * @param serviceId 要广播的服务ID。
     * @param options 广播选项。
     * @param callback 广播回调。
     * @return 返回广播是否成功的CompletableFuture。
     */
    override fun startAdvertising(
        serviceId: String,
        options: AdvertisingOptions,
        callback: ConnectionCallback
    ): CompletableFuture<Boolean> {
        logger.info("startAdvertising, serviceId, $serviceId")
        // supplyAsync without an executor runs on the common ForkJoinPool, so the caller returns
        // at once and the registration happens later on a pool thread.
        return CompletableFuture.supplyAsync {
            runStartAdvertising(
                this,
                serviceId,
                options,
                callback
            )
        }
    }

    /**
     * 开始发现具有给定服务ID的端点。
     *
     * @param serviceId 要发现的服务ID。
     * @param options 发现选项。
     * @param callback 发现回调。
     * @return 返回开始发现是否成功的CompletableFuture。
     */
    override fun startDiscovery(
        serviceId: String,
        options: DiscoveryOptions,
        callback: DiscoveryCallback
    ): CompletableFuture<Boolean> {
        // Unlike startAdvertising, discovery also prints the SDK info line before logging the
        // request.
        logger.printPTCSdkInfo()
        logger.info("startDiscovery, serviceId, $serviceId")
        return CompletableFuture.supplyAsync {
            runStartDiscovery(
                this,
                serviceId,
                options,
                callback
            )
        }
    }


    /**
     * 停止广播。
     *
     * @return 返回停止广播是否成功的CompletableFuture。
     */
    override fun stopAdvertising(): CompletableFuture<Boolean> =
        CompletableFuture.supplyAsync { runStopAdvertising(this) }

    /**
     * 停止发现端点。
     *
     * @return 返回停止发现是否成功的CompletableFuture。
     */
    override fun stopDiscovery(): CompletableFuture<Boolean> =
        CompletableFuture.supplyAsync { runStopDiscovery(this) }


    /**
     * The runners take the instance explicitly and reach its private register and clients through
     * it; they hold no state of their own.
     */
    companion object {

        private fun runStartDiscovery(
            discovery: DiscoveryImpl,
            serviceId: String,
            options: DiscoveryOptions,
            callback: DiscoveryCallback
        ): Boolean {
            // The client id is the identity hash of this instance, so start and stop calls on the
            // same object use the same id; identity hash codes are not guaranteed distinct across
            // objects.
            val discoveryAgent = discovery.agentsRegister.registerAgents(
                discovery.getClientId(),
                serviceId,
                Role.Seeker,
            ) {
                // The listener runs for every event the agent receives, possibly long after this
                // future has completed, and forwards it to the DiscoveryCallback.
                val agentEvent = AgentEvent.parseFrom(it)
                handleEvents(callback, agentEvent)
                // The listener reports true after every forwarded event, whatever the event was.
                true
            }
            val result = discovery.connectionClients.startDiscovery(discoveryAgent, options)
            return if (result.resultCode == ResultCode.SUCCESS) {
                true
            } else {
                // Throwing inside supplyAsync completes the future exceptionally, so callers see
                // this wrapped in a CompletionException, or in an ExecutionException from get().
                throw ServerRemoteException(result.errorCode.number, result.message)
            }
        }

        private fun runStartAdvertising(
            discovery: DiscoveryImpl,
            serviceId: String,
            options: AdvertisingOptions,
            callback: ConnectionCallback
        ): Boolean {
            val advertisingAgent = discovery.agentsRegister.registerAgents(
                discovery.getClientId(),
                serviceId,
                Role.Provider
            ) {
                // Same event path as discovery, but the events go to a ConnectionCallback.
                val agentEvent = AgentEvent.parseFrom(it)
                handleEvents(callback, agentEvent)
                true
            }
            val result = discovery.connectionClients.startAdvertising(advertisingAgent, options)
            return if (result.resultCode == ResultCode.SUCCESS) {
                true
            } else {
                throw ServerRemoteException(result.errorCode.number, result.message)
            }
        }

        private fun runStopAdvertising(
            discovery: DiscoveryImpl,
        ): Boolean {
            // No agent is registered here; the agent client carries only the client id, not a
            // service id or role.
            val messageAgent = buildAgentClient(discovery.getClientId())
            val result = discovery.connectionClients.stopAdvertising(messageAgent)
            return if (result.resultCode == ResultCode.SUCCESS) {
                true
            } else {
                throw ServerRemoteException(result.errorCode.number, result.message)
            }
        }

        private fun runStopDiscovery(
            discovery: DiscoveryImpl,
        ): Boolean {
            // Stopping discovery uses the same id-only agent client as stopping advertising.
            val messageAgent = buildAgentClient(discovery.getClientId())
            val result = discovery.connectionClients.stopDiscovery(messageAgent)
            return if (result.resultCode == ResultCode.SUCCESS) {
                true
            } else {
                throw ServerRemoteException(result.errorCode.number, result.message)
            }
        }
    }
}
