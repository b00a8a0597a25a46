/*
 * Logs a non-null P2pStatus and forwards it to a ResultCallback.
 */
package com.oplus.sdp.connect;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import com.oplus.pantaconnect.sdk.connectionservice.connection.P2pStatus;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.function.Function1;

public final class P2pStatusAction extends Lambda implements Function1 {
    final ResultCallback callback;

    public P2pStatusAction(ResultCallback resultCallback) {
        super(1);
        this.callback = resultCallback;
    }

    @Override // com.oplus.sdp.function.Function1
    public Object invoke(Object obj) {
        invoke((P2pStatus) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(P2pStatus p2pStatus) {
        // The log sits inside the check, so a null status produces neither a log line nor a
        // callback.
        if (p2pStatus != null) {
            PadConnectLog.logDebug("PantaSdkWrapper", "getP2pStatus: " + p2pStatus);
            this.callback.onResult(p2pStatus);
        }
    }
}
