/*
 * Logs a list of DisplayDevice results at verbose level and forwards it to a ResultCallback; a
 * null list throws instead of being passed on.
 */
package com.oplus.sdp.connect;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDevice;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.function.Function1;

import java.util.List;

public final class DeviceListAction extends Lambda implements Function1 {
    final ResultCallback callback;

    public DeviceListAction(ResultCallback resultCallback) {
        super(1);
        this.callback = resultCallback;
    }

    @Override // com.oplus.sdp.function.Function1
    public Object invoke(Object devices) {
        // The cast is unchecked, so element types are not verified before the list reaches the
        // callback.
        invoke((List) devices);
        return Unit.INSTANCE;
    }

    public final void invoke(List<DisplayDevice> devices) {
        // The whole list is concatenated into the log message, so the cost of its toString grows
        // with the device count.
        PadConnectLog.logVerbose("PantaSdkWrapper", "getCachedDevicesWithBundle success " + devices);
        ResultCallback resultCallback = this.callback;
        Intrinsics.checkNotNull(devices);
        resultCallback.onResult(devices);
    }
}
