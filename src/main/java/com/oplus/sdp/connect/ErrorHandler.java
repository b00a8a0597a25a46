package com.oplus.sdp.connect;

import com.oplus.pantaconnect.sdk.exception.ServerRemoteException;
import com.oplus.sdp.blur.StringLogHelper;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.databus.DbsEventHandler;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.eventbus.TypedHolder;

import java.util.function.Function;

/**
 * Failure mapper. For kind 0, target must be an SdkCallbackMarker that is a TypedHolder and error a
 * Throwable. Only kind 0 is made; the default (the link SDK's own lambda) is kept in
 * ErrorHandlerRoles, and here it gives null.
 */
public final class ErrorHandler implements Function<Throwable, Void> {
    public final int kind;
    public final Object target;

    public ErrorHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.util.function.Function
    public final Void apply(Throwable error) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                SdkCallbackMarker sdkCallbackMarker = (SdkCallbackMarker) obj2;
                Throwable thrown = error;
                Intrinsics.checkNotNullParameter(sdkCallbackMarker, "$callback");
                PadConnectLog.logDebug("PantaSdkWrapper", "getQrCodeMessage, exception ");
                // Only a ServerRemoteException cause reaches the DbsEventHandler, as its integer
                // code; other causes are only logged. Both cases return null.
                if (thrown.getCause() instanceof ServerRemoteException) {
                    ServerRemoteException serverRemoteException = (ServerRemoteException) thrown.getCause();
                    int code = serverRemoteException.getCode();
                    Intrinsics.checkNotNullExpressionValue(serverRemoteException.getMsg(), "getMsg(...)");
                    TypedHolder typedHolder = (TypedHolder) sdkCallbackMarker;
                    StringLogHelper.logIntMessage("getQrMessage, onFailure: ", code, "LinkManager");
                    ((DbsEventHandler) typedHolder.primary).onTypeEvent(code);
                    return null;
                }
                return null;
            default:
                return null;
        }
    }
}
