/*
 * Holds named integer identifiers whose names refer to popup list colors, as public static int
 * fields read by other code without creating an instance.
 */
package com.oplus.sdp.popupres;

public final class ColorIds {

    /**
     * The private constructor keeps the class from being instantiated outside itself.
     */
    private ColorIds() {}

    /**
     * These fields are not final, so they are not compile-time constants: callers read the live
     * value at run time, and any code can reassign it.
     */
    public static int coui_popup_list_background_color = 2131100876;
    public static int coui_popup_list_group_divider_color = 2131100879;
    public static int coui_popup_list_selected_text_color = 2131100882;
    public static int coui_popup_list_selector_color_disable = 2131100883;
    public static int coui_popup_list_selector_color_normal = 2131100884;
    public static int coui_popup_list_selector_color_pressed = 2131100885;
    /**
     * The pressed, disabled and normal entries come in plain, dark and light named variants, each
     * held in its own field with its own distinct value.
     */
    public static int coui_popup_list_selector_color_pressed_dark = 2131100886;
    public static int coui_popup_list_selector_color_pressed_light = 2131100887;
    public static int coui_popup_list_window_item_status_icon_tint_selector = 2131100888;
    public static int coui_popup_list_window_item_tint_selector = 2131100889;
    public static int coui_popup_list_window_text_color_disabled = 2131100890;
    public static int coui_popup_list_window_text_color_disabled_dark = 2131100891;
    public static int coui_popup_list_window_text_color_disabled_light = 2131100892;
    public static int coui_popup_list_window_text_color_light = 2131100893;
    public static int coui_popup_list_window_text_color_normal = 2131100894;
    public static int coui_popup_list_window_text_color_normal_dark = 2131100895;
    public static int coui_popup_list_window_text_color_normal_light = 2131100896;
    public static int coui_popup_list_window_text_color_selector = 2131100897;
    public static int coui_popup_list_window_text_pressed_color = 2131100898;
    public static int coui_popup_outline_spot_shadow_color = 2131100899;
    public static int coui_popup_outline_spot_shadow_color_touch_search = 2131100900;
}
