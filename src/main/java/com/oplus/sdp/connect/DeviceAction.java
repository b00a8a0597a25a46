package com.oplus.sdp.connect;

import com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDevice;
import com.oplus.sdp.cipherio.Preconditions;
import com.oplus.sdp.function.Function1;
import com.oplus.sdp.function.LambdaBase;
import com.oplus.sdp.nh.UnitValue;

public final class DeviceAction extends LambdaBase implements Function1 {
    final ResultCallback callback;

    public DeviceAction(ResultCallback resultCallback) {
        super(1);
        this.callback = resultCallback;
    }

    @Override // com.oplus.sdp.function.Function1
    public Object invoke(Object obj) {
        invoke((DisplayDevice) obj);
        return UnitValue.INSTANCE;
    }

    /**
     * Null is rejected by checkNotNull rather than skipped as in the nullable actions, so the
     * callback only sees a device.
     */
    public final void invoke(DisplayDevice displayDevice) {
        ResultCallback resultCallback = this.callback;
        Preconditions.checkNotNull(displayDevice);
        resultCallback.onResult(displayDevice);
    }
}
