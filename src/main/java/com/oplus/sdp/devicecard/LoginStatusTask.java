/*
 * Applies a login result on the main thread, with the mode choosing what it updates. Mode 0 sets
 * the top tips visibility, mode 1 sets the login preference visibility, and any other mode
 * requests an account login intent when the user is logged out.
 */
package com.oplus.sdp.devicecard;

import kotlin.Lazy;
import android.os.Handler;
import android.os.Looper;

import com.oplus.sdp.attest.SdpUtils;
import com.oplus.sdp.connect.PantaSdkWrapper;
import com.oplus.sdp.deviceutil.DeviceUtil;
import com.oplus.sdp.dialog2.ConnectPadUtil;
import com.oplus.sdp.dialog2.PadConnectLog;

public final class LoginStatusTask implements Runnable {

    /**
     * Every branch unboxes this value, so a null result throws NullPointerException when run.
     */
    public final Boolean loggedIn;

    public final ConnectPadSettingsFragment fragment;

    public final int mode;

    public LoginStatusTask(final ConnectPadSettingsFragment fragment, final Boolean loggedIn, final int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.loggedIn = loggedIn;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                int value = ConnectPadSettingsFragment.DEFAULT_STATE;
                fragment.getClass();
                PadConnectLog.logDebug("ConnectPadSettingsFragment",
                    "isLogin " + loggedIn + " " + "autostatus " + ConnectPadUtil.getAutoConnectStatus(fragment.context)
                    + " viewstatus " + (fragment.rootView2 != null) + " " + "bluestatus "
                    + DeviceUtil.isBluetoothOnOrTurningOn());
                // Example: logged in, auto-connect on, feature supported, view built and Bluetooth
                // off gives the top tip through TopTipsTask mode 1. Bluetooth on or turning on, or
                // a null rootView2, hides it instead. Failing any of the first three conditions
                // also hides it.
                if (loggedIn && ConnectPadUtil.getAutoConnectStatus(fragment.context) && !DeviceUtil.isFeatureUnsupported(fragment.context)) {
                    if (fragment.rootView2 == null || DeviceUtil.isBluetoothOnOrTurningOn()) {
                        fragment.topTipsPreference.setVisible(false);
                    } else {
                        PadConnectLog.logDebug("ConnectPadSettingsFragment", "showTopBar");
                        // The tip is shown from a separate message on the main looper, so it
                        // appears after this task returns.
                        new Handler(Looper.getMainLooper()).post(new TopTipsTask(fragment, 1));
                    }
                } else {
                    fragment.topTipsPreference.setVisible(false);
                }
                break;
            case 1:
                value = ConnectPadSettingsFragment.DEFAULT_STATE;
                fragment.getClass();
                if (loggedIn) {
                    fragment.loginPreference.setVisible(false);
                    PadConnectLog.logDebug("ConnectPadSettingsFragment", "already login");
                } else {
                    PadConnectLog.logDebug("ConnectPadSettingsFragment", "not login");
                    fragment.loginPreference.setVisible(true);
                }
                break;
            default:
                value = ConnectPadSettingsFragment.DEFAULT_STATE;
                fragment.getClass();
                if (!loggedIn) {
                    Lazy connectionConfig = PantaSdkWrapper.lazyInstance;
                    PantaSdkWrapper wrapper = SdpUtils.getHolder();
                    // Mode 3 sends the result into onResult's Intent branch, which starts the
                    // login activity.
                    ConnectPadSettingsListener listener = new ConnectPadSettingsListener(fragment, 3);
                    wrapper.getClass();
                    PantaSdkWrapper.requestAccountLoginIntent(listener);
                } else {
                    PadConnectLog.logDebug("ConnectPadSettingsFragment", "already login");
                }
                break;
        }
    }
}
