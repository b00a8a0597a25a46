package com.oplus.sdp.coroutines;

import com.oplus.sdp.cipherio.Preconditions;
import com.oplus.sdp.function.Function2;
import com.oplus.sdp.internal.IntRef;
import com.oplus.sdp.internal.LambdaBase;
import com.oplus.sdp.nh.UnitValue;

public final class ContextArrayFiller extends LambdaBase implements Function2<UnitValue, ContextElement, UnitValue> {
    final CoroutineContext[] elements;
    final IntRef index;

    /**
     * The array must have room for every folded element, or the write throws
     * ArrayIndexOutOfBoundsException.
     */
    public ContextArrayFiller(CoroutineContext[] coroutineContextArr, IntRef intRef) {
        super(2);
        this.elements = coroutineContextArr;
        this.index = intRef;
    }

    @Override // com.oplus.sdp.function.Function2
    public final UnitValue invoke(UnitValue unitValue, ContextElement element) {
        Preconditions.checkNotNullParameter(unitValue, "<anonymous parameter 0>");
        Preconditions.checkNotNullParameter(element, "element");
        CoroutineContext[] coroutineContextArr = this.elements;
        IntRef intRef = this.index;
        // Writes at the current index and then advances it, so the shared IntRef ends at the
        // number of elements written.
        int i = intRef.element;
        intRef.element = i + 1;
        coroutineContextArr[i] = element;
        return UnitValue.INSTANCE;
    }
}
