package com.oplus.sdp.resource;

/**
 * Layout resource ids of the preference list screens.
 */
public final class Layouts {
    public static int coui_preference_percent_recyclerview = 2131496448;
    public static int coui_preference_recyclerview = 2131496449;
}
