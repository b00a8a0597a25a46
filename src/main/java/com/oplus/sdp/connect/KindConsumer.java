package com.oplus.sdp.connect;

import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.function.Function1;

import java.util.function.Consumer;

/**
 * Adapts a Function1 to java.util.function.Consumer; kind is fixed at construction and chooses the
 * path. Kinds 0 to 8 behave identically: they require a non-null function and pass obj through
 * unchanged, discarding the return value. Only kinds 0 to 8 are made; kinds 9, 10 and the default
 * (the link SDK's own lambdas) are kept in KindConsumerRoles, and here they do nothing.
 */
public final class KindConsumer implements Consumer {
    public final int kind;
    public final Function1 function;

    public KindConsumer(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        int i = this.kind;
        Function1 function1 = this.function;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 4:
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 5:
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 6:
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 7:
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 8:
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            default:
                return;
        }
    }
}
