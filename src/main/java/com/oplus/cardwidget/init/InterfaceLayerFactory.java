package com.oplus.cardwidget.init;

import com.oplus.cardwidget.interfaceLayer.CardInterface;
import com.oplus.cardwidget.interfaceLayer.CardInterfaceImpl;
import com.oplus.sdp.ai.k;
import com.oplus.sdp.function.a_2;

/**
 * Builds a new CardInterfaceImpl on every invoke(). GlobalDIConfig reaches it only through
 * InterfaceLayerProvider.
 */
final class InterfaceLayerFactory extends k implements a_2 {
    public static final InterfaceLayerFactory INSTANCE = new InterfaceLayerFactory();

    public InterfaceLayerFactory() {
        super(0);
    }

    @Override
    public final CardInterface invoke() {
        return new CardInterfaceImpl();
    }
}
