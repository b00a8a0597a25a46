package com.oplus.cardwidget.init;

import com.oplus.cardwidget.dataLayer.cache.CardParamCache;
import com.oplus.cardwidget.dataLayer.cache.ParamCache;
import com.oplus.sdp.ai.k;
import com.oplus.sdp.function.a_2;

/**
 * Builds a new CardParamCache on every invoke(). GlobalDIConfig reaches it only through
 * CardParamCacheProvider.
 */
final class CardParamCacheFactory extends k implements a_2 {
    public static final CardParamCacheFactory INSTANCE = new CardParamCacheFactory();

    public CardParamCacheFactory() {
        super(0);
    }

    @Override
    public final ParamCache invoke() {
        return new CardParamCache();
    }
}
