/*
 * Zero-argument function that builds a new CardParamCache; GlobalDIConfig registers it, through
 * CardParamCacheProvider, as the lazy ParamCache singleton.
 */
package com.oplus.cardwidget.init;

import com.oplus.sdp.function.Function0;
import kotlin.jvm.internal.Lambda;
import com.oplus.cardwidget.dataLayer.cache.CardParamCache;
import com.oplus.cardwidget.dataLayer.cache.ParamCache;

final class CardParamCacheFactory extends Lambda implements Function0 {
    public static final CardParamCacheFactory INSTANCE = new CardParamCacheFactory();

    public CardParamCacheFactory() {
        super(0);
    }

    @Override
    public final ParamCache invoke() {
        // Each call returns a new instance.
        return new CardParamCache();
    }
}
