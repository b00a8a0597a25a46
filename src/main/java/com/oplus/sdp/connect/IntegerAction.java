package com.oplus.sdp.connect;

import com.oplus.sdp.function.Function1;
import com.oplus.sdp.function.LambdaBase;
import com.oplus.sdp.nh.UnitValue;

public final class IntegerAction extends LambdaBase implements Function1 {
    final ResultCallback callback;

    public IntegerAction(ResultCallback resultCallback) {
        super(1);
        this.callback = resultCallback;
    }

    @Override // com.oplus.sdp.function.Function1
    public Object invoke(Object obj) {
        invoke((Integer) obj);
        return UnitValue.INSTANCE;
    }

    /**
     * Null is dropped, so the callback receives only non-null integers.
     */
    public final void invoke(Integer num) {
        if (num != null) {
            this.callback.onResult(num);
        }
    }
}
