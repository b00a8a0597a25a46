/*
 * Holds three static, non-final int constants named for tab text and icon. A private constructor
 * prevents instances.
 */
package com.oplus.sdp.tablayout;

public final class TabLayoutIds {
    public static int coui_design_layout_tab_text = 2131492945;
    public static int coui_tab_layout_icon = 2131493037;
    public static int coui_tab_layout_text = 2131493038;

    private TabLayoutIds() {
    }
}
