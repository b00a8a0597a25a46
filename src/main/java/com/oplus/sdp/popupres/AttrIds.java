/*
 * Holds named integer identifiers for attributes as public static fields that are not final.
 * StyleableIds builds its arrays from several of them, so its copies reflect whatever values these
 * fields hold when StyleableIds is first initialized.
 */
package com.oplus.sdp.popupres;

public final class AttrIds {

    private AttrIds() {}

    public static int couiAutoCompleteWindowBackground = 2130968988;
    public static int couiClipType = 2130969054;
    public static int couiPopupListWindowTextColor = 2130969282;
    public static int couiPopupListWindowTextColorDisabled = 2130969283;
    public static int couiPopupListWindowTextColorNormal = 2130969284;
    public static int couiPopupWindowBackground = 2130969285;
    public static int couiRoundCornerRadius = 2130969305;
    public static int couirfRoundCornerWeight = 2130969511;
    public static int rfRadius = 2130970247;
    public static int supportPopupElevation = 2130970387;
}
