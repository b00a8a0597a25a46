/*
 * Holds drawable resource ids for the menu cancel and save icons, the snack bar background, the
 * menu item cover and the notification close icon; cancel and save each have three variants with
 * adjacent ids.
 */
package com.oplus.sdp.resources4;

public final class DrawableResources {
    public static int coui_menu_ic_cancel = 2131231452;
    public static int coui_menu_ic_cancel_disable = 2131231453;
    public static int coui_menu_ic_cancel_normal = 2131231454;
    public static int coui_menu_ic_save = 2131231457;
    public static int coui_menu_ic_save_disable = 2131231458;
    public static int coui_menu_ic_save_normal = 2131231459;
    public static int coui_snack_bar_background = 2131231529;
    public static int coui_support_menu_item_cover = 2131231536;
    public static int notification_snackbar_close = 2131231734;

    private DrawableResources() {
    }
}
