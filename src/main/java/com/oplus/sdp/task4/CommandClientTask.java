/*
 * Wraps a ClientProxy call as a Runnable: run() passes the stored proxy, CommandClient and byte
 * array to ClientProxy.b when mode is 0 and to ClientProxy.e for any other mode, so the choice is
 * fixed at construction.
 */
package com.oplus.sdp.task4;

import com.oplus.channel.client.ClientProxy;
import com.oplus.channel.client.data.CommandClient;

public final class CommandClientTask implements Runnable {
    public final int mode;
    public final byte[] data;
    public final CommandClient client;
    public final ClientProxy proxy;

    public CommandClientTask(ClientProxy clientProxy, CommandClient commandClient, byte[] data, int mode) {
        this.mode = mode;
        this.proxy = clientProxy;
        this.client = commandClient;
        this.data = data;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                ClientProxy.b(this.proxy, this.client, this.data);
                return;
            default:
                ClientProxy.e(this.proxy, this.client, this.data);
                return;
        }
    }
}
