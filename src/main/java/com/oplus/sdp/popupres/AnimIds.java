/*
 * Holds named integer identifiers whose names refer to animation timing values, as public static
 * fields read directly by other code.
 */
package com.oplus.sdp.popupres;

public final class AnimIds {

    /**
     * The private constructor stops the class from being instantiated outside itself, so it stays
     * a pure holder of static fields.
     */
    private AnimIds() {}

    /**
     * These fields are not final, so they are not compile-time constants: callers read the current
     * value at run time, and any code can reassign it.
     */
    public static int coui_animation_time_flashing = 2131361804;
    public static int coui_animation_time_loop = 2131361805;
    public static int coui_animation_time_moment = 2131361806;
    public static int coui_animation_time_move = 2131361807;
    public static int coui_animation_time_move_fast = 2131361808;
    public static int coui_animation_time_move_slow = 2131361809;
    public static int coui_animation_time_move_veryfast = 2131361810;
    public static int coui_animation_time_move_veryslow = 2131361811;
    public static int support_abc_config_activityDefaultDur = 2131361899;
    public static int support_abc_config_activityShortDur = 2131361900;
    public static int support_menu_click_select_time = 2131361901;
}
