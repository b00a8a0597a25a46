/*
 * Holds six named int values as public, non-final static fields of a class that cannot be
 * instantiated; there is no logic.
 */
package com.oplus.sdp.inputres;

public final class LayoutIds {
    private LayoutIds() {
    }

    public static int coui_input_lock_screen_pwd_layout = 2131492948;
    public static int coui_multi_input_card_view = 2131492959;
    public static int coui_phone_code_layout = 2131492971;
    public static int coui_input_lock_screen_pwd_view = 2131492949;
    public static int coui_single_input_card_view = 2131493031;
    public static int coui_input_view = 2131492952;
}
