package com.oplus.pantaconnect.sdk.connectionservice.account;

import android.content.Intent;
import android.provider.Settings;

import java.util.concurrent.CompletableFuture;

/**
 * Stand-in (PantaConnect SDK): the connection service's view of the device account, a sign-in
 * service that is not rebuilt: no account is signed in (LOGOUT) unless a run or a test says so
 * with {@link #setLoginState}; the login screen is Android's add-account settings screen.
 */
public final class Account {
    private static volatile AccountLoginState loginState = AccountLoginState.LOGOUT;

    private Account() {
    }

    public static Account create() {
        return new Account();
    }

    /** The account state the next queries answer (a run's or a test's sign-in). */
    public static void setLoginState(AccountLoginState state) {
        loginState = state;
    }

    public CompletableFuture<AccountLoginState> queryAccountLoginStatus() {
        return CompletableFuture.completedFuture(loginState);
    }

    public CompletableFuture<Intent> getAccountLoginIntent() {
        return CompletableFuture.completedFuture(new Intent(Settings.ACTION_ADD_ACCOUNT));
    }
}
