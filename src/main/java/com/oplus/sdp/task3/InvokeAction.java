package com.oplus.sdp.task3;

import com.oplus.sdp.ai.k;
import com.oplus.sdp.nh.n;
import com.oplus.sdp.function.l;

/**
 * Binds the receiver at construction so the one-argument action can later run with no arguments.
 */
public final class InvokeAction extends k implements com.oplus.sdp.zh.a_2 {
    final l action;

    final Object receiver;

    public InvokeAction(l action, Object receiver) {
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
        return n.a;
    }
}
