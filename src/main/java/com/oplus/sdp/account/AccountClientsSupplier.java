/*
 * Wraps an AccountClientsImpl and a CompletableFuture as a Supplier whose get passes both stored
 * values to one of two static AccountClientsImpl calls, chosen by mode. All three fields are final
 * and set only by the constructor, so every get call takes the same branch.
 */
package com.oplus.sdp.account;

import com.oplus.pantaconnect.sdk.connectionservice.account.AccountClientsImpl;

import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

public final  class  AccountClientsSupplier implements Supplier {
    public final  int mode;
    public final AccountClientsImpl clients;
    public final CompletableFuture future;

    public AccountClientsSupplier(AccountClientsImpl clients, CompletableFuture completableFuture, int mode) {
        this.mode = mode;
        this.clients = clients;
        this.future = completableFuture;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        int mode = this.mode;
        CompletableFuture future = this.future;
        AccountClientsImpl accountClientsImpl = this.clients;
        // Mode 0 routes to b; any other value, such as 1 or -1, routes to a.
        switch (mode) {
            case 0:
                return AccountClientsImpl.b(accountClientsImpl, future);
            default:
                return AccountClientsImpl.a(accountClientsImpl, future);
        }
    }
}
