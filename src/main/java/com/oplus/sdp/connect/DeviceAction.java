/*
 * Adapts a one-argument callback so that a DisplayDevice result is forwarded to a ResultCallback.
 */
package com.oplus.sdp.connect;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDevice;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.function.Function1;

public final class DeviceAction extends Lambda implements Function1 {
    final ResultCallback callback;

    public DeviceAction(ResultCallback resultCallback) {
        super(1);
        this.callback = resultCallback;
    }

    @Override // com.oplus.sdp.function.Function1
    public Object invoke(Object device) {
        // The untyped entry casts to DisplayDevice, which throws ClassCastException for other
        // types, and returns Unit whatever the callback does.
        invoke((DisplayDevice) device);
        return Unit.INSTANCE;
    }

    public final void invoke(DisplayDevice displayDevice) {
        ResultCallback resultCallback = this.callback;
        // A null device throws NullPointerException here, before the callback is reached, so
        // onResult never receives null.
        Intrinsics.checkNotNull(displayDevice);
        resultCallback.onResult(displayDevice);
    }
}
