/*
 * Holds the dimension resource ids for the snack bar and support menu views, one int per
 * dimension. Values rise in declaration order. They fall into three blocks, each id one more than
 * the last, with gaps between the blocks. The fields are static but not final, so they are not
 * compile-time constants: every reader loads the current value, and a reassignment anywhere
 * changes it for all callers.
 */
package com.oplus.sdp.resources4;

public final class DimenResources {
    /**
     * First block: the coui_notification_snack_bar fields run from 2131165852 to 2131165864, so
     * 2131165864 - 2131165852 + 1 = 13 fields, one per line here.
     */
    public static int coui_notification_snack_bar_close_end = 2131165852;
    public static int coui_notification_snack_bar_close_padding = 2131165853;
    public static int coui_notification_snack_bar_close_start = 2131165854;
    public static int coui_notification_snack_bar_close_top = 2131165855;
    public static int coui_notification_snack_bar_close_width = 2131165856;
    public static int coui_notification_snack_bar_horizontal_icon_height = 2131165857;
    public static int coui_notification_snack_bar_horizontal_icon_width = 2131165858;
    public static int coui_notification_snack_bar_icon_end = 2131165859;
    public static int coui_notification_snack_bar_icon_width = 2131165860;
    public static int coui_notification_snack_bar_layout_margin_end = 2131165861;
    public static int coui_notification_snack_bar_sub_content_top = 2131165862;
    public static int coui_notification_snack_bar_vertical_icon_height = 2131165863;
    public static int coui_notification_snack_bar_vertical_icon_width = 2131165864;
    /**
     * Second block: 36 consecutive ids from 2131166134 through coui_snack_bar_width at 2131166169
     * (2131166169 - 2131166134 + 1 = 36). It holds every coui_snack_bar field, whether action,
     * child, icon, margin or radius.
     */
    public static int coui_snack_bar_action_margin_bottom_multi_lines = 2131166134;
    public static int coui_snack_bar_action_margin_bottom_multi_lines_tiny = 2131166135;
    public static int coui_snack_bar_action_margin_bottom_single_lines_tiny = 2131166136;
    public static int coui_snack_bar_action_margin_horizontal_end = 2131166137;
    public static int coui_snack_bar_action_margin_horizontal_start = 2131166138;
    public static int coui_snack_bar_action_margin_top_horizontal = 2131166139;
    public static int coui_snack_bar_action_margin_top_horizontal_tiny = 2131166140;
    public static int coui_snack_bar_action_margin_top_multi_lines = 2131166141;
    public static int coui_snack_bar_action_margin_vertical = 2131166142;
    public static int coui_snack_bar_action_max_width = 2131166143;
    public static int coui_snack_bar_action_multi_line_content_long_interval = 2131166144;
    public static int coui_snack_bar_action_multi_line_interval = 2131166145;
    public static int coui_snack_bar_action_padding_tiny = 2131166146;
    public static int coui_snack_bar_background_radius = 2131166147;
    public static int coui_snack_bar_button_width = 2131166148;
    public static int coui_snack_bar_child_margin_horizontal_end = 2131166149;
    public static int coui_snack_bar_child_margin_horizontal_no_icon_end = 2131166150;
    public static int coui_snack_bar_child_margin_horizontal_no_icon_start = 2131166151;
    public static int coui_snack_bar_child_margin_horizontal_start = 2131166152;
    public static int coui_snack_bar_child_margin_vertical = 2131166153;
    public static int coui_snack_bar_child_margin_vertical_multi_lines = 2131166154;
    public static int coui_snack_bar_child_margin_vertical_multi_lines_bottom = 2131166155;
    public static int coui_snack_bar_child_margin_vertical_tiny = 2131166156;
    public static int coui_snack_bar_context_margin_start_with_icon = 2131166157;
    public static int coui_snack_bar_icon_height = 2131166158;
    public static int coui_snack_bar_icon_margin_top_horizontal = 2131166159;
    public static int coui_snack_bar_icon_width = 2131166160;
    public static int coui_snack_bar_layout_margin_tiny = 2131166161;
    public static int coui_snack_bar_margin_bottom = 2131166162;
    public static int coui_snack_bar_max_width = 2131166163;
    public static int coui_snack_bar_off_screen_width_offset = 2131166164;
    public static int coui_snack_bar_padding_ver = 2131166165;
    public static int coui_snack_bar_radius = 2131166166;
    public static int coui_snack_bar_radius_single_line = 2131166167;
    public static int coui_snack_bar_shadow_size = 2131166168;
    public static int coui_snack_bar_width = 2131166169;
    /**
     * Third block: ten coui_support_menu ids, 2131166202 to 2131166211, with no gaps between them.
     */
    public static int coui_support_menu_item_height = 2131166202;
    public static int coui_support_menu_item_textsize = 2131166203;
    public static int coui_support_menu_item_width = 2131166204;
    public static int coui_support_menu_padding_bottom = 2131166205;
    public static int coui_support_menu_padding_top = 2131166206;
    public static int coui_support_menu_text_max_length = 2131166207;
    public static int coui_support_menu_text_padding_side = 2131166208;
    public static int coui_support_menu_text_padding_top = 2131166209;
    public static int coui_support_menu_view_padding_bottom = 2131166210;
    public static int coui_support_menu_width = 2131166211;

    /**
     * The private constructor stops instantiation, so the fields are reached only statically.
     */
    private DimenResources() {
    }
}
