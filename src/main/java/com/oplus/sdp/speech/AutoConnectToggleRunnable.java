/*
 * Dialog callback that applies an auto-connect switch value through SpeechApiCall.onToggleSwitch
 * once the user accepts. The variant chooses the path. Variant 0 first checks Bluetooth. If
 * Bluetooth is off, it shows the SET_ITEM_AUTO_CONNECT dialog with a new callback of variant 2, so
 * the value is applied only after that second acceptance. Every other variant applies the value at
 * once.
 */
package com.oplus.sdp.speech;

import com.oplus.padconnect.util.DialogUtils;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.deviceutil.DeviceUtil;
import com.oplus.sdp.dialog2.DialogCallback;

public final class AutoConnectToggleRunnable implements DialogCallback {
    public final boolean newValue;
    public final SpeechResultCallback resultCallback;
    public final int variant;
    public final SpeechApiCall speechApiCall;

    public AutoConnectToggleRunnable(SpeechApiCall speechApiCall, boolean newValue, SpeechResultCallback speechResultCallback, int variant) {
        this.variant = variant;
        this.speechApiCall = speechApiCall;
        this.newValue = newValue;
        this.resultCallback = speechResultCallback;
    }

    public @Override
    void onAccepted() {
        int i = this.variant;
        SpeechResultCallback speechResultCallback = this.resultCallback;
        SpeechApiCall speechApiCall = this.speechApiCall;
        boolean enabled = this.newValue;
        switch (i) {
            case 0:
                // The Kotlin checks throw if the captured SpeechApiCall or result callback is
                // null, before any work is done.
                Intrinsics.checkNotNullParameter(speechApiCall, "this$0");
                Intrinsics.checkNotNullParameter(speechResultCallback, "$re");
                if (!DeviceUtil.isBluetoothOn()) {
                    // Variant 2 falls to the default branch, so accepting this dialog applies the
                    // same value without checking Bluetooth again and cannot reopen this dialog.
                    AutoConnectToggleRunnable callback = new AutoConnectToggleRunnable(speechApiCall, enabled, speechResultCallback, 2);
                    DialogUtils.showAnyDialog(speechApiCall.context, "SET_ITEM_AUTO_CONNECT", callback);
                    return;
                }
                // When Bluetooth is on, no dialog is shown and the result callback gets its answer
                // directly.
                SpeechApiCall.onToggleSwitch(enabled, speechResultCallback);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(speechApiCall, "this$0");
                Intrinsics.checkNotNullParameter(speechResultCallback, "$re");
                SpeechApiCall.onToggleSwitch(enabled, speechResultCallback);
                return;
            default:
                Intrinsics.checkNotNullParameter(speechApiCall, "this$0");
                Intrinsics.checkNotNullParameter(speechResultCallback, "$re");
                SpeechApiCall.onToggleSwitch(enabled, speechResultCallback);
                return;
        }
    }
}
