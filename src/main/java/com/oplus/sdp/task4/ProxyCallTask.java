/*
 * Wraps a ClientProxy call keyed by a string as a Runnable: run() passes the stored proxy, key and
 * byte array to ClientProxy.f when mode is 0 and to ClientProxy.a for every other mode value.
 */
package com.oplus.sdp.task4;

import com.oplus.channel.client.ClientProxy;

public final class ProxyCallTask implements Runnable {
    public final int mode;
    public final ClientProxy proxy;
    public final byte[] data;
    public final String key;

    public ProxyCallTask(ClientProxy clientProxy, String key, byte[] data, int mode) {
        this.mode = mode;
        this.proxy = clientProxy;
        this.key = key;
        this.data = data;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                ClientProxy.f(this.proxy, this.key, this.data);
                return;
            default:
                ClientProxy.a(this.proxy, this.key, this.data);
                return;
        }
    }
}
