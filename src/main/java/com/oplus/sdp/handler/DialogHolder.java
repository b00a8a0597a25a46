package com.oplus.sdp.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.preference.Preference;

import com.oplus.padconnect.util.DialogUtils;
import com.oplus.sdp.devicecard.AboutFragment;
import com.oplus.sdp.devicecard.ConnectPadSettingsFragment;
import com.oplus.sdp.deviceutil.DeviceUtil;
import com.oplus.sdp.dialog.ActionRunnable;
import com.oplus.sdp.dialog.PermissionAlert;
import com.oplus.sdp.dialog2.DialogCallback;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.engine.Engine;
import com.oplus.sdp.keymanager2.CommonProtectionKeyManager;
import com.oplus.sdp.connectui.ResultCallback;
import com.oplus.sdp.panic.ClassTags;

/**
 * One holder for several small callbacks; the constructor used and kind pick the role:
 * - (ConnectPadSettingsFragment): accept of the strengthen-services dialog of the auto-connect
 *   switch; the switch goes on once Bluetooth is on too;
 * - (PermissionAlert, 11): the permission check's callback; with every permission granted the
 *   strengthen services are asked for if off, then the account login is checked;
 * - (AboutFragment, 9): click of the About page's statement entry, which opens the statement's app;
 * - (): an engine, when one is current already;
 * - popupWindow: the tool-tip popup that a tip's close icon dismisses.
 */
public final class DialogHolder implements Engine, DialogCallback, Preference.OnPreferenceClickListener {
    private static final String STATEMENT_PACKAGE = "com.oplus.vdc";

    public final Object target;
    public final int kind;
    public Object popupWindow;

    public DialogHolder() {
        this(null, 0);
    }

    public DialogHolder(Object target) {
        this(target, 0);
    }

    public DialogHolder(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAccepted() {
        ConnectPadSettingsFragment fragment = (ConnectPadSettingsFragment) this.target;
        if (!DeviceUtil.isBluetoothOn()) {
            DialogUtils.showAnyDialog(fragment.activity, "SET_ITEM_AUTO_CONNECT",
                    new CommonProtectionKeyManager(fragment, 12));
            return;
        }
        fragment.enableAutoConnect();
        fragment.showTopBar();
    }

    public void onGranted() {
        PermissionAlert permissionAlert = (PermissionAlert) this.target;
        Activity activity = permissionAlert.activity;
        PadConnectLog.logDebug("RuntimePermissionAlert", "onGranted");
        if (!ClassTags.isMetisOn(activity)) {
            DialogUtils.showStrengthenDialog(activity, new ActionRunnable(this, 0), null);
            return;
        }
        DeviceUtil.queryAccountLoginStatus(new ResultCallback(permissionAlert, 5));
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Context context = ((AboutFragment) this.target).getContext();
        if (context == null) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(STATEMENT_PACKAGE);
        if (intent == null) {
            PadConnectLog.logWarning("AboutFragment", "no statement page");
            return false;
        }
        context.startActivity(intent);
        return true;
    }
}
