/*
 * Zero-argument function that builds a new IntentManager and logs its creation. It wires the
 * manager's Messenger to a MessageHandler on the main looper, so incoming messages are handled on
 * the main thread. It also attaches an intent receiver built around the manager, and returns the
 * manager only after both are set.
 */
package com.oplus.sdp.intent;

import kotlin.jvm.internal.Lambda;
import android.os.Looper;
import android.os.Messenger;

import com.oplus.pantanal.seedling.intent.a$c;
import com.oplus.pantanal.seedling.util.Logger;
import com.oplus.sdp.function.Function0;
import com.oplus.sdp.handler.MessageHandler;

public final class IntentManagerFactory extends Lambda implements Function0 {
    /**
     * Shared instance with no state; each invoke call still builds a fresh manager.
     */
    public static final IntentManagerFactory INSTANCE = new IntentManagerFactory();

    public IntentManagerFactory() {
        super(0);
    }

    @Override
    public final IntentManager invoke() {
        IntentManager manager = new IntentManager();
        Logger.INSTANCE.d("SEEDLING_SUPPORT_SDK(3000002)", "IntentManager has init");
        Looper mainLooper = Looper.getMainLooper();
        MessageHandler handler = new MessageHandler(manager, mainLooper, 5);
        manager.messenger = new Messenger(handler);
        manager.intentReceiver = new a$c(manager);
        return manager;
    }
}
