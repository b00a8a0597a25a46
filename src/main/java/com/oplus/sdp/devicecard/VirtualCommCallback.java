/*
 * Telephony callback that updates a device card fragment when virtual communication availability
 * changes. onVirtualcommEnabledChanged sets the fragment's isAvailable to true if any flag in the
 * array is true. It then works out the card's app, data and communication flags from shared state
 * and stored settings and asks the card to refresh. Service state changes are only logged.
 */
package com.oplus.sdp.devicecard;

import android.telephony.TelephonyCallbackExt;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.ui.DeviceCardPreferenceFragment;
import com.oplus.padconnect.ui.widgets.DeviceCardImagePreference;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.datatype.SdpUtils;
import com.oplus.sdp.dialog2.ConnectPadUtil;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.notification.CommonUtils;
import com.oplus.virtualcomm.VirtualCommServiceState;

public final class VirtualCommCallback extends TelephonyCallbackExt
        implements TelephonyCallbackExt.VirtualCommServiceStateListener,
                TelephonyCallbackExt.VirtualCommEnabledListener {

    /**
     * The callback writes directly to this fragment: its isAvailable field and the flags of its
     * deviceInfoPreference.
     */
    public final DeviceCardPreferenceFragment fragment;

    public VirtualCommCallback(DeviceCardPreferenceFragment deviceCardPreferenceFragment) {
        this.fragment = deviceCardPreferenceFragment;
    }

    public final void onVirtualcommEnabledChanged(boolean[] enabled) {
        boolean hasCommunication;
        String tag = SdpUtils.getSimpleClassName(this);
        StringLogHelper.logIntMessage("onVirtualcommEnabledChanged:", enabled.length, tag);
        // Arrays with fewer than three entries are ignored, leaving isAvailable and the card
        // unchanged.
        if (enabled.length < 3) {
            return;
        }
        DeviceCardPreferenceFragment deviceCardPreferenceFragment = this.fragment;
        // Reset first so the loop computes an OR over the array: {false, true, false} gives true,
        // and all false gives false.
        deviceCardPreferenceFragment.isAvailable = false;
        // available as soon as any entry is enabled
        for (boolean entry : enabled) {
            deviceCardPreferenceFragment.isAvailable = entry || deviceCardPreferenceFragment.isAvailable;
        }
        DeviceCardImagePreference deviceCardImagePreference =
                deviceCardPreferenceFragment.deviceInfoPreference;
        // Without a card preference, isAvailable is still updated but no flags are set.
        if (deviceCardImagePreference != null) {
            // The app function needs both a connected relay and the app relay setting turned on.
            deviceCardImagePreference.hasAppFunction =
                    CommonUtils.relayConnected
                                    && ConnectPadUtil.getAppRelayStatus(
                                            PadConnectApplication.appContext)
                            ? true
                            : false;
            // The data function needs the float window shown and either clipboard sync or picture
            // transfer turned on.
            deviceCardImagePreference.hasDataFunction =
                    CommonUtils.floatWindowShown
                                    && (ConnectPadUtil.getClipboardSyncStatus(
                                                    PadConnectApplication.appContext)
                                            || ConnectPadUtil.getPictureTransferStatus(
                                                    PadConnectApplication.appContext))
                            ? true
                            : false;
            // The communication function needs startMirrorPending and the availability computed by
            // the loop above.
            if (CommonUtils.startMirrorPending && deviceCardPreferenceFragment.isAvailable) {
                hasCommunication = true;
            } else {
                hasCommunication = false;
            }
            deviceCardImagePreference.hasCommunicationFunction = hasCommunication;
            // Called once, after all three flags are set, so the card refreshes with all of them
            // at the same time.
            deviceCardImagePreference.notifyChangedHandler();
        }
    }

    public final void onVirtualcommServiceStateChanged(
            VirtualCommServiceState virtualCommServiceState) {
        PadConnectLog.logDebug(
                SdpUtils.getSimpleClassName(this),
                "onVirtualcommServiceStateChanged:" + virtualCommServiceState);
    }
}
