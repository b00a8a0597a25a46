package com.oplus.sdp.notification;

/**
 * Style ids (type 0x13) of the app's themes.
 */
public final class StyleRes {
    public static int AppNoTitleTheme = 2131955456;

    public static int AppTheme = 2131955457;

    public static int DarkForceStyle = 2131955458;

    public static int Theme_COUI_Dialog_Alert_Service = 2131955459;

    private StyleRes() {
    }
}
