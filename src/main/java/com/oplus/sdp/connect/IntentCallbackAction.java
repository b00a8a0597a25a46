package com.oplus.sdp.connect;

import android.content.Intent;

import com.oplus.sdp.function.Function1;
import com.oplus.sdp.function.LambdaBase;
import com.oplus.sdp.nh.UnitValue;

public final class IntentCallbackAction extends LambdaBase implements Function1 {
    final ResultCallback callback;

    @Override // com.oplus.sdp.function.Function1
    public Object invoke(Object obj) {
        invoke((Intent) obj);
        return UnitValue.INSTANCE;
    }

    /**
     * Null intents are dropped, so the callback may never run and never receives null.
     */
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
