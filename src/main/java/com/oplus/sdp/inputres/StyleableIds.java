/*
 * Pairs int arrays, whose entries repeat values from AttrIds, with index fields that name
 * positions in them. Each array is in ascending order. The index fields must keep matching the
 * array positions, so reordering or inserting an entry means renumbering the index fields that
 * follow it.
 */
package com.oplus.sdp.inputres;

public final class StyleableIds {
    private StyleableIds() {
    }

    /**
     * Entry 0 is AttrIds.couiInputListHorizontalMargin, entry 1 is couiInputRadius and entry 2 is
     * listIsTiny, exactly as the three index fields below state.
     */
    public static int[] COUIInputListSelectedItemLayout = {2130969210, 2130969215, 2130969968};
    public static int COUIInputListSelectedItemLayout_couiInputListHorizontalMargin = 0;
    public static int COUIInputListSelectedItemLayout_couiInputRadius = 1;
    public static int COUIInputListSelectedItemLayout_listIsTiny = 2;
    public static int[] COUILockScreenPwdInputLayout = {2130969179, 2130969211, 2130969212, 2130969216, 2130969230};
    public static int COUILockScreenPwdInputLayout_couiEnableInputCount = 0;
    public static int COUILockScreenPwdInputLayout_couiInputMaxCount = 1;
    public static int COUILockScreenPwdInputLayout_couiInputMinCount = 2;
    public static int COUILockScreenPwdInputLayout_couiInputType = 3;
    public static int COUILockScreenPwdInputLayout_couiIsScenesMode = 4;
    public static int[] COUICodeInputView = {2130969055, 2130969181};
    public static int COUICodeInputView_couiCodeInputCount = 0;
    public static int COUICodeInputView_couiEnableSecurityInput = 1;
    /**
     * Ten entries. For example, COUIInputView_couiInputType is 7, and entry 7 is 2130969216, the
     * same value as AttrIds.couiInputType and COUILockScreenPwdInputLayout[3].
     */
    public static int[] COUIInputView = {2130969164, 2130969178, 2130969179, 2130969180, 2130969190, 2130969209, 2130969211, 2130969216, 2130969281, 2130969462};
    public static int COUIInputView_couiEditLineColor = 0;
    public static int COUIInputView_couiEnableError = 1;
    public static int COUIInputView_couiEnableInputCount = 2;
    public static int COUIInputView_couiEnablePassword = 3;
    public static int COUIInputView_couiHint = 4;
    public static int COUIInputView_couiInputCustomFormat = 5;
    public static int COUIInputView_couiInputMaxCount = 6;
    public static int COUIInputView_couiInputType = 7;
    public static int COUIInputView_couiPasswordType = 8;
    public static int COUIInputView_couiTitle = 9;
}
