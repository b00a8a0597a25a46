/*
 * Holds the color resource ids used by the snack bar and support menu code; each is a static but
 * non-final int, so it is read at run time rather than inlined as a constant.
 */
package com.oplus.sdp.resources4;

public final class ColorResources {
    public static int coui_menu_icon_color = 2131100848;
    /**
     * Seven consecutive ids, 2131100980 through 2131100986, cover the coui_snack_bar color fields.
     */
    public static int coui_snack_bar_action_text_color = 2131100980;
    public static int coui_snack_bar_action_text_disable = 2131100981;
    public static int coui_snack_bar_action_text_enable = 2131100982;
    public static int coui_snack_bar_action_text_selector = 2131100983;
    public static int coui_snack_bar_background = 2131100984;
    public static int coui_snack_bar_background_color = 2131100985;
    public static int coui_snack_bar_background_shadow_color = 2131100986;
    public static int coui_support_menu_textcolor_normal = 2131100990;
    public static int coui_support_menu_textcolor_select = 2131100991;
    public static int icon_tint = 2131101090;

    private ColorResources() {
    }
}
