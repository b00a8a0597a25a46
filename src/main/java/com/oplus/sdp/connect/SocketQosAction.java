package com.oplus.sdp.connect;

import com.oplus.pantaconnect.sdk.connectionservice.lan.SocketQos;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.function.Function1;
import com.oplus.sdp.function.LambdaBase;
import com.oplus.sdp.nh.UnitValue;

public final class SocketQosAction extends LambdaBase implements Function1 {
    final ResultCallback callback;

    public SocketQosAction(ResultCallback resultCallback) {
        super(1);
        this.callback = resultCallback;
    }

    @Override // com.oplus.sdp.function.Function1
    public Object invoke(Object obj) {
        invoke((SocketQos) obj);
        return UnitValue.INSTANCE;
    }

    /**
     * Logs on every call, even for null; only a non-null value reaches the callback.
     */
    public final void invoke(SocketQos socketQos) {
        PadConnectLog.logDebug("PantaSdkWrapper", "getSocketQos");
        if (socketQos != null) {
            this.callback.onResult(socketQos);
        }
    }
}
