package com.oplus.sdp.coui;

/**
 * Theme attribute ids of the UI library used by the app.
 */
public final class CouiAttrs {
    public static int couiColorPrimaryText = 2130972160;
}
