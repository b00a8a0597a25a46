/*
 * Holds four layout resource ids: an item layout and a show layout for the plain snack bar and for
 * the notification snack bar.
 */
package com.oplus.sdp.resources4;

public final class LayoutResources {
    public static int coui_notification_snack_bar_item = 2131492963;
    public static int coui_notification_snack_bar_show_layout = 2131492964;
    public static int coui_snack_bar_item = 2131493032;
    public static int coui_snack_bar_show_layout = 2131493033;

    private LayoutResources() {
    }
}
