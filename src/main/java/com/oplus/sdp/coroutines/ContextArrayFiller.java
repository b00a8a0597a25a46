/*
 * Fold step that copies each visited context element into a shared array, using a shared IntRef as
 * the write position.
 */
package com.oplus.sdp.coroutines;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref.IntRef;

public final class ContextArrayFiller extends Lambda<Unit> implements Function2<Unit, ContextElement, Unit> {
    final CoroutineContext[] elements;
    final IntRef index;

    public ContextArrayFiller(CoroutineContext[] coroutineContextArr, IntRef intRef) {
        super(2);
        this.elements = coroutineContextArr;
        this.index = intRef;
    }

    @Override // com.oplus.sdp.function.Function2
    public final Unit invoke(Unit unitValue, ContextElement element) {
        Intrinsics.checkNotNullParameter(unitValue, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(element, "element");
        CoroutineContext[] coroutineContextArr = this.elements;
        IntRef intRef = this.index;
        // The element goes into the current slot, then the counter moves on; starting at 0, three
        // calls fill slots 0, 1 and 2 and leave the counter at 3. The array must be large enough,
        // or the write throws ArrayIndexOutOfBoundsException.
        int i = intRef.element;
        intRef.element = i + 1;
        coroutineContextArr[i] = element;
        return Unit.INSTANCE;
    }
}
