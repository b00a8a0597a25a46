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
    public Object invoke(Object obj) {
        invoke((List) obj);
        return Unit.INSTANCE;
    }

    /**
     * The list is logged before the check, so a null list still shows in the log before
     * checkNotNull rejects it; null is never forwarded.
     */
    public final void invoke(List<DisplayDevice> list) {
        PadConnectLog.logVerbose("PantaSdkWrapper", "getCachedDevicesWithBundle success " + list);
        ResultCallback resultCallback = this.callback;
        Intrinsics.checkNotNull(list);
        resultCallback.onResult(list);
    }
}
