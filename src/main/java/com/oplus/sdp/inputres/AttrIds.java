/*
 * Holds named int values as public static fields of a class that cannot be instantiated. Many of
 * the same numbers are repeated inside the StyleableIds arrays, so the two classes must stay in
 * agreement.
 */
package com.oplus.sdp.inputres;

public final class AttrIds {
    /**
     * Private and empty, so the class is never instantiated and serves only as a namespace for its
     * static fields.
     */
    private AttrIds() {
    }

    /**
     * This field is not final, so it is not a compile-time constant. Its value also sits at index
     * 8 of StyleableIds.COUIInputView, which is the position named by
     * COUIInputView_couiPasswordType.
     */
    public static int couiPasswordType = 2130969281;
    public static int couiEditLineColor = 2130969164;
    public static int COUICardLockScreenPwdInputStyleEdit = 2130968576;
    public static int COUICardLockScreenPwdInputStyleEditDesktop = 2130968577;
    public static int couiCardSingleInputEditTextStyle = 2130969023;
    public static int couiCardMultiInputEditTextStyle = 2130969020;
    public static int couiCodeInputCount = 2130969055;
    public static int couiEnableSecurityInput = 2130969181;
    public static int couiIsScenesMode = 2130969230;
    public static int couiInputPreferenceEditTextStyle = 2130969213;
    public static int couiHint = 2130969190;
    public static int couiInputMinCount = 2130969212;
    public static int couiEnableError = 2130969178;
    public static int couiInputType = 2130969216;
    public static int couiInputMaxCount = 2130969211;
    public static int couiInputCustomFormat = 2130969209;
    public static int couiTitle = 2130969462;
    public static int couiEnableInputCount = 2130969179;
    public static int couiEnablePassword = 2130969180;
    public static int couiEditTextWarningBackground = 2130969175;
    public static int couiBtnEyeColorNormal = 2130969001;
    public static int couiBtnEyeSlashColorLeftTop = 2130969002;
    public static int listIsTiny = 2130969968;
    public static int couiInputRadius = 2130969215;
    public static int couiInputListHorizontalMargin = 2130969210;
}
