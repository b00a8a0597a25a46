package com.oplus.cardwidget.interfaceLayer;

import com.oplus.sdp.function.Function0;

/**
 * Stand-in for the card-widget SDK's card loader, as far as the app calls it: the step that runs a
 * loader callback (the SDK's card thread is not rebuilt, so it runs where it is posted).
 */
public final class CardLoaderImpl {

    public static void runCallback(Function0 callback) {
        callback.invoke();
    }
}
