/*
 * Zero-argument function that builds a new CardCacheImpl; GlobalDIConfig registers it, through
 * CardCacheProvider, as the lazy CardCache singleton.
 */
package com.oplus.cardwidget.init;

import com.oplus.sdp.function.Function0;
import kotlin.jvm.internal.Lambda;
import com.oplus.cardwidget.dataLayer.cache.CardCache;
import com.oplus.cardwidget.dataLayer.cache.CardCacheImpl;

final class CardCacheFactory extends Lambda implements Function0 {
    public static final CardCacheFactory INSTANCE = new CardCacheFactory();

    public CardCacheFactory() {
        super(0);
    }

    @Override
    public final CardCache invoke() {
        // Each call returns a new cache instance.
        return new CardCacheImpl();
    }
}
