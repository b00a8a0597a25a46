package com.oplus.sdp.text3;

import com.oplus.sdp.cipherio.Preconditions;

import java.util.Collection;

public abstract class CollectionSizes extends com.oplus.sdp.b9.c0 {
    /**
     * Returns a Collection's size; any other Iterable gives 10 without being traversed.
     */
    public static int sizeOrDefault(Iterable iterable) {
        Preconditions.checkNotNullParameter(iterable, "<this>");
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
