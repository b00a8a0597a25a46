/*
 * Holds thirteen named int values as public static, non-final fields of a class that cannot be
 * instantiated, with no behavior of its own.
 */
package com.oplus.sdp.inputres;

public final class StyleIds {
    /**
     * The private empty constructor keeps the class a pure holder of static fields.
     */
    private StyleIds() {
    }

    public static int Widget_COUI_EditText_SearchBarStyle = 2131952905;
    public static int Widget_COUI_EditText_SearchBarStyle_HintText = 2131952906;
    public static int couiInputTextAppearance = 2131953252;
    public static int COUIInputViewStyle = 2131952029;
    public static int COUIMultiInputViewStyle = 2131952037;
    public static int COUIInputTitleStyle = 2131952028;
    public static int Widget_COUI_MultiInput = 2131952922;
    public static int COUICardSingleInputViewStyle = 2131952015;
    public static int Widget_COUI_InputPreference = 2131952911;
    public static int Widget_COUI_LockScreeenPwdInputEdit = 2131952920;
    public static int Widget_COUI_LockScreeenPwdInputEdit_Desktop = 2131952921;
    public static int Widget_COUI_SingleInput = 2131952934;
    public static int Widget_COUI_Input = 2131952910;
}
