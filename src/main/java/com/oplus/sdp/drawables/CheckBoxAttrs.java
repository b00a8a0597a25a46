package com.oplus.sdp.drawables;

/**
 * Styleables of the COUI check box and theme: each array lists attr ids (type 0x04), and each
 * index field is the place of one attr in its array.
 */
public final class CheckBoxAttrs {
    public static int[] COUICheckBox = {2130972426};

    public static int COUICheckBox_couiButton = 0;

    public static int[] COUITheme = {2130972427};

    public static int COUITheme_isCOUIDarkTheme = 0;

    private CheckBoxAttrs() {
    }
}
