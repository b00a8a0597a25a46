/*
 * Keeps the process-wide registry of ClientProxy objects that receive calls from a server, keyed
 * by server authority and client name. initClientChannel stores the Context and ExecutorService in
 * ClientDI and opens a latch that initClientImpl waits on briefly before it registers a proxy.
 * destroy undoes that setup: it destroys and drops every proxy and shuts the executor down. Every
 * read or write of clientList here, including batch callback routing, locks the list itself, so
 * outside callers lock it too. The isInitialed flag lets only one init run until destroy resets
 * it.
 */
package com.oplus.channel.client

import android.content.Context
import com.oplus.channel.client.utils.ClientDI
import com.oplus.channel.client.utils.LogUtil
import com.oplus.channel.client.utils.NamedThreadFactory
import com.oplus.channel.client.utils.WorkHandler
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

object ClientChannel {

    private const val TAG = "ClientChannel"

    private const val DEFAULT_THREAD_NUM = 1

    /**
     * This is the upper bound, in milliseconds, that initClientImpl waits for initClientChannel
     * before it registers anyway.
     */
    private const val COUNTDOWN_TIME = 200L

    val clientList: MutableList<ClientProxy> = arrayListOf()

    @Volatile
    internal var userContext: IClientUserContext? = null

    private val countDownLatch = CountDownLatch(1)

    private val isInitialed = AtomicBoolean(false)

    val batchClientProxy: IBatchClientProxy by lazy {
        object : IBatchClientProxy {
            override fun batchCallback(clientName: String, callbackIds: MutableList<String>, data: ByteArray): Boolean {
                LogUtil.d(TAG, "batchCallback clientName:" + clientName)
                // The batch goes to the first proxy whose clientName matches. A missing proxy
                // yields null, which is reported as false.
                val success: Boolean? = synchronized(clientList) { clientList.find { it.clientName == clientName } }
                    ?.batchCallback(clientName, callbackIds, data)
                if (success == null) {
                    LogUtil.w(TAG, "batchCallback" + " clientName:" + clientName + " clientProxy not found")
                    return false
                }
                return success
            }
        }
    }

    fun destroy() {
        LogUtil.i(TAG, "destroy")
        // Only a call that finds the channel initialized goes on, so repeated destroy calls just
        // log and return.
        if (!isInitialed.compareAndSet(true, false)) {
            return
        }
        WorkHandler.getInstance().quitSafely()
        synchronized(clientList) {
            for (clientProxy in clientList) {
                clientProxy.destroy()
            }
            clientList.clear()
        }
        // The executor is read back from ClientDI before ClientDI.destroy runs.
        val executorService: ExecutorService? by ClientDI.injectSingle()
        executorService?.shutdown()
        ClientDI.destroy()
    }

    fun initClientChannel(
        context: Context,
        executorService: ExecutorService = Executors.newFixedThreadPool(
            DEFAULT_THREAD_NUM,
            NamedThreadFactory("ClientChannel")
        )
    ) {
        LogUtil.i(TAG, "initClientChannel by Context")
        if (!isInitialed.compareAndSet(false, true)) {
            LogUtil.i(TAG, "initClientChannel, other thread is executing this method.")
            return
        }
        ClientDI.single<Context> { context }
        ClientDI.single<ExecutorService> { executorService }
        // 注册Debug开关
        executorService.submit(Runnable { LogUtil.registerDebugContentObserver(context) })
        // Releases any initClientImpl call blocked at the latch. A CountDownLatch never closes
        // again once it reaches zero.
        countDownLatch.countDown()
    }

    /**
     * 初始化客户端接收
     *
     * @param serverAuthority 服务端Authority
     * @param clientName      客户端名字唯一id
     * @param client          用户自定义实现[IClient]
     */
    fun initClientImpl(serverAuthority: String, clientName: String, client: IClient) {
        countDownLatch.await(COUNTDOWN_TIME, TimeUnit.MILLISECONDS)
        synchronized(clientList) {
            LogUtil.i(TAG, "initClientImpl serverAuthority = [$serverAuthority], clientName = [$clientName], client = [$client]")
            val clientProxy = ClientProxy(serverAuthority, clientName, client)
            // Duplicates are not checked, so registering the same name twice adds a second proxy,
            // and lookups by name return the first one.
            clientList.add(clientProxy)
        }
    }

    /**
     * 移除客户端接收
     *
     * @param serverAuthority 服务端Authority
     * @param clientName      客户端名字唯一id
     */
    fun releaseClientImpl(serverAuthority: String, clientName: String) {
        synchronized(clientList) {
            LogUtil.i(TAG, "releaseClientImpl serverAuthority = $serverAuthority clientName = $clientName")
            // Both the authority and the name must match. When none does, the call does nothing.
            val clientProxy = clientList.find { it.serverAuthority == serverAuthority && it.clientName == clientName }
            clientProxy?.destroy()
            clientProxy?.let {
                clientList.remove(it)
            }
        }
    }

    fun setUserContext(userContext: IClientUserContext?) {
        this.userContext = userContext
        LogUtil.i(TAG, "setUserContext.userContext=" + userContext)
    }
}
