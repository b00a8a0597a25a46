package com.oplus.sdp.connect;

import com.oplus.pantaconnect.sdk.impl.RemoteConnectionImpl;
import com.oplus.sdp.function.Function1;

/**
 * Not built (README left-out list): the first-commit cases 9, 10 and the default of KindConsumer,
 * moved out so that it compiles. Kind 9 goes to RemoteConnectionImpl.d, kind 10 to
 * RemoteConnectionImpl.i, and any other value to RemoteConnectionImpl.b: synthetic lambda statics
 * of the link SDK's RemoteConnectionImpl, which is in the tree, left out, and has no such members.
 * Nothing in the tree builds a KindConsumer of these kinds.
 */
final class KindConsumerRoles {
    final int kind;
    final Function1 function;

    KindConsumerRoles(int i, Function1 function1) {
        this.kind = i;
        this.function = function1;
    }

    final void accept(Object obj) {
        int i = this.kind;
        Function1 function1 = this.function;
        switch (i) {
            case 9:
                RemoteConnectionImpl.d(function1, obj);
                return;
            case 10:
                RemoteConnectionImpl.i(function1, obj);
                return;
            default:
                RemoteConnectionImpl.b(function1, obj);
                return;
        }
    }
}
