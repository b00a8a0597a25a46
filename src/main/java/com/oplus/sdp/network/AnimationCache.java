package com.oplus.sdp.network;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.preference.Preference;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.cast.secondeditionui.ConnectDeviceFromSearchingActivity;
import com.oplus.padconnect.service.SynergyService;
import com.oplus.padconnect.ui.DeviceCardPanelActivity;
import com.oplus.padconnect.util.DialogUtils;
import com.oplus.sdp.animation.AnimationDispatcher;
import com.oplus.sdp.attest.DisplayChangeCallback;
import com.oplus.sdp.connect.ResultCallback;
import com.oplus.sdp.devicecard.ConnectPadSettingsFragment;
import com.oplus.sdp.devicecard.SetMirrorFragment;
import com.oplus.sdp.databus.DbsPublisherManager;
import com.oplus.sdp.deviceutil.DeviceUtil;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.eventbus.TypedHolder;
import com.oplus.sdp.mirror.MirrorController;
import com.oplus.sdp.provider.ContentSettings;
import com.oplus.sdp.settings2.BaseSettingsFragment;
import com.oplus.sdp.task.ActionRunnable;
import com.oplus.sdp.task.ClientSession;
import com.oplus.sdp.task.SwitchTask;

import java.util.HashMap;

/**
 * Each callback casts delegate to the type it expects. Only the methods that match the object
 * passed in may be called; any other method throws ClassCastException.
 */
public final class AnimationCache implements ResultCallback, DisplayChangeCallback,
        Preference.OnPreferenceClickListener {
    public Object delegate;

    public AnimationCache() {
    }

    /**
     * An argument of 8 gives a TypedHolder. Any other value gives a HashMap.
     */
    public AnimationCache(int i) {
        if (i != 8) {
            this.delegate = new HashMap<>();
            return;
        }
        this.delegate = new TypedHolder(24, null);
    }

    public AnimationCache(Object obj) {
        this.delegate = obj;
    }

    public void onGetMsgFail(int code) {
        PadConnectLog.logInfo("ConnectDeviceFromSearchingActivity", "QR,onGetMsgFail: " + code);
    }

    public void onConfirm() {
        if (!DeviceUtil.isAutoConnectAllowed()) {
            BaseSettingsFragment fragment = (SetMirrorFragment) this.delegate;
            // When auto connect is not allowed, a dialog is shown instead of changing the setting.
            DialogUtils.showDialog(fragment.context, "SET_ITEM_AUTO_CONNECT", new AnimationDispatcher(this));
        } else {
            SetMirrorFragment fragment = (SetMirrorFragment) this.delegate;
            // The setting is updated before refreshing, so the preferences show the new value.
            fragment.updateAutoConnect();
            ((SetMirrorFragment) this.delegate).refreshPreferences();
        }
    }

    public void onScrollViewChanged(NestedScrollView view) {
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // With the synergy service running, state 2 is handed to the mirror click alone.
        if (SynergyService.sSynergyRunning && ConnectPadState.sState == 2) {
            MirrorController.onMirrorClick();
            return false;
        }
        if (ConnectPadState.sState == 2) {
            String deviceId = ConnectPadState.sDeviceId;
            PadConnectLog.logDebug("ConnectUtil", "id:".concat(deviceId));
            Intent intent = new Intent(PadConnectApplication.appContext, DeviceCardPanelActivity.class);
            intent.putExtra("device_card_intent_type", 1);
            intent.putExtra("intent_type", "");
            intent.putExtra("deviceId", deviceId);
            // NEW_TASK is required because the start goes through the application context and not
            // an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PadConnectApplication.appContext.startActivity(intent);
            // A status of 1 read from the settings provider is cached and the device state is
            // published, which starts the mirror. A missing value reads as 0 and leads to a permission request.
            if (ContentSettings.getInt(((ConnectPadSettingsFragment) this.delegate).activity.getContentResolver(),
                    "phonePermissionStatus", 0) == 1) {
                ConnectPadState.setPhonePermissionStatus(1);
                DbsPublisherManager.getInstance().publishNfcStatus();
            } else {
                MirrorController.requestPhonePermission(false);
            }
        } else {
            // The state is set to searching before discovery is launched. Discovery is started
            // only if the linker activity can be resolved.
            ConnectPadState.setSearching(true);
            ConnectPadState.setConnecting(false);
            ConnectPadState.setConnected(false);
            BaseSettingsFragment fragment = (ConnectPadSettingsFragment) this.delegate;
            if (DeviceUtil.isActivityAvailable(fragment.context, "com.oplus.linker.action.NEW_SHOW_DEVICE_DISCOVERY",
                    "com.oplus.linker")) {
                Intent intent = new Intent();
                intent.setAction("com.oplus.linker.action.NEW_SHOW_DEVICE_DISCOVERY");
                intent.setPackage("com.oplus.linker");
                intent.putExtra("fromScene", 3);
                intent.putExtra("search_device_type", 8);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PadConnectApplication.appContext.startActivity(intent);
            }
        }
        return false;
    }

    @Override
    public void onResult(Object result) {
        Bitmap bitmap = (Bitmap) result;
        // A null bitmap is dropped. Others are posted to the activity's handler and not applied on
        // the calling thread.
        if (bitmap != null) {
            ((ConnectDeviceFromSearchingActivity) this.delegate).mHandler.post(new SwitchTask(13, this, bitmap));
        }
    }

    public void dispatchEvent(int what, Bundle data) {
        ClientSession session = (ClientSession) this.delegate;
        // If there is no callback or handler, or the thread is no longer alive, the event is
        // dropped without notice.
        if (session.sinkConfig != null && session.callbackHandler != null && session.callbackThread.isAlive()) {
            session.callbackHandler.post(new ActionRunnable(this, what, data, 0));
        }
    }

    public void onItemClick(View view, int x, int y) {
        // Always throws
        throw new NullPointerException();
    }
}
