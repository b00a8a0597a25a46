package com.oplus.sdp.appres;

/**
 * Dimension resource ids of the toolbar preference screens.
 */
public final class Dimens {
    public static int toolbar_divider_height = 2131168768;
}
