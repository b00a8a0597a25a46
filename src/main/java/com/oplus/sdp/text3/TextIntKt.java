/*
 * Parses a string as a base-10 int without throwing. It returns null for empty text, a lone sign,
 * any non-digit character or a value outside int range, and it accepts an optional leading '+' or
 * '-'.
 */
package com.oplus.sdp.text3;

import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.datatype.SdpUtils;

public abstract class TextIntKt extends TextBase {
    public static Integer parseIntOrNull(String text) {
        Intrinsics.checkNotNullParameter(text, "<this>");
        SdpUtils.checkRadix(10);
        int length = text.length();
        Integer integer = null;
        if (length != 0) {
            int result = 0;
            char firstChar = text.charAt(0);
            // Only a first character below '0' can be a sign; '+' and '-' both qualify, and any
            // other such character returns null.
            int compared = Intrinsics.compare(firstChar, 48);
            // Lowest value the negative accumulator may reach: -Integer.MAX_VALUE for unsigned or
            // '+' input, and Integer.MIN_VALUE after '-'.
            int limit = -2147483647;
            int index;
            int negative;
            if (compared < 0) {
                index = 1;
                if (length == 1) {
                    return integer;
                }
                if (firstChar == '-') {
                    limit = Integer.MIN_VALUE;
                    negative = 1;
                } else {
                    if (firstChar != '+') {
                        return integer;
                    }
                    negative = 0;
                }
            } else {
                negative = 0;
                index = 0;
            }
            // digits are accumulated as a negative number so that Integer.MIN_VALUE fits
            int multiplyLimit = -59652323;
            for (; index < length; index++) {
                // Character.digit also accepts non-ASCII decimal digits.
                int digit = Character.digit((int) text.charAt(index), 10);
                if (digit < 0) {
                    return integer;
                }
                // The coarse threshold is checked first. The first time result falls below it, the
                // threshold tightens to limit / 10 and is checked again, so multiplying by 10
                // cannot overflow.
                if (result < multiplyLimit) {
                    if (multiplyLimit != -59652323) {
                        return integer;
                    }
                    multiplyLimit = limit / 10;
                    if (result < multiplyLimit) {
                        return integer;
                    }
                }
                int scaled = result * 10;
                // For "2147483648", result is -214748364 after nine digits, and scaled =
                // -2147483640 is below limit + 8 = -2147483639, so the method returns null. With
                // '-' the limit is Integer.MIN_VALUE, and -2147483648 is returned.
                if (scaled < limit + digit) {
                    return integer;
                }
                result = scaled - digit;
            }
            // For example, "-12" accumulates to -12 and is returned as it is, while "12" is
            // negated to 12.
            return negative != 0 ? Integer.valueOf(result) : Integer.valueOf(-result);
        }
        return integer;
    }
}
