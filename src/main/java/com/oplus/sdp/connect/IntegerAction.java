/*
 * Forwards an Integer result to a ResultCallback and silently drops null.
 */
package com.oplus.sdp.connect;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import com.oplus.sdp.function.Function1;

public final class IntegerAction extends Lambda implements Function1 {
    final ResultCallback callback;

    public IntegerAction(ResultCallback resultCallback) {
        super(1);
        this.callback = resultCallback;
    }

    @Override // com.oplus.sdp.function.Function1
    public Object invoke(Object value) {
        invoke((Integer) value);
        return Unit.INSTANCE;
    }

    public final void invoke(Integer value) {
        // A null value is ignored rather than thrown, unlike in the device actions, so in that
        // case the callback never fires.
        if (value != null) {
            this.callback.onResult(value);
        }
    }
}
