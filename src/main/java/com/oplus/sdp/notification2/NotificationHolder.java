/*
 * Holds one shared NotificationHelper, built with argument 0 when this class is first loaded.
 */
package com.oplus.sdp.notification2;

import com.oplus.padconnect.icdf.notification.NotificationHelper;

/**
 * @Description: helper 单例
 */
public abstract class NotificationHolder {
    public static final NotificationHelper helper = new NotificationHelper(0);
}
