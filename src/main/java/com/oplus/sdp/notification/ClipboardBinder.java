/*
 * Empty final subclass of NotificationBase that adds no members.
 */
package com.oplus.sdp.notification;

public final class ClipboardBinder extends NotificationBase {
}
