package com.oplus.sdp.text3;

import com.oplus.sdp.cipherio.Preconditions;
import com.oplus.sdp.lambda.LambdaBase;
import com.oplus.sdp.function.l;

/**
 * Returns each line unchanged; it holds no state, so the shared INSTANCE suffices.
 */
public final class LineIdentity extends LambdaBase implements l {

    public static final LineIdentity INSTANCE = new LineIdentity();

    public LineIdentity() {
        super(1);
    }

    public final String invoke(String line) {
        Preconditions.checkNotNullParameter(line, "line");
        return line;
    }

    @Override
    public Object invoke(Object obj) {
        return invoke((String) obj);
    }
}
