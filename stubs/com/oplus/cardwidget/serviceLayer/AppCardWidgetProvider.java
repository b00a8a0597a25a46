package com.oplus.cardwidget.serviceLayer;

/**
 * Stand-in (card-widget SDK): the base of an app's card provider. The step the SDK's host runs on
 * such a provider (d) has no host here, so it does nothing.
 */
public abstract class AppCardWidgetProvider extends BaseInterfaceLayerProvider {

    public static void d(AppCardWidgetProvider provider) {
    }
}
