/*
 * Static integer ids for card view background and shadow colors; the private constructor stops the
 * class from being instantiated.
 */
package com.oplus.sdp.resources5;

public final class CardViewColors {
    public static int cardview_dark_background = 2131099833;
    public static int cardview_light_background = 2131099834;
    public static int cardview_shadow_end_color = 2131099835;
    public static int cardview_shadow_start_color = 2131099836;

    private CardViewColors() {
    }
}
