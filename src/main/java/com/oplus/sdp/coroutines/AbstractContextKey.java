/*
 * Key that derives from a base key and keeps a cast function for telling whether an element
 * belongs to it.
 */
package com.oplus.sdp.coroutines;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public abstract class AbstractContextKey<B extends ContextElement, E extends B> implements ContextKey<E> {
    private final Function1<ContextElement, E> safeCast;
    private final ContextKey<?> topmostKey;

    public AbstractContextKey(ContextKey<B> baseKey, Function1<? super ContextElement, ? extends E> safeCast) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        Intrinsics.checkNotNullParameter(safeCast, "safeCast");
        this.safeCast = (Function1) safeCast;
        // Chains collapse here: when the base key is itself an AbstractContextKey, its root is
        // taken, so keys derived several levels deep all share one topmost key.
        this.topmostKey = baseKey instanceof AbstractContextKey ? (ContextKey<B>) ((AbstractContextKey) baseKey).topmostKey : baseKey;
    }

    public final boolean isSubKey$kotlin_stdlib(ContextKey<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Matches this key itself or the root it derives from, and no other key.
        return key == this || this.topmostKey == key;
    }

    public final E tryCast$kotlin_stdlib(ContextElement element) {
        Intrinsics.checkNotNullParameter(element, "element");
        // The result is whatever safeCast returns for the element.
        return this.safeCast.invoke(element);
    }
}
