package com.oplus.sdp.connect;

import com.oplus.pantaconnect.sdk.impl.RemoteConnectionImpl;
import com.oplus.sdp.cipherio.Preconditions;
import com.oplus.sdp.function.Function1;

import java.util.function.Consumer;

/**
 * Adapts a Function1 to java.util.function.Consumer; kind is fixed at construction and chooses the
 * path. Kinds 0 to 8 behave identically: they require a non-null function and pass obj through
 * unchanged, discarding the return value. Kind 9 goes to RemoteConnectionImpl.d, kind 10 to
 * RemoteConnectionImpl.i, and any other value to RemoteConnectionImpl.b.
 */
public final class KindConsumer implements Consumer {
    public final int kind;
    public final Function1 function;

    public KindConsumer(int i, Function1 function1) {
        this.kind = i;
        this.function = function1;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        int i = this.kind;
        Function1 function1 = this.function;
        switch (i) {
            case 0:
                Preconditions.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 1:
                Preconditions.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 2:
                Preconditions.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 3:
                Preconditions.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 4:
                Preconditions.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 5:
                Preconditions.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 6:
                Preconditions.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 7:
                Preconditions.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 8:
                Preconditions.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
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
