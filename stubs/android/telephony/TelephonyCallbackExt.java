package android.telephony;

/**
 * Stand-in for the platform's telephony callback extension that reports the virtual-comm
 * (shared phone network) state. Android never calls it, since it has no virtual comm.
 */
public class TelephonyCallbackExt {
    /**
     * Told when the virtual-comm service state changes.
     */
    public interface VirtualCommServiceStateListener {
    }

    /**
     * Told which virtual-comm slots are enabled.
     */
    public interface VirtualCommEnabledListener {
        void onVirtualcommEnabledChanged(boolean[] enabled);
    }
}
