package com.oplus.sdp.dialog2;

import android.app.OplusWhiteListManager;
import android.content.Context;

import com.oplus.sdp.inputlayout.DispatchRunnable;

/**
 * One class for three roles. The app's own is the process protection of the NFC trust agent
 * (forContext): while the agent is enabled, the process asks the platform to keep it for 30
 * minutes and renews that every 15 minutes (DispatchRunnable type 24 runs the renewal). The other
 * two are library roles that only keep their values here: the table flags of the Room copy's
 * change tracker (flags, needsSync) and the input of the QR encoder copy (text, settings).
 */
public final class EncodeInput {
    private static volatile EncodeInput protector;

    public Object context;
    public Object whiteListManager;
    public Object protectTask;
    public boolean isProtected;

    public Object flags;
    public boolean needsSync;

    public Object text;
    public Object settings;

    private EncodeInput(Context context) {
        this.context = context;
        this.protectTask = new DispatchRunnable(this, 24);
    }

    public static EncodeInput forContext(Context context) {
        if (protector == null) {
            synchronized (EncodeInput.class) {
                if (protector == null) {
                    protector = new EncodeInput(context.getApplicationContext());
                }
            }
        }
        return protector;
    }

    /** Starts protecting the process; the first renewal runs at once. */
    public synchronized void enableAgent() {
        PadConnectLog.logDebug("SelfProtectUtils", "startProtect, protect is = " + isProtected);
        if (whiteListManager == null) {
            whiteListManager = new OplusWhiteListManager((Context) context);
        }
        HandlerThreadManager.getInstance().cancel((Runnable) protectTask);
        HandlerThreadManager.getInstance().post((Runnable) protectTask);
    }

    /** Stops renewing; the platform lets the last protection run out. */
    public synchronized void disableAgent() {
        PadConnectLog.logDebug("SelfProtectUtils", "stopProtect, protect is = " + isProtected);
        HandlerThreadManager.getInstance().cancel((Runnable) protectTask);
        isProtected = false;
    }
}
