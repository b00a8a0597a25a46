/*
 * Holds twenty-five named int values as public static, non-final fields of a class that cannot be
 * instantiated. It has no logic, and callers read the fields by name.
 */
package com.oplus.sdp.inputres;

public final class ViewIds {
    /**
     * Private and empty, so the class only scopes its static fields.
     */
    private ViewIds() {
    }

    /**
     * Every value in this class is distinct, so a value maps back to one name. Because the fields
     * are not final, code that branches on them must use if/else comparisons rather than switch.
     */
    public static int number = 2131296854;
    public static int off = 2131296856;
    public static int on = 2131296857;
    public static int open = 2131296863;
    public static int text = 2131297099;
    public static int close = 2131296442;
    public static int iv_intput_next = 2131296693;
    public static int text_input_error = 2131297111;
    public static int title = 2131297128;
    public static int input_count = 2131296681;
    public static int code_container_edittext = 2131296443;
    public static int code_container_layout = 2131296444;
    public static int coui_lock_screen_pwd_input_view = 2131296486;
    public static int lock_screen_pwd_card = 2131296732;
    public static int setting = 2131297020;
    public static int setting_number = 2131297021;
    public static int desktop = 2131296530;
    public static int input_layout = 2131296683;
    public static int button_layout = 2131296406;
    public static int edittext_container = 2131296585;
    public static int delete_button = 2131296521;
    public static int numberPassword = 2131296855;
    public static int checkbox_password = 2131296430;
    public static int single_card = 2131297029;
    public static int header_container = 2131296655;
}
