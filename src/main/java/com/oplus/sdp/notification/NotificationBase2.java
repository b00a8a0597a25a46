/*
 * Empty abstract base type with no fields, methods or behavior of its own.
 */
package com.oplus.sdp.notification;

public abstract class NotificationBase2 {
}
