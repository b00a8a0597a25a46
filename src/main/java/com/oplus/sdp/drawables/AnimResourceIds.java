/*
 * Holds integer identifiers for animation and interpolator resources as public static fields, read
 * through the class name. The values rise in the same alphabetical order as the field names, with
 * some numbers skipped, such as between coui_close_slide_exit_translate_interpolator and
 * coui_ease.
 */
package com.oplus.sdp.drawables;

public final class AnimResourceIds {

    /**
     * The fields are not final, so any code can reassign them at run time, and readers see
     * whatever value was stored last.
     */
    public static int coui_close_slide_enter = 2130772005;

    public static int coui_close_slide_enter_alpha_interpolator = 2130772006;

    public static int coui_close_slide_enter_noalpha = 2130772007;

    public static int coui_close_slide_enter_translate_interpolator = 2130772008;

    public static int coui_close_slide_exit = 2130772009;

    public static int coui_close_slide_exit_alpha_interpolator = 2130772010;

    public static int coui_close_slide_exit_translate_interpolator = 2130772011;

    public static int coui_ease = 2130772016;

    public static int coui_ease_in = 2130772017;

    public static int coui_ease_move = 2130772018;

    public static int coui_ease_out = 2130772019;

    public static int coui_linear = 2130772021;

    public static int coui_open_slide_alpha_interpolator = 2130772022;

    public static int coui_open_slide_enter = 2130772023;

    public static int coui_open_slide_enter_translate_interpolator = 2130772024;

    public static int coui_open_slide_exit = 2130772025;

    public static int coui_open_slide_exit_noalpha = 2130772026;

    public static int coui_open_slide_exit_translate_interpolator = 2130772027;

    public static int coui_open_slide_translate_interpolator = 2130772028;

    public static int coui_push_down_exit = 2130772031;

    public static int coui_push_down_exit_activitydialog = 2130772032;

    public static int coui_push_down_interpolator = 2130772033;

    public static int coui_push_up_enter_activitydialog = 2130772034;

    public static int coui_push_up_interpolator = 2130772035;

    public static int coui_slide_interpolator = 2130772038;

    public static int coui_task_close_slide_enter = 2130772039;

    public static int coui_task_close_slide_exit = 2130772040;

    public static int coui_task_open_slide_enter = 2130772041;

    public static int coui_task_open_slide_exit = 2130772042;

    public static int coui_task_scale_down = 2130772043;

    public static int coui_task_scale_up = 2130772044;

    public static int coui_task_slide = 2130772045;

    public static int coui_zoom_fade_enter = 2130772046;

    /**
     * The only entry without the coui_ prefix, so it sorts last and holds the largest value.
     */
    public static int interpolator_panel = 2130772052;

    /**
     * Private and empty, so the class is used only through its static fields.
     */
    private AnimResourceIds() {

    }
}
