package android.telephony;

import android.content.Context;

import com.oplus.virtualcomm.VirtualCommServiceState;

/**
 * Stand-in (vendor telephony API): plain Android has no virtual comm (sharing the phone's mobile
 * network), so it is not supported and its state is 0, off.
 */
public class OplusTelephonyManager {
    private static OplusTelephonyManager instance;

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

    public VirtualCommServiceState getVirtualCommState() {
        return new VirtualCommServiceState(0);
    }
}
