/*
 * Receives broadcasts and, after several gates, registers the ICDF scene manager with the
 * SceneDispatcher singleton and dispatches scene type 27 with an empty Bundle. The Metis
 * SceneNotify action is dropped at once. Every other action must pass, in order, the
 * clipboard-sync setting, the consent preference and a 200 ms debounce.
 */
package com.oplus.padconnect.senselessconnect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.scene.SceneDispatcher;
import com.oplus.padconnect.scene.manager.ICDFSceneManager;
import com.oplus.sdp.cipherio.Preconditions;
import com.oplus.sdp.dialog2.ConnectPadUtil;
import com.oplus.sdp.dialog2.PadConnectLog;

import java.util.Objects;

public class MetisSceneReceiver extends BroadcastReceiver {
    private static final String TAG = "MetisSceneReceiver";

    private static final long DEBOUNCE_INTERVAL = 200;

    /**
     * Kept on the instance and starting at 0, so the first broadcast this receiver object gets
     * always passes the debounce.
     */
    public long lastTriggerTime = 0;

    @Override
    public final void onReceive(Context context, Intent intent) {
        PadConnectLog.logDebug(TAG, "onReceive");

        String action = intent.getAction();
        if (Objects.equals(action, "com.oplus.metis.MetisService.SceneNotify")) {
            PadConnectLog.logDebug(TAG, "Ignore metis broadcast in new version.");
            return;
        }

        if (!ConnectPadUtil.getClipboardSyncStatus(PadConnectApplication.appContext)) {
            PadConnectLog.logDebug(TAG, "ClipboardSynchronizeStatus is false, ignore.");
            return;
        }

        // The preference defaults to true, so when it was never written the broadcast is dropped.
        if (Preconditions.getSharedBoolean(PadConnectApplication.appContext, "local_config", "cta_dialog_should_show", true)) {
            PadConnectLog.logDebug(TAG, "User don't agree permissions, no need to register.");
            return;
        }

        long currentTime = System.currentTimeMillis();
        long timeSinceLastTrigger = currentTime - lastTriggerTime;

        // Example: last accepted at 1000 ms and now 1150 ms gives 150 < 200, so it is dropped
        // without moving lastTriggerTime; a broadcast at 1250 ms then gives 250 and is accepted.
        if (timeSinceLastTrigger < DEBOUNCE_INTERVAL) {
            PadConnectLog.logWarning(TAG, "Debounce: ignore broadcast, time since last trigger: " + timeSinceLastTrigger + "ms");
            return;
        }

        lastTriggerTime = currentTime;
        PadConnectLog.logDebug(TAG, "Process broadcast, update last trigger time: " + lastTriggerTime);

        SceneDispatcher.Companion companion = SceneDispatcher.Companion;
        companion.getInstance().register(ICDFSceneManager.Companion.getInstance(context));
        companion.getInstance().dispatch(27, new Bundle(), null);
    }
}
