/*
 * Each invoke returns a new, empty ArrayList. The shared INSTANCE is the initializer that
 * UserUnlockManager passes to kotlin.LazyKt.lazy for its receivedItems list.
 */
package com.oplus.sdp.userunlock;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

public final class UserUnlockListFactory extends Lambda<List<Function1>> implements Function0<List<Function1>> {
    public static final UserUnlockListFactory INSTANCE = new UserUnlockListFactory();

    public UserUnlockListFactory() {
        super(0);
    }

    @Override // com.oplus.sdp.function.Function0
    public final List<Function1> invoke() {
        return new ArrayList<>();
    }
}
