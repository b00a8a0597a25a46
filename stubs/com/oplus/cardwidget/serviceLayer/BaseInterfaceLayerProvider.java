package com.oplus.cardwidget.serviceLayer;

/**
 * Stand-in for the card-widget SDK's base of card providers. The steps the SDK's host runs on a
 * provider (a: a block with its payload on the card thread, b: a provider's refresh) have no
 * host here, so they do nothing.
 */
public abstract class BaseInterfaceLayerProvider {

    public static void a(Object block, Object payload) {
    }

    public static void b(BaseInterfaceLayerProvider provider) {
    }
}
