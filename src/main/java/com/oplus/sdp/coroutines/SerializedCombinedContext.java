/*
 * Serializable form of a combined context that stores its elements as an array. On
 * deserialization, readResolve adds the elements one by one to an empty context, so what comes
 * back is a rebuilt context and not this wrapper.
 */
package com.oplus.sdp.coroutines;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class SerializedCombinedContext implements Serializable {
    public static final SerializedContextCompanion Companion = new SerializedContextCompanion();
    private static final long serialVersionUID = 0;
    private final CoroutineContext[] elements;

    public SerializedCombinedContext(CoroutineContext[] elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        this.elements = elements;
    }

    // Rebuilds the context from its serialized elements.
    private final Object readResolve() {
        CoroutineContext[] coroutineContextArr = this.elements;
        // Elements are added in array order starting from empty, so a later element with the same
        // key as an earlier one replaces it.
        CoroutineContext coroutineContext = EmptyCoroutineContext.INSTANCE;
        for (CoroutineContext coroutineContext2 : coroutineContextArr) {
            coroutineContext = coroutineContext.plus(coroutineContext2);
        }
        return coroutineContext;
    }

    public final CoroutineContext[] getElements() {
        return this.elements;
    }
}
