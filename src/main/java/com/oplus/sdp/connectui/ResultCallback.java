/*
 * One class serves several callback interfaces. The target is cast to a different type per
 * variant, and the variant also serves as a parameter: the side-sheet state in slideOutView, the
 * case selector in onResult and the second argument to OplusTrack.d in get. Each onResult case
 * expects a particular result type (a list, a Boolean or an Intent) and passes it on to
 * material-flow handling, permission handling, a P2P reset, a main-thread task or an activity
 * start. A target or result of the wrong type fails at its cast.
 */
package com.oplus.sdp.connectui;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.oplus.padconnect.cast.ui.GuideActivity;
import com.oplus.padconnect.icdf.fileservice.MaterialFlowManager;
import com.oplus.padconnect.linkmanager.LinkManager;
import com.oplus.sdp.accessibility.helper.CallbackAdapter;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.dialog.PermissionAlert;
import com.oplus.sdp.keymanager2.ReadProtectionKeyManager;
import com.oplus.sdp.devicecard.ConnectPadSettingsFragment;
import com.oplus.sdp.devicecard.ConnectStatusReceiver;
import com.oplus.sdp.task.SwitchTask;
import com.oplus.sdp.view.ViewAction;
import com.oplus.statistics.OplusTrack;
import com.oplus.statistics.data.CommonBean;
import com.oplus.statistics.util.Supplier;

import java.util.List;
import java.util.Map;

public final class ResultCallback implements ViewAction, Supplier, com.oplus.sdp.connect.ResultCallback {
    // Selects which result handling this instance performs on its target.
    public final int variant;
    public final Object target;

    public ResultCallback(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final boolean slideOutView(View view) {
        ((SideSheetBehavior) this.target).setState(this.variant);
        return true;
    }

    @Override
    public final void onResult(Object result) {
        int i = this.variant;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                GuideActivity guideActivity = (GuideActivity) obj2;
                List list = (List) result;
                int i2 = GuideActivity.DEFAULT_FLAG;
                // Only a non-empty list triggers handling, and a null list throws at size(); case
                // 1 below acts on any non-null list, empty ones included.
                if (list.size() > 0) {
                    MaterialFlowManager.getInstance().handleMaterialFlowNotification(guideActivity.materialFlowMap);
                    return;
                }
                return;
            case 1:
                Map map = (Map) obj2;
                if (((List) result) != null) {
                    MaterialFlowManager.getInstance().handleMaterialFlowNotification(map);
                    return;
                }
                return;
            case 2:
                CallbackAdapter callbackAdapter = (CallbackAdapter) obj2;
                List list2 = (List) result;
                // The Boolean passed on says whether the list has any entries, so null and empty
                // both give false.
                if (list2 == null || list2.size() == 0) {
                    PadConnectLog.logInfo("LinkManager", "isExistConnectedDevice false");
                    callbackAdapter.handlePermissionResult(false);
                    return;
                }
                PadConnectLog.logInfo("LinkManager", "isExistConnectedDevice true");
                callbackAdapter.handlePermissionResult(true);
                return;
            case 3:
                LinkManager linkManager = (LinkManager) obj2;
                List list3 = (List) result;
                // A null or empty list clears the P2P connecting flag on the held link manager,
                // clears the pending flag and resets the connect; a non-empty list changes
                // nothing.
                if (list3 == null || list3.size() == 0) {
                    com.oplus.sdp.link.LinkManager linkManager2 = linkManager.connectionState;
                    linkManager2.isP2pConnecting = false;
                    ConnectPadState.setP2pPending(false);
                    linkManager2.resetP2pConnect();
                    return;
                }
                return;
            case 4:
                ConnectStatusReceiver connectStatusReceiver = (ConnectStatusReceiver) obj2;
                Boolean booleanValue = (Boolean) result;
                int i4 = ConnectStatusReceiver.DEFAULT_TYPE;
                int i3 = ConnectPadSettingsFragment.DEFAULT_STATE;
                // The Boolean is posted to the fragment's main handler as task 21, so it is
                // processed there rather than on the calling thread.
                connectStatusReceiver.fragment.getMainHandler().post(new SwitchTask(21, connectStatusReceiver, booleanValue));
                return;
            case 5:
                PermissionAlert permissionAlert = (PermissionAlert) obj2;
                Boolean booleanValue2 = (Boolean) result;
                String[] strArr = PermissionAlert.REQUIRED_PERMISSIONS;
                // A new main-looper Handler is created on each call, and the Boolean is posted on
                // it as task 25.
                new Handler(Looper.getMainLooper()).post(new SwitchTask(25, permissionAlert, booleanValue2));
                return;
            default:
                // The intent is started from the activity of the PermissionAlert held as the key
                // manager's target.
                ReadProtectionKeyManager readProtectionKeyManager = (ReadProtectionKeyManager) obj2;
                Intent intent = (Intent) result;
                // setFlags replaces any flags the intent already had. A null intent only logs a
                // warning.
                if (intent != null) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ((PermissionAlert) readProtectionKeyManager.target).activity.startActivity(intent);
                    PadConnectLog.logDebug("RuntimePermissionAlert", "startAccountLogin");
                    return;
                }
                PadConnectLog.logWarning("RuntimePermissionAlert", "accountIntent == null");
                return;
        }
    }

    @Override
    public final Object get() {
        // As a Supplier, passes the target as a CommonBean, together with the variant, straight to
        // OplusTrack.d.
        return OplusTrack.d((CommonBean) this.target, this.variant);
    }
}
