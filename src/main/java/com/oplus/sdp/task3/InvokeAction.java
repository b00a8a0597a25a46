/*
 * Adapts a one-argument action and a fixed receiver into a no-argument Kotlin function: invoke
 * runs the action on the receiver and returns Unit.
 */
package com.oplus.sdp.task3;

import kotlin.Unit;
import com.oplus.sdp.function.Function1;
import kotlin.jvm.internal.Lambda;

public final class InvokeAction extends Lambda implements kotlin.jvm.functions.Function0 {
    final Function1 action;

    final Object receiver;

    public InvokeAction(Function1 action, Object receiver) {
        super(0);
        this.action = action;
        this.receiver = receiver;
    }

    public final void run() {
        this.action.invoke(this.receiver);
    }

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }
}
