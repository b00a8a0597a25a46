/*
 * Packs one Wi-Fi configuration request into a Runnable. The request scope, the clients object,
 * the options and a CompletableFuture are captured at construction. When run, they are passed
 * unchanged to one of three static operations on NetworkConfigurationClientsImpl. The selector
 * picks whether the configuration is applied, updated or removed.
 */
package com.oplus.sdp.net.config;

import com.oplus.pantaconnect.sdk.RequestScope;
import com.oplus.pantaconnect.sdk.connectionservice.net.NetworkConfigurationClientsImpl;
import com.oplus.pantaconnect.sdk.connectionservice.net.WifiConfigOptions;

import java.util.concurrent.CompletableFuture;

public final class NetworkConfigTask implements Runnable {
    public final int selector;
    public final RequestScope scope;
    public final NetworkConfigurationClientsImpl clients;
    public final WifiConfigOptions options;
    /**
     * Only forwarded and never completed here, so whoever waits on it depends on the chosen
     * operation.
     */
    public final CompletableFuture future;

    /**
     * The selector comes last in the argument list, after the future, even though it is the first
     * field set.
     */
    public NetworkConfigTask(RequestScope requestScope, NetworkConfigurationClientsImpl networkConfigurationClientsImpl, WifiConfigOptions wifiConfigOptions, CompletableFuture completableFuture, int selector) {
        this.selector = selector;
        this.scope = requestScope;
        this.clients = networkConfigurationClientsImpl;
        this.options = wifiConfigOptions;
        this.future = completableFuture;
    }

    @Override
    public final void run() {
        int selector = this.selector;
        NetworkConfigurationClientsImpl networkConfigurationClientsImpl = this.clients;
        RequestScope requestScope = this.scope;
        CompletableFuture completableFuture = this.future;
        WifiConfigOptions wifiConfigOptions = this.options;
        // 0 applies, 1 updates, and every other value removes, so both 2 and an out-of-range 7
        // remove the configuration.
        switch (selector) {
            case 0:
                NetworkConfigurationClientsImpl.applyWifiConfig(requestScope, networkConfigurationClientsImpl, wifiConfigOptions, completableFuture);
                break;
            case 1:
                NetworkConfigurationClientsImpl.updateWifiConfig(requestScope, networkConfigurationClientsImpl, wifiConfigOptions, completableFuture);
                break;
            default:
                NetworkConfigurationClientsImpl.removeWifiConfig(requestScope, networkConfigurationClientsImpl, wifiConfigOptions, completableFuture);
                break;
        }
    }
}
