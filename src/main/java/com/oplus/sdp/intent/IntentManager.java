package com.oplus.sdp.intent;

import android.os.Messenger;

import com.oplus.pantanal.seedling.intent.IIntentResultCallBack;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Keeps the result callbacks of sent card intents under action and timestamp, and hands each
 * result that comes back through messenger to its callback once.
 */
public final class IntentManager {
    public static final Lazy instanceDelegate = LazyKt.lazy(() -> IntentManagerFactory.INSTANCE.invoke());
    public static final ConcurrentHashMap<String, IIntentResultCallBack> callbacks = new ConcurrentHashMap<>();
    public Messenger messenger;
    public Object intentReceiver;

    public static String buildCallbackKey(String action, long timestamp) {
        return action + "_" + timestamp;
    }

    public static void register(String action, long timestamp, IIntentResultCallBack callBack) {
        callbacks.put(buildCallbackKey(action, timestamp), callBack);
    }

    /**
     * The callback is removed before it runs, so a result is delivered at most once.
     */
    public static void dispatchResult(IntentManager manager, int resultCode, String callbackKey,
            IIntentResultCallBack callBack, String action, int flag, long timestamp) {
        callbacks.remove(callbackKey);
        if (callBack != null) {
            callBack.onResult(resultCode);
        }
    }
}
