/*
 * Routes one broadcast to the owner held in fragment, and kind decides which type that owner is
 * cast to. A holder built for one kind must be given an owner of that type, or the first broadcast
 * throws ClassCastException. Kinds 3 and 5 and the default branch react only to known actions.
 * Kind 0 ignores the action and reads only the "nfc_section" extra. Kind 5 defers its work to the
 * main thread.
 */
package com.oplus.sdp.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.oplus.padconnect.cast.secondeditionui.ConnectDeviceFromSearchingActivity;
import com.oplus.padconnect.nfc.unlock.ResultCode;
import com.oplus.sdp.animation.CompatHelper;
import com.oplus.sdp.devicecard.DeviceStatusTask;
import com.oplus.sdp.devicecard.SetMirrorFragment;
import com.oplus.sdp.devicecard.SetMyDeviceFragment;
import com.oplus.sdp.dialog2.DeviceConnectState;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.task.SwitchTask;
import com.oplus.sdp.trustflow.UnlockFlow;

/**
 * The local-broadcast receiver of a page or flow, held in fragment; kind picks the owner:
 * 0 the NFC unlock flow (the phone's NFC section), 3 the connect page opened from the search
 * (allow, failed, success), 5 the My devices page (status, deleted devices, card changes),
 * 6 the mirror page (button state).
 */
public final class DeviceFragmentHolder extends BroadcastReceiver {
    /**
     * Cast in onReceive to the type that kind names; a mismatched owner fails there, not here.
     */
    public final Object fragment;
    /**
     * Any kind other than 0, 3 or 5, not only 6, takes the default branch and is treated as the
     * mirror page.
     */
    public final int kind;

    /**
     * The one-argument form gives kind 0, so its owner must be an UnlockFlow.
     */
    public DeviceFragmentHolder(Object fragment) {
        this(fragment, 0);
    }

    public DeviceFragmentHolder(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        switch (kind) {
            case 0: {
                UnlockFlow flow = (UnlockFlow) fragment;
                // Gives -1 when the extra is missing, and -1 matches neither check below, so the
                // flow only loses its timeout and records -1.
                int section = intent.getIntExtra("nfc_section", -1);
                PadConnectLog.logInfo("UnlockFlow", "receive nfc section = " + section);
                // Any section at all stops the pending timeout, even one that does not finish the
                // flow here.
                flow.handler.removeCallbacks(flow.timeoutTask);
                flow.nfcSection = section;
                // A verification that already succeeded was waiting for this section; section 3
                // fails the flow whatever the verification gave.
                if (section == 3 || (flow.verifyResult.successful && section == 2)) {
                    // For example, section 3 gives FAILURE; section 2 after a successful
                    // verification gives SUCCESS; section 2 without one, or sections 0 and 1,
                    // notify nothing.
                    flow.notifyVerified(section == 3 ? ResultCode.FAILURE : ResultCode.SUCCESS,
                            flow.verifyResult.handle, flow.verifyResult.escrowToken);
                }
                return;
            }
            case 3: {
                ConnectDeviceFromSearchingActivity activity = (ConnectDeviceFromSearchingActivity) fragment;
                PadConnectLog.logDebug("ConnectDeviceFromSearchingActivity", "onReceive " + action);
                // Actions other than these three are ignored.
                if ("new_connect_phone_allow".equals(action)) {
                    activity.switchConnectState(DeviceConnectState.CONNECTING);
                } else if ("new_connect_phone_failed".equals(action)) {
                    activity.switchConnectState(DeviceConnectState.CONNECT_FAILED);
                } else if ("new_connect_phone_success".equals(action)) {
                    // The dialog is closed before the activity finishes.
                    ConnectDeviceFromSearchingActivity.closeDialog(activity);
                    activity.finish();
                }
                return;
            }
            case 5: {
                SetMyDeviceFragment myDeviceFragment = (SetMyDeviceFragment) fragment;
                // A fresh main-looper handler per broadcast; the posted tasks run after onReceive
                // returns, on the main thread.
                Handler mainHandler = new Handler(Looper.getMainLooper());
                PadConnectLog.logVerbose("SetMyDeviceFragment", "onReceive : " + action);
                if ("update_connect_status".equals(action)) {
                    boolean bySameAccount = intent.getBooleanExtra("update_status_by_sameaccount", false);
                    String name = intent.getStringExtra("update_by_devicename_change");
                    // Only a non-empty name counts; that name is stored on the fragment right
                    // away, before the posted task runs.
                    boolean byName = name != null && !name.isEmpty();
                    if (byName) {
                        myDeviceFragment.text = name;
                    }
                    mainHandler.post(new DeviceStatusTask(this, byName, bySameAccount, intent, 1));
                } else if ("bd_update_device_list".equals(action)) {
                    // The "deviceId" extra may be null when absent; it is passed as is.
                    mainHandler.post(new SwitchTask(22, this, intent.getStringExtra("deviceId")));
                } else if ("bd_update_device_card_status".equals(action)
                        && !intent.getBooleanExtra("ChangeType", false)) {
                    mainHandler.post(new SwitchTask(23, this, CompatHelper.getChangeDeviceId(intent)));
                }
                return;
            }
            default:
                // The action is checked but kind is not, so only "bd_update_button" refreshes, for
                // any remaining kind.
                if ("bd_update_button".equals(action)) {
                    ((SetMirrorFragment) fragment).refreshMirrorStatus();
                }
        }
    }
}
