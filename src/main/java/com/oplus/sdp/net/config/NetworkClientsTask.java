/*
 * Wraps a start or a stop of a NetworkConfigurationClientsImpl's clients in a Runnable, so the
 * call can run on another thread or executor. The selector chosen at construction decides which of
 * the two happens.
 */
package com.oplus.sdp.net.config;

import com.oplus.pantaconnect.sdk.connectionservice.net.NetworkConfigurationClientsImpl;

public final class NetworkClientsTask implements Runnable {
    public final int selector;
    public final NetworkConfigurationClientsImpl clients;

    public NetworkClientsTask(NetworkConfigurationClientsImpl networkConfigurationClientsImpl, int selector) {
        this.selector = selector;
        this.clients = networkConfigurationClientsImpl;
    }

    @Override
    public final void run() {
        int selector = this.selector;
        NetworkConfigurationClientsImpl networkConfigurationClientsImpl = this.clients;
        // Selector 0 starts the clients, and any other value stops them, so an unexpected selector
        // becomes a stop rather than an error.
        switch (selector) {
            case 0:
                NetworkConfigurationClientsImpl.startClients(networkConfigurationClientsImpl);
                break;
            default:
                NetworkConfigurationClientsImpl.stopClients(networkConfigurationClientsImpl);
                break;
        }
    }
}
