package com.oplus.sdp.text3;

import com.oplus.sdp.cipherio.Preconditions;
import com.oplus.sdp.lambda.LambdaBase;
import com.oplus.sdp.function.l;

public final class SubSequenceMapper extends LambdaBase implements l {
    final CharSequence sequence;

    /**
     * The range's upper bound is inclusive, hence +1 for the exclusive end of subSequence; bounds
     * 2 and 4 on "abcdef" give "cde".
     */
    public final String invoke(com.oplus.sdp.di.f range) {
        Preconditions.checkNotNullParameter(range, "it");
        CharSequence charSequence = this.sequence;
        Preconditions.checkNotNullParameter(charSequence, "<this>");
        return charSequence.subSequence(range.a, range.b_3 + 1).toString();
    }

    @Override
    public Object invoke(Object obj) {
        return invoke((com.oplus.sdp.di.f) obj);
    }

    public SubSequenceMapper(CharSequence charSequence) {
        super(1);
        this.sequence = charSequence;
    }
}
