package android.telephony;

import android.content.Context;

import com.oplus.virtualcomm.VirtualCommServiceState;

/**
 * Stand-in (vendor telephony API): plain Android has no virtual comm (sharing the phone's mobile
 * network), so it is not supported and its state is 0, off.
 */
public class OplusTelephonyManager {
    private static OplusTelephonyManager instance;

    private final java.util.Map<TelephonyCallbackExt, Integer> callbacks = new java.util.HashMap<>();

    public OplusTelephonyManager(Context context) {
    }

    private OplusTelephonyManager() {
    }

    public static synchronized OplusTelephonyManager getInstance(Context context) {
        if (instance == null) {
            instance = new OplusTelephonyManager();
        }
        return instance;
    }

    public boolean isVirtualCommSupport() {
        return false;
    }

    /** Keeps the callback of a slot; with no virtual comm, no state change ever reaches it. */
    public void registerTelephonyCallbackExt(int slot, java.util.concurrent.Executor executor,
            TelephonyCallbackExt callback) {
        callbacks.put(callback, slot);
    }

    public void unregisterTelephonyCallbackExt(int slot, TelephonyCallbackExt callback) {
        callbacks.remove(callback);
    }

    public VirtualCommServiceState getVirtualCommState() {
        return new VirtualCommServiceState(0);
    }
}
