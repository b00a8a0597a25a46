/*
 * Logs a model id string and forwards it to a ResultCallback.
 */
package com.oplus.sdp.connect;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import com.oplus.sdp.blur.StringLogHelper;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.function.Function1;

public final class ModelIdAction extends Lambda implements Function1 {
    final ResultCallback callback;

    public ModelIdAction(ResultCallback resultCallback) {
        super(1);
        this.callback = resultCallback;
    }

    @Override // com.oplus.sdp.function.Function1
    public Object invoke(Object obj) {
        invoke((String) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(String modelId) {
        // Logging runs before the null check, so a null id is still logged before checkNotNull
        // throws.
        StringLogHelper.logConcatTwo("getModelIdExp: ", modelId, "PantaSdkWrapper");
        ResultCallback resultCallback = this.callback;
        // A null id throws NullPointerException here, so the callback never receives null.
        Intrinsics.checkNotNull(modelId);
        resultCallback.onResult(modelId);
    }
}
