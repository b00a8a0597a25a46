/*
 * Runs the setup that DeviceConnectActivity ties to its own registry's ON_CREATE. It turns on the
 * state that ClassTags.isMetisOn reports if it is off, and marks the device list activity active.
 * It then registers the close-dialogs and bd_* receivers on the activity and posts
 * DialogRunnable(activity, 1) to its mainHandler. The activity field must be set before the
 * observer is added, and onDestroy undoes the receivers through isObserverReceiverRegistered.
 */
package com.oplus.padconnect.cast.ui;

import android.content.Context;
import android.content.IntentFilter;

import com.oplus.sdp.connectui.DialogRunnable;
import com.oplus.sdp.dialog2.ConnectPadState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import com.oplus.sdp.panic.ClassTags;
import com.oplus.sdp.util2.StringUtils;

/**
 * Observer for DeviceConnectActivity lifecycle.
 */
public final class DeviceConnectObserver implements LifecycleObserver {
    public DeviceConnectActivity activity;

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        DeviceConnectActivity activity = this.activity;
        boolean metisState = ClassTags.isMetisOn(activity);
        StringUtils.logDebugBoolean("onet oaf dsf and metis state on create ", metisState, "DeviceConnectActivity_internal");

        if (!metisState) {
            ClassTags.enableMetis(activity);
        }

        ConnectPadState.setDeviceListActivityStatus(true);
        // Setting this flag is what makes the activity's onDestroy unregister both receivers.
        activity.isObserverReceiverRegistered = true;

        IntentFilter closeDialogFilter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        // CLOSE_SYSTEM_DIALOGS is sent by the system, so this receiver is registered as exported.
        activity.registerReceiver(activity.closeDialogsReceiver, closeDialogFilter, Context.RECEIVER_EXPORTED);

        IntentFilter bdFilter = new IntentFilter("bd_stop_cast_with_cmd");
        bdFilter.addAction("bd_scan_connecting_broadcast");
        bdFilter.addAction("bd_scan_connected_broadcast");
        bdFilter.addAction("bd_scan_connect_failed_broadcast");
        bdFilter.addAction("bd_scan_connect_success_broadcast");
        // These actions are the app's own, so the receiver is not exported and takes only
        // broadcasts from within the app or from the system.
        activity.registerReceiver(activity.bdBroadcastReceiver, bdFilter, Context.RECEIVER_NOT_EXPORTED);

        activity.mainHandler.post(new DialogRunnable(activity, 1));
    }
}
