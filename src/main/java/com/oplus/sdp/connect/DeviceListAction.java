package com.oplus.sdp.connect;

import com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDevice;
import com.oplus.sdp.cipherio.Preconditions;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.function.Function1;
import com.oplus.sdp.function.LambdaBase;
import com.oplus.sdp.nh.UnitValue;

import java.util.List;

public final class DeviceListAction extends LambdaBase implements Function1 {
    final ResultCallback callback;

    public DeviceListAction(ResultCallback resultCallback) {
        super(1);
        this.callback = resultCallback;
    }

    @Override // com.oplus.sdp.function.Function1
    public Object invoke(Object obj) {
        invoke((List) obj);
        return UnitValue.INSTANCE;
    }

    /**
     * The list is logged before the check, so a null list still shows in the log before
     * checkNotNull rejects it; null is never forwarded.
     */
    public final void invoke(List<DisplayDevice> list) {
        PadConnectLog.logVerbose("PantaSdkWrapper", "getCachedDevicesWithBundle success " + list);
        ResultCallback resultCallback = this.callback;
        Preconditions.checkNotNull(list);
        resultCallback.onResult(list);
    }
}
