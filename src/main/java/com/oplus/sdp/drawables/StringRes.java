package com.oplus.sdp.drawables;

/**
 * String ids (type 0x12) of the COUI accessibility texts.
 */
public final class StringRes {
    public static int coui_accessibility_select = 2131889920;

    public static int coui_accessibility_select_all = 2131889921;

    public static int coui_accessibility_switch = 2131889922;

    private StringRes() {
    }
}
