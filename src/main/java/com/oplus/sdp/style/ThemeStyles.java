package com.oplus.sdp.style;

/**
 * Style resource ids of the connect dialogs.
 */
public final class ThemeStyles {
    public static int DefaultBottomSheetDialog = 2131955200;
}
