/*
 * Pairs integer arrays with index fields that name positions in them, so each index must match the
 * position of its array element.
 */
package com.oplus.sdp.popupres;

public final class StyleableIds {

    private StyleableIds() {}

    public static int PopupWindowCompat_android_popupAnimationStyle = 0;
    public static int PopupWindowCompat_supportPopupElevation = 1;
    /**
     * This array is built once, at class initialization, from AttrIds, so later changes to those
     * fields are not seen here. For example, index 1 holds AttrIds.supportPopupElevation, matching
     * PopupWindowCompat_supportPopupElevation = 1.
     */
    public static int[] PopupWindowCompat = {
        16843465,
        AttrIds.supportPopupElevation
    };
    public static int RoundFrameLayout_couiClipType = 0;
    public static int RoundFrameLayout_couiRoundCornerRadius = 1;
    public static int RoundFrameLayout_couirfRoundCornerWeight = 2;
    public static int RoundFrameLayout_rfRadius = 3;
    public static int[] RoundFrameLayout = {
        AttrIds.couiClipType,
        AttrIds.couiRoundCornerRadius,
        AttrIds.couirfRoundCornerWeight,
        AttrIds.rfRadius
    };
}
