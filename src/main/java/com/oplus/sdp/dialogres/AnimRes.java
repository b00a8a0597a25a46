/*
 * Holds one named int constant for each dialog enter or exit animation, as public static fields on
 * a class with no instances and no behaviour. The fields are not final, so the compiler does not
 * inline them, and each read sees whatever value the field holds at run time.
 */
package com.oplus.sdp.dialogres;

public final class AnimRes {

    private AnimRes() {
    }

    public static int android_alert_dialog_enter = 0x7f01000c;

    public static int android_alert_dialog_exit = 0x7f01000d;

    public static int coui_bottom_dialog_enter = 0x7f01001d;

    public static int coui_bottom_dialog_enter_auto_show_keyboard = 0x7f01001e;

    public static int coui_bottom_dialog_enter_auto_show_keyboard_interpolator = 0x7f01001f;

    public static int coui_bottom_dialog_exit = 0x7f010020;

    public static int coui_bottom_dialog_exit_auto_show_keyboard = 0x7f010021;

    public static int coui_bottom_dialog_exit_auto_show_keyboard_interpolator = 0x7f010022;

    public static int coui_center_dialog_enter = 0x7f010023;

    public static int coui_center_dialog_exit = 0x7f010024;

    public static int coui_dialog_list_enter = 0x7f01002e;

    public static int coui_dialog_list_exit = 0x7f01002f;
}
