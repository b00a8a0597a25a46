package com.oplus.cardwidget.init;

import com.oplus.sdp.ai.k;
import com.oplus.sdp.function.a_2;

/**
 * Forwards invoke() to the wrapped factory and adds nothing of its own.
 */
public final class CardParamCacheProvider extends k implements a_2 {
    final a_2 factory;

    public CardParamCacheProvider(a_2 factory) {
        super(0);
        this.factory = factory;
    }

    @Override
    public final Object invoke() {
        return factory.invoke();
    }
}
