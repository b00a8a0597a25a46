/*
 * Fold step that builds a comma-separated list from the string forms of the elements.
 */
package com.oplus.sdp.coroutines;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;

public final class ContextToStringAccumulator extends Lambda<String> implements Function2<String, ContextElement, String> {
    public static final ContextToStringAccumulator INSTANCE = new ContextToStringAccumulator();

    public ContextToStringAccumulator() {
        super(2);
    }

    @Override // com.oplus.sdp.function.Function2
    public final String invoke(String acc, ContextElement element) {
        Intrinsics.checkNotNullParameter(acc, "acc");
        Intrinsics.checkNotNullParameter(element, "element");
        // The separator goes only between entries: starting with no characters, folding A then B
        // gives "A" and then "A, B".
        return acc.length() == 0 ? element.toString() : acc + ", " + element;
    }
}
