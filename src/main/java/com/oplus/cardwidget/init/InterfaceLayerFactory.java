/*
 * Zero-argument function that builds a new CardInterfaceImpl; GlobalDIConfig registers it, through
 * InterfaceLayerProvider, as the lazy CardInterface singleton.
 */
package com.oplus.cardwidget.init;

import com.oplus.sdp.function.Function0;
import kotlin.jvm.internal.Lambda;
import com.oplus.cardwidget.interfaceLayer.CardInterface;
import com.oplus.cardwidget.interfaceLayer.CardInterfaceImpl;

final class InterfaceLayerFactory extends Lambda implements Function0 {
    public static final InterfaceLayerFactory INSTANCE = new InterfaceLayerFactory();

    public InterfaceLayerFactory() {
        super(0);
    }

    @Override
    public final CardInterface invoke() {
        // Each call returns a new interface-layer instance.
        return new CardInterfaceImpl();
    }
}
