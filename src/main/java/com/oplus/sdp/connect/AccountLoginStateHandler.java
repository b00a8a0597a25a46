/*
 * Routes an account login state to a dispatcher's owner callback. LOGIN reports Boolean.TRUE and
 * ERROR reports Boolean.FALSE to the owner's resultCallback. LOGOUT and KICKOFF both call
 * notifyLogout. A null state does nothing. The generic Object entry point casts its argument,
 * delegates to the typed invoke and returns Unit.
 */
package com.oplus.sdp.connect;

import kotlin.Unit;
import com.oplus.sdp.function.Function1;
import kotlin.jvm.internal.Lambda;
import com.oplus.pantaconnect.sdk.connectionservice.account.AccountLoginState;
import com.oplus.sdp.account.CallbackHolder;
import com.oplus.sdp.device.AnimationDispatcher;
import com.oplus.sdp.dialog2.PadConnectLog;

public final class AccountLoginStateHandler extends Lambda implements Function1 {
    final SdkMarker callback;

    public AccountLoginStateHandler(SdkMarker callback) {
        // The Lambda base is told this function takes exactly one argument.
        super(1);
        this.callback = callback;
    }

    public final void invoke(AccountLoginState loginState) {
        // A null state is dropped without logging or calling back.
        if (loginState != null) {
            PadConnectLog.logDebug("PantaSdkWrapper", "queryAccountLoginStatusOnline, AccountLoginState : " + loginState + " ");
            switch (loginState) {
                case LOGIN: {
                    // The stored callback must really be an AnimationDispatcher whose owner is a
                    // CallbackHolder; otherwise these casts throw ClassCastException.
                    AnimationDispatcher dispatcher = (AnimationDispatcher) this.callback;
                    // When no resultCallback is set, the LOGIN state is only logged and nobody is
                    // told.
                    if (((CallbackHolder) dispatcher.owner).resultCallback != null) {
                        PadConnectLog.logDebug("DeviceUtil", "onLogin");
                        ((ResultCallback) ((CallbackHolder) dispatcher.owner).resultCallback).onResult(Boolean.TRUE);
                    }
                    break;
                }
                // LOGOUT and KICKOFF are treated alike; neither touches resultCallback.
                case LOGOUT:
                    ((AnimationDispatcher) this.callback).notifyLogout();
                    break;
                case KICKOFF:
                    ((AnimationDispatcher) this.callback).notifyLogout();
                    break;
                case ERROR: {
                    AnimationDispatcher dispatcher = (AnimationDispatcher) this.callback;
                    if (((CallbackHolder) dispatcher.owner).resultCallback != null) {
                        PadConnectLog.logDebug("DeviceUtil", "onError");
                        ((ResultCallback) ((CallbackHolder) dispatcher.owner).resultCallback).onResult(Boolean.FALSE);
                    }
                    break;
                }
                // Reached by any enum constant other than the four handled above; it is only
                // logged.
                default:
                    PadConnectLog.logDebug("PantaSdkWrapper", " else error");
                    break;
            }
        }
    }

    /**
     * A non-null argument that is not an AccountLoginState makes the cast throw
     * ClassCastException.
     */
    @Override
    public Object invoke(Object loginState) {
        invoke((AccountLoginState) loginState);
        return Unit.INSTANCE;
    }
}
