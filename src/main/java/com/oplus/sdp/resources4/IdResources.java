/*
 * Holds view id constants for the snack bar and notification snack bar layouts; for example, the
 * action, content and sub-content text ids are consecutive, 2131297168 through 2131297170.
 */
package com.oplus.sdp.resources4;

public final class IdResources {
    public static int bt_notification_snack_bar = 2131296398;
    public static int iv_notification_snack_bar_close = 2131296698;
    public static int iv_notification_snack_bar_icon = 2131296699;
    public static int iv_snack_bar_icon = 2131296700;
    public static int notification_snack_bar_text_layout = 2131296853;
    public static int snack_bar = 2131297040;
    public static int tv_snack_bar_action = 2131297168;
    public static int tv_snack_bar_content = 2131297169;
    public static int tv_snack_bar_sub_content = 2131297170;

    private IdResources() {
    }
}
