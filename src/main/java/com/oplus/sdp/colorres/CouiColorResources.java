/*
 * Holds static int resource identifiers for the clickable text color and its disabled, pressed and
 * selected variants; the class cannot be instantiated.
 */
package com.oplus.sdp.colorres;

public final class CouiColorResources {
    public static int coui_clickable_text_color = 2131100348;
    public static int coui_clickable_text_color_disabled = 2131100349;
    public static int coui_clickable_text_color_pressed = 2131100350;
    public static int coui_clickable_text_color_selected = 2131100351;

    private CouiColorResources() {
    }
}
