/*
 * Supplies a zero-argument function whose invoke builds a new ClipboardClearUtil on every call,
 * with INSTANCE as a shared factory object.
 */
package com.oplus.sdp.clipboard5;

import com.oplus.sdp.function.Function0;
import kotlin.jvm.internal.Lambda;
import com.oplus.padconnect.icdf.clipboard.util.ClipboardClearUtil;

public final class ClipboardClearUtilFactory extends Lambda implements Function0 {
    public static final ClipboardClearUtilFactory INSTANCE = new ClipboardClearUtilFactory();

    @Override
    public final ClipboardClearUtil invoke() {
        return new ClipboardClearUtil();
    }

    public ClipboardClearUtilFactory() {
        // Passes arity 0 to Lambda, matching the argument-free invoke.
        super(0);
    }
}
