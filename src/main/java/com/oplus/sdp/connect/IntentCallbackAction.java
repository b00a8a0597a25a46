/*
 * Passes a non-null Intent on to a ResultCallback; a null Intent is dropped without any call.
 */
package com.oplus.sdp.connect;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import android.content.Intent;

import com.oplus.sdp.function.Function1;

public final class IntentCallbackAction extends Lambda implements Function1 {
    final ResultCallback callback;

    @Override // com.oplus.sdp.function.Function1
    public Object invoke(Object obj) {
        // An argument that is not an Intent fails the cast with ClassCastException; null passes
        // the cast and is then ignored below.
        invoke((Intent) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Intent intent) {
        if (intent != null) {
            this.callback.onResult(intent);
        }
    }

    public IntentCallbackAction(ResultCallback resultCallback) {
        super(1);
        this.callback = resultCallback;
    }
}
