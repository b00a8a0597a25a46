package com.oplus.cardwidget.init;

import com.oplus.cardwidget.dataLayer.cache.CardCache;
import com.oplus.cardwidget.dataLayer.cache.CardCacheImpl;
import com.oplus.sdp.ai.k;
import com.oplus.sdp.function.a_2;

/**
 * Builds a new CardCacheImpl on every invoke(). GlobalDIConfig reaches it only through
 * CardCacheProvider.
 */
final class CardCacheFactory extends k implements a_2 {
    public static final CardCacheFactory INSTANCE = new CardCacheFactory();

    public CardCacheFactory() {
        super(0);
    }

    @Override
    public final CardCache invoke() {
        return new CardCacheImpl();
    }
}
