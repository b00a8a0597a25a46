/*
 * Holds view resource IDs for card preference layouts as static ints, with a private constructor
 * so the class is never instantiated.
 */
package com.oplus.sdp.res.ids;

/**
 * The fields are not final, so they are not compile-time constants: switch statements cannot use
 * them as case labels, and any code can overwrite them.
 */
public final class ViewIds {
    public static int anim_container = 2131296363;
    public static int anim_title = 2131296364;
    public static int anim_view = 2131296365;
    public static int card_entrance_preference_layout = 2131296413;
    public static int container = 2131296463;
    public static int content_container = 2131296468;
    public static int description = 2131296524;
    public static int indicator = 2131296679;
    public static int large = 2131296709;
    public static int pager = 2131296885;
    public static int radio = 2131296940;
    public static int selector = 2131297018;
    public static int small = 2131297032;
    public static int summary = 2131297074;
    public static int summary_container = 2131297075;
    public static int tintAnyway = 2131297124;
    public static int tintByGlobalTheme = 2131297125;
    public static int tintNone = 2131297126;
    public static int title = 2131297128;

    private ViewIds() {
    }
}
