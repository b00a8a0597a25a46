/*
 * One-argument function that GlobalDIConfig stores directly in ClientDI's factory map for
 * CardLoader, so each invocation yields a new CardLoaderImpl.
 */
package com.oplus.cardwidget.init;

import com.oplus.sdp.function.Function1;
import kotlin.jvm.internal.Lambda;
import com.oplus.cardwidget.domain.data.entity.CardData;
import com.oplus.cardwidget.interfaceLayer.CardLoader;
import com.oplus.cardwidget.interfaceLayer.CardLoaderImpl;

import java.util.List;

final class ParamListFactory extends Lambda implements Function1 {
    public static final ParamListFactory INSTANCE = new ParamListFactory();

    public ParamListFactory() {
        // Arity 1 matches the single argument that invoke takes.
        super(1);
    }

    public final CardLoader<CardData> createInterfaceLayer(List<? extends Object> it) {
        return new CardLoaderImpl();
    }

    // uncheck cast
    @Override
    public Object invoke(Object o) {
        // A non-null argument that is not a List throws ClassCastException here.
        return createInterfaceLayer((List<? extends Object>) o);
    }
}
