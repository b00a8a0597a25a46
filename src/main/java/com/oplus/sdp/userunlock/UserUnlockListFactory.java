package com.oplus.sdp.userunlock;

import com.oplus.sdp.function.Function0;
import com.oplus.sdp.function.Function1;
import com.oplus.sdp.lambda.LambdaBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the initial value for UserUnlockManager.receivedItems.
 */
public final class UserUnlockListFactory extends LambdaBase implements Function0<List<Function1>> {
    public static final UserUnlockListFactory INSTANCE = new UserUnlockListFactory();

    public UserUnlockListFactory() {
        super(0);
    }

    @Override // com.oplus.sdp.function.Function0
    public final List<Function1> invoke() {
        // Each call builds a new empty mutable list. Callers clear it in place rather than
        // replacing it.
        return new ArrayList<>();
    }
}
