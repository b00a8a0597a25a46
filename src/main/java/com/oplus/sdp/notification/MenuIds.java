/*
 * Holds three public static int identifiers with consecutive values and cannot be instantiated.
 */
package com.oplus.sdp.notification;

public final class MenuIds {
    public static int menu_panel_cancel = 0x7F0E0000;
    public static int navigation_tool_default = 0x7F0E0001;
    public static int settings_menu = 0x7F0E0002;

    private MenuIds() {
    }
}
