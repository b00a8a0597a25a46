/*
 * Serves as result callback, toolbar menu listener and preference click listener for the
 * pad-connect settings fragment, with the constructor's mode choosing the behaviour. As a result
 * callback, modes 0 to 2 take a Boolean login result and post a LoginStatusTask with the same mode
 * to the fragment's main handler. Any other mode takes an Intent and launches it as the account
 * login screen. As a menu listener it opens AboutActivity for the about item. As a preference
 * listener, mode 1 opens MyDeviceActivity and every other mode starts device discovery.
 */
package com.oplus.sdp.devicecard;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.Preference;

import com.oplus.padconnect.linkmanager.ConnectUtil;
import com.oplus.padconnect.service.SynergyService;
import com.oplus.padconnect.ui.AboutActivity;
import com.oplus.padconnect.ui.MyDeviceActivity;
import com.oplus.sdp.connect.ResultCallback;
import com.oplus.sdp.deviceutil.DeviceUtil;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.notification.CommonUtils;
import com.oplus.sdp.notification.ViewIds;

public final class ConnectPadSettingsListener implements ResultCallback, Toolbar.OnMenuItemClickListener, Preference.OnPreferenceClickListener {

    /**
     * onResult and onPreferenceClick read this mode and onMenuItemClick ignores it.
     * LoginClickListener passes 2 and LoginStatusTask passes 3.
     */
    public final int mode;

    public final ConnectPadSettingsFragment fragment;

    public ConnectPadSettingsListener(final ConnectPadSettingsFragment fragment, final int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onResult(final Object result) {
        final Boolean isLogin;
        switch (mode) {
            case 0:
                // The result must be a Boolean or the cast throws. A null Boolean is passed on to
                // LoginStatusTask, which unboxes it.
                isLogin = (Boolean) result;
                int value = ConnectPadSettingsFragment.DEFAULT_STATE;
                fragment.getMainHandler().post(new LoginStatusTask(fragment, isLogin, 0));
                break;
            case 1:
                isLogin = (Boolean) result;
                value = ConnectPadSettingsFragment.DEFAULT_STATE;
                fragment.getMainHandler().post(new LoginStatusTask(fragment, isLogin, 1));
                break;
            case 2:
                isLogin = (Boolean) result;
                value = ConnectPadSettingsFragment.DEFAULT_STATE;
                fragment.getMainHandler().post(new LoginStatusTask(fragment, isLogin, 2));
                break;
            // LoginStatusTask reaches this branch with mode 3, after it has asked for a login
            // intent. Here the result is that Intent or null.
            default:
                Intent accountIntent = (Intent)result;
                int defaultState = ConnectPadSettingsFragment.DEFAULT_STATE;
                fragment.getClass();
                if (accountIntent != null) {
                    // setFlags replaces any flags already on the intent, leaving only
                    // FLAG_ACTIVITY_NEW_TASK.
                    accountIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    fragment.startActivity(accountIntent);
                    // The login-dialog click is recorded only after the activity has been started,
                    // and never on the null path.
                    CommonUtils.setClickLoginDialog(fragment.context, true);
                    PadConnectLog.logDebug("ConnectPadSettingsFragment", "startAccountLogin");
                } else {
                    PadConnectLog.logWarning("ConnectPadSettingsFragment", "accountIntent == null");
                }
                break;
        }

    }

    @Override
    public boolean onMenuItemClick(final MenuItem menuItem) {
        int defaultState = ConnectPadSettingsFragment.DEFAULT_STATE;
        fragment.getClass();
        // Returning true consumes the about item's click. Any other item returns false so other
        // handlers can process it.
        if (menuItem.getItemId() == ViewIds.menu_about) {
            Intent intent = new Intent(fragment.context, AboutActivity.class);
            fragment.context.startActivity(intent);
            return true;
        }
        return false;
    }

    @Override
    public boolean onPreferenceClick(final Preference preference) {
        switch (mode) {
            case 1:
                int defaultState = ConnectPadSettingsFragment.DEFAULT_STATE;
                fragment.getClass();
                Intent myDeviceIntent = new Intent(fragment.context, MyDeviceActivity.class);
                fragment.context.startActivity(myDeviceIntent);
                break;
            default:
                defaultState = ConnectPadSettingsFragment.DEFAULT_STATE;
                fragment.getClass();
                // These two static states change on every click in this mode. Discovery itself
                // opens only if an activity for that action resolves in the linker package.
                SynergyService.isServiceDestroying = true;
                ConnectPadState.setConnectFromMirror(false);
                PadConnectLog.logDebug("ConnectPadSettingsFragment", "add new equipments");
                if (DeviceUtil.isActivityAvailable(fragment.context, "com.oplus.linker.action.NEW_SHOW_DEVICE_DISCOVERY", "com.oplus.linker")) {
                    ConnectUtil.showDeviceDiscovery();
                }
                break;
        }
        // Both modes return false, so the click is not reported as handled.
        return false;
    }
}
