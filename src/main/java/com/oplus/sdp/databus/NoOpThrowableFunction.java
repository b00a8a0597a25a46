/*
 * Function that takes a Throwable and always returns null without acting on it; the stored type
 * does not change the result.
 */
package com.oplus.sdp.databus;

import java.util.function.Function;

/**
 * 无操作的 Function，参数为 Throwable，返回 null
 */

public final class NoOpThrowableFunction implements Function<Throwable, Void> {

    public final int type;

    public NoOpThrowableFunction(int type) {
        this.type = type;
    }

    @Override
    public final Void apply(Throwable th) {
        int i = this.type;
        return null;
    }
}
