/*
 * Supplies a reusable one-argument function, shared through INSTANCE, that formats a number as
 * hex.
 */
package com.oplus.sdp.hex;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import java.util.Arrays;

public final class ByteHexFormatter extends Lambda implements Function1 {
    public static final ByteHexFormatter INSTANCE = new ByteHexFormatter();

    public ByteHexFormatter() {
        super(1);
    }

    // Formats one byte as two lowercase hex digits.
    @Override
    public final Object invoke(Object value) {
        Object[] args = new Object[1];
        // Only the low 8 bits survive: 300 becomes byte 44 and prints 2c, -1 prints ff, and a
        // non-Number argument throws ClassCastException.
        args[0] = Byte.valueOf(((Number) value).byteValue());
        String hex = String.format("%02x", Arrays.copyOf(args, 1));
        return hex;
    }
}
