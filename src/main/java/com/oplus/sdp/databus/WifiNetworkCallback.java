/*
 * Watches Wi-Fi capability changes and treats a frequency strictly between 2400 and 2500 MHz as
 * low frequency. It shows or hides the low-frequency warning by posting a FloatWindowRefreshTask
 * to the main looper, comparing each reading against ConnectPadState.lowFrequencyViewVisible. A
 * statistics event is uploaded when the warning is shown and the previous reading was not low
 * frequency. When the network is lost while the device is connected and the warning is visible, a
 * ConnectTimeoutRunnable is scheduled after one second.
 */
package com.oplus.sdp.databus;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.os.Handler;
import android.os.Looper;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.sdp.dialog2.HandlerThreadManager;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.statistic.PadStatistics;
import com.oplus.sdp.utils.DeviceStateUtils;

public final class WifiNetworkCallback extends ConnectivityManager.NetworkCallback {
    public static final int FLAG_NONE = 0;
    /**
     * Holds the low-frequency result of the previous capability change. The upload check reads it
     * before it is updated.
     */
    public boolean lowFrequencyActive = false;

    /**
     * Only schedules the refresh. The view work happens later in FloatWindowRefreshTask on the
     * main thread. A failure to post is logged and swallowed.
     */
    public static void setLowFrequencyViewVisible(boolean visibility) {
        StringLogHelper.logBoolMessage("setLowFrequencyViewVisible: ", visibility, "NetworkCallbackImpl");
        try {
            new Handler(Looper.getMainLooper()).post(new FloatWindowRefreshTask(visibility));
        } catch (Exception e) {
            PadConnectLog.logError("NetworkCallbackImpl", "setLowFrequencyViewVisible e = " + e.getMessage());
        }
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities);
        PadConnectLog.logDebug("NetworkCallbackImpl", "onCapabilitiesChanged");
        // Any transport other than Wi-Fi is ignored.
        if (!networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            PadConnectLog.logWarning("NetworkCallbackImpl", "networkCapabilities is not wifi");
            return;
        }
        WifiInfo wifiInfo = (WifiInfo) networkCapabilities.getTransportInfo();
        if (wifiInfo == null) {
            PadConnectLog.logError("NetworkCallbackImpl", "wifiInfo: is null");
            return;
        }
        // For example, 2437 MHz is low frequency, while 2400 and 5180 are not, because both bounds
        // are exclusive.
        boolean isLowFrequency = wifiInfo.getFrequency() > 2400 && wifiInfo.getFrequency() < 2500;
        PadConnectLog.logInfo("NetworkCallbackImpl", "wifiInfo: frequency is " + wifiInfo.getFrequency() + " isLowFrequency:" + isLowFrequency + " lowFrequencyViewVisible:" + ConnectPadState.lowFrequencyViewVisible);
        if (isLowFrequency && !ConnectPadState.lowFrequencyViewVisible) {
            setLowFrequencyViewVisible(true);
            // The upload needs both a hidden warning and a previous reading that was not low, so
            // repeated callbacks on the same 2.4 GHz network upload at most once.
            if (!this.lowFrequencyActive) {
                PadConnectLog.logDebug("NetworkCallbackImpl", "UPLOAD EVENT DISCONNECT_BY_LOWFREQUENCY");
                PadStatistics.uploadConnectExceptionEvent(2, PadConnectApplication.appContext, "4#4001");
            }
        } else if (!isLowFrequency) {
            if (ConnectPadState.lowFrequencyViewVisible) {
                setLowFrequencyViewVisible(false);
            }
        }
        // The field is updated only after the checks above, so they still compare against the
        // previous reading.
        if (this.lowFrequencyActive != isLowFrequency) {
            this.lowFrequencyActive = isLowFrequency;
        }
    }

    @Override
    public final void onLost(Network network) {
        super.onLost(network);
        PadConnectLog.logDebug("NetworkCallbackImpl", "onLost");
        if (DeviceStateUtils.isConnected(PadConnectApplication.appContext) && ConnectPadState.lowFrequencyViewVisible) {
            // The runnable is posted with a 1000 ms delay to HandlerThreadManager's handler, not
            // the main looper.
            HandlerThreadManager.getInstance().postDelayed(1000L, new ConnectTimeoutRunnable(this, 2));
        }
    }
}
