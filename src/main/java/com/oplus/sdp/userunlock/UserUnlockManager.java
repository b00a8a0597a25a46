/*
 * Keeps process-wide unlock state in static fields: a registered flag, a lazily created list of
 * received items and a single receiver instance. release clears both the flag and the list, and it
 * only acts when the flag was true.
 */
package com.oplus.sdp.userunlock;

import android.content.Context;

import com.oplus.pantanal.seedling.e.a$b;
import com.oplus.pantanal.seedling.util.Logger;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.notification.ByteUtil2;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class UserUnlockManager {
    public static final AtomicBoolean registered = new AtomicBoolean(false);
    /**
     * The list is built on the first getValue through UserUnlockListFactory.INSTANCE, so release
     * creates it if nothing has read it before.
     */
    public static final kotlin.Lazy receivedItems = kotlin.LazyKt.lazy(UserUnlockListFactory.INSTANCE);
    public static final a$b unlockReceiver = new a$b();

    // Unregisters the receiver only if it is still registered, then drops the pending items.
    public static void release(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Logger.INSTANCE.i("UserUnlockManager", "release");
        // compareAndSet flips the flag atomically, so when release runs twice or on two threads,
        // only one caller unregisters. A second unregisterReceiver call would throw
        // IllegalArgumentException.
        if (registered.compareAndSet(true, false)) {
            context.unregisterReceiver(unlockReceiver);
            ((List) receivedItems.getValue()).clear();
        }
    }
}
