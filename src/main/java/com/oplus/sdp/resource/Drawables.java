package com.oplus.sdp.resource;

/**
 * Drawable resource ids of the toolbar preference screens.
 */
public final class Drawables {
    public static int coui_window_background_with_card_selector = 2131231564;
}
