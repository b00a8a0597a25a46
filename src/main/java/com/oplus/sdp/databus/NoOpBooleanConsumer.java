/*
 * Consumer that casts its argument to Boolean and keeps nothing, so a non-Boolean argument throws
 * ClassCastException; type has no effect.
 */
package com.oplus.sdp.databus;

import java.util.function.Consumer;

/**
 * 无操作、参数类型为Boolean的Consumer
 */

public final class NoOpBooleanConsumer implements Consumer<Object> {

    public final int type;

    public NoOpBooleanConsumer(int type) {
        this.type = type;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.type;
        Boolean result = (Boolean) obj;
    }
}
