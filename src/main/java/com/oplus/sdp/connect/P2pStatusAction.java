package com.oplus.sdp.connect;

import com.oplus.pantaconnect.sdk.connectionservice.connection.P2pStatus;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.function.Function1;
import com.oplus.sdp.function.LambdaBase;
import com.oplus.sdp.nh.UnitValue;

public final class P2pStatusAction extends LambdaBase implements Function1 {
    final ResultCallback callback;

    public P2pStatusAction(ResultCallback resultCallback) {
        super(1);
        this.callback = resultCallback;
    }

    @Override // com.oplus.sdp.function.Function1
    public Object invoke(Object obj) {
        invoke((P2pStatus) obj);
        return UnitValue.INSTANCE;
    }

    /**
     * A null status is skipped without logging, so only non-null statuses are logged and
     * forwarded.
     */
    public final void invoke(P2pStatus p2pStatus) {
        if (p2pStatus != null) {
            PadConnectLog.logDebug("PantaSdkWrapper", "getP2pStatus: " + p2pStatus);
            this.callback.onResult(p2pStatus);
        }
    }
}
