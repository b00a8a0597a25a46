/*
 * Wraps a DeviceCardImagePreference as a Kotlin zero-argument function, so code that takes
 * Function0 can trigger the preference's notifyChanged. invoke delegates to invokeNotifyChanged
 * and returns Unit.INSTANCE, the value a Unit-returning Kotlin function must give.
 */
package com.oplus.sdp.cardpanel;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import com.oplus.padconnect.ui.widgets.DeviceCardImagePreference;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.function.Function0;

/**
 * Zero-argument callback that logs, then forwards to the preference's notifyChanged().
 */
public final class NotifyChangedAction extends Lambda implements Function0 {
    final DeviceCardImagePreference imagePreference;

    @Override // com.oplus.sdp.function.Function0
    public Object invoke() {
        invokeNotifyChanged();
        return Unit.INSTANCE;
    }

    public final void invokeNotifyChanged() {
        PadConnectLog.logVerbose("DeviceCardImagePreference", "notifyChanged ");
        this.imagePreference.notifyChanged();
    }

    public NotifyChangedAction(DeviceCardImagePreference preference) {
        // The arity 0 passed to the Lambda base matches invoke taking no arguments.
        super(0);
        this.imagePreference = preference;
    }
}
