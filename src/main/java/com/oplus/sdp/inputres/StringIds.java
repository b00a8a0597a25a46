/*
 * Holds three named int values as public static, non-final fields in a class that cannot be
 * instantiated.
 */
package com.oplus.sdp.inputres;

public final class StringIds {
    private StringIds() {
    }

    public static int coui_inputview_show_password_description = 2131886220;
    public static int coui_inputview_hide_password_description = 2131886219;
    public static int coui_lock_screen_next_button_description = 2131886227;
}
