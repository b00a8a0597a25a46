/*
 * Function that turns an inclusive IntRange into the substring of the captured sequence that the
 * range covers.
 */
package com.oplus.sdp.text3;

import com.oplus.sdp.function.Function1;
import kotlin.ranges.IntRange;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class SubSequenceMapper extends Lambda implements Function1 {
    final CharSequence sequence;

    public final String invoke(IntRange range) {
        Intrinsics.checkNotNullParameter(range, "it");
        CharSequence charSequence = this.sequence;
        Intrinsics.checkNotNullParameter(charSequence, "<this>");
        // getLast() is inclusive but subSequence takes an exclusive end, hence the +1. For
        // example, range 2..4 on "abcdef" becomes subSequence(2, 5), which is "cde". A range
        // outside the sequence throws IndexOutOfBoundsException.
        return charSequence.subSequence(range.getFirst(), range.getLast() + 1).toString();
    }

    @Override
    public Object invoke(Object obj) {
        return invoke((IntRange) obj);
    }

    public SubSequenceMapper(CharSequence charSequence) {
        super(1);
        this.sequence = charSequence;
    }
}
