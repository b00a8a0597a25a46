/*
 * One-argument function that returns its String argument unchanged; INSTANCE is a shared instance.
 */
package com.oplus.sdp.text3;

import com.oplus.sdp.function.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class LineIdentity extends Lambda implements Function1 {

    public static final LineIdentity INSTANCE = new LineIdentity();

    public LineIdentity() {
        super(1);
    }

    public final String invoke(String line) {
        Intrinsics.checkNotNullParameter(line, "line");
        return line;
    }

    @Override
    public Object invoke(Object obj) {
        // The cast throws ClassCastException for a non-String, and a null argument throws from the
        // null check.
        return invoke((String) obj);
    }
}
