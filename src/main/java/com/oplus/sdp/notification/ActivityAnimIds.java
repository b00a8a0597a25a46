/*
 * Holds one mutable integer id for an activity exit animation.
 */
package com.oplus.sdp.notification;

public final class ActivityAnimIds {
    public static int coui_setting_activity_exit = 0x7f010044;

    private ActivityAnimIds() {
    }
}
