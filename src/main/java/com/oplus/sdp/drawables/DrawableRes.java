package com.oplus.sdp.drawables;

/**
 * Drawable resource ids of the UI library (toolbar back arrow).
 */
public final class DrawableRes {
    public static int coui_back_arrow = 2131234304;
}
