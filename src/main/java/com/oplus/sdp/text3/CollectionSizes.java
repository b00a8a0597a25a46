/*
 * Returns the size of an Iterable that is a Collection, and 10 for any other Iterable; a null
 * argument throws.
 */
package com.oplus.sdp.text3;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;

public abstract class CollectionSizes {
    public static int sizeOrDefault(Iterable iterable) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
