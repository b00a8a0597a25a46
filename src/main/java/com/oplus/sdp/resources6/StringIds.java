/*
 * Holds the string resource id for the page indicator description.
 */
package com.oplus.sdp.resources6;

public final class StringIds {
    
    public static int coui_page_indicator_description = 2131755008;

    private StringIds() {}
}
