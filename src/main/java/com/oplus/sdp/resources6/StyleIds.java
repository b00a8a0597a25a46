/*
 * Holds the style resource ids for the default, dark and light variants of the page indicator.
 */
package com.oplus.sdp.resources6;

public final class StyleIds {
    
    public static int Widget_COUI_COUIPageIndicator = 2131952880;
    public static int Widget_COUI_COUIPageIndicator_Dark = 2131952881;
    public static int Widget_COUI_COUIPageIndicator_Light = 2131952882;

    private StyleIds() {}
}
