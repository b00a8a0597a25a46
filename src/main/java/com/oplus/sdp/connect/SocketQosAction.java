/*
 * Forwards a non-null SocketQos to a ResultCallback.
 */
package com.oplus.sdp.connect;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import com.oplus.pantaconnect.sdk.connectionservice.lan.SocketQos;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.function.Function1;

public final class SocketQosAction extends Lambda implements Function1 {
    final ResultCallback callback;

    public SocketQosAction(ResultCallback resultCallback) {
        super(1);
        this.callback = resultCallback;
    }

    @Override // com.oplus.sdp.function.Function1
    public Object invoke(Object obj) {
        invoke((SocketQos) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(SocketQos socketQos) {
        // The log runs before the null check, so it appears even when nothing is forwarded, and it
        // does not include the value.
        PadConnectLog.logDebug("PantaSdkWrapper", "getSocketQos");
        if (socketQos != null) {
            this.callback.onResult(socketQos);
        }
    }
}
