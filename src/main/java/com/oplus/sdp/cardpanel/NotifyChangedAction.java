package com.oplus.sdp.cardpanel;

import com.oplus.padconnect.ui.widgets.DeviceCardImagePreference;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.function.Function0;
import com.oplus.sdp.lambda.LambdaBase;
import com.oplus.sdp.nh.UnitValue;

/**
 * Zero-argument callback that logs, then forwards to the preference's q().
 */
public final class NotifyChangedAction extends LambdaBase implements Function0 {
    final DeviceCardImagePreference imagePreference;

    @Override // com.oplus.sdp.function.Function0
    public Object invoke() {
        invokeNotifyChanged();
        // Function0 must return a value, so the unit instance is returned.
        return UnitValue.INSTANCE;
    }

    public final void invokeNotifyChanged() {
        PadConnectLog.logVerbose("DeviceCardImagePreference", "notifyChanged ");
        this.imagePreference.q();
    }

    public NotifyChangedAction(DeviceCardImagePreference preference) {
        super(0);
        this.imagePreference = preference;
    }
}
