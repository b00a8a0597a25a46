package com.oplus.sdp.connect;

import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.cipherio.Preconditions;
import com.oplus.sdp.function.Function1;
import com.oplus.sdp.function.LambdaBase;
import com.oplus.sdp.nh.UnitValue;

public final class ModelIdAction extends LambdaBase implements Function1 {
    final ResultCallback callback;

    public ModelIdAction(ResultCallback resultCallback) {
        super(1);
        this.callback = resultCallback;
    }

    @Override // com.oplus.sdp.function.Function1
    public Object invoke(Object obj) {
        invoke((String) obj);
        return UnitValue.INSTANCE;
    }

    /**
     * The model id is logged first; a null value then fails checkNotNull instead of reaching the
     * callback.
     */
    public final void invoke(String str) {
        StringLogHelper.logConcatTwo("getModelIdExp: ", str, "PantaSdkWrapper");
        ResultCallback resultCallback = this.callback;
        Preconditions.checkNotNull(str);
        resultCallback.onResult(str);
    }
}
