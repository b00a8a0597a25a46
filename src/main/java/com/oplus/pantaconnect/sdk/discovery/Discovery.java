package com.oplus.pantaconnect.sdk.discovery;

import com.oplus.pantaconnect.sdk.connection.ConnectionCallback;
import com.oplus.pantaconnect.sdk.impl.DiscoveryImpl;

import java.util.concurrent.CompletableFuture;

/**
 * [Discovery] 提供根据服务ID发现周边设备的功能。
 */
public interface Discovery {
    /**
     * Discovery伴生对象
     */
    Companion COMPANION = Discovery.Companion.INSTANCE;

    /**
     * 创建Discovery对象
     * @return Discovery实例
     */
    static Discovery create() {
        // Delegates to the single Companion instance, so Discovery.create() and COMPANION.create()
        // behave the same.
        return COMPANION.create();
    }

    /**
     * 启动Discovery，发现周边支持[serviceId]服务类型的设备。
     * @param serviceId 服务ID，通过服务ID确定联接的设备。相同服务ID的不同设备会被作为相同服务而被放在同一个连接可用设备列表中。
     * @param options 启动Discovery所需参数
     * @param callback 用于执行Discovery动作时，相关设备的回调方法
     * @return [CompletableFuture]<[Boolean]> 返回启动是否成功
     */
    CompletableFuture<Boolean> startDiscovery(final String serviceId, final DiscoveryOptions options, final DiscoveryCallback callback);

    /**
     * 停止Discovery，不再发现周边设备
     * @return [CompletableFuture]<[Boolean]> 返回停止是否成功
     */
    CompletableFuture<Boolean> stopDiscovery();

    /**
     * 启动Advertising，让自身可被周边设备发现。
     * @param serviceId 服务ID，通过服务ID确定联接的设备。相同服务ID的不同设备会被作为相同服务而被放在同一个连接可用设备列表中。
     * @param options 启动Advertising所需参数
     * @param callback 用于执行Advertising动作时，相关设备的回调方法
     * @return [CompletableFuture]<[Boolean]> 返回启动是否成功
     */
    CompletableFuture<Boolean> startAdvertising(final String serviceId, final AdvertisingOptions options, final ConnectionCallback callback);

    /**
     * 停止Advertising，不再被远端设备发现
     * @return [CompletableFuture]<[Boolean]> 返回停止是否成功
     */
    CompletableFuture<Boolean> stopAdvertising();

    /**
     * 获取客户端应用ID
     *
     * @return 客户端应用ID
     */
    String getClientId();

    /**
     * 伴生对象
     */
    final class Companion {
        /**
         * Private so that INSTANCE stays the only Companion.
         */
        private Companion() {}

        /**
         * 创建Discovery对象
         * @return Discovery实例
         */
        public final Discovery create() {
            // Builds a new DiscoveryImpl on every call and caches nothing, so each caller gets its
            // own instance.
            return new DiscoveryImpl(null, null, 3, null);
        }

        public static final Companion INSTANCE = new Companion();
    }
}
