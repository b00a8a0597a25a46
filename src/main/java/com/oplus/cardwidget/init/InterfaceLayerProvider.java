/*
 * Forwards invoke to a wrapped zero-argument function; GlobalDIConfig passes it
 * InterfaceLayerFactory and stores the result behind a lazy holder.
 */
package com.oplus.cardwidget.init;

import com.oplus.sdp.function.Function0;
import kotlin.jvm.internal.Lambda;

public final class InterfaceLayerProvider extends Lambda implements Function0 {
    final Function0 factory;

    public InterfaceLayerProvider(Function0 factory) {
        super(0);
        this.factory = factory;
    }

    @Override
    public final Object invoke() {
        return factory.invoke();
    }
}
