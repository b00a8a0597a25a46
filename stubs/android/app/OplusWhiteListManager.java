package android.app;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the platform's process protect list: remembers until when each package asked to be
 * kept from being killed.
 */
public class OplusWhiteListManager {
    private static final Map<String, Long> PROTECTED = new HashMap<>();

    public OplusWhiteListManager(Context context) {
    }

    public void addStageProtectInfo(String packageName, long durationMillis) {
        synchronized (PROTECTED) {
            PROTECTED.put(packageName, System.currentTimeMillis() + durationMillis);
        }
        Log.d("OplusWhiteListManager", "protect " + packageName + " for " + durationMillis + " ms");
    }

}
