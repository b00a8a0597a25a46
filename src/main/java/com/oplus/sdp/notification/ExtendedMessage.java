/*
 * Final subclass of NotificationBase2 that declares no fields or methods.
 */
package com.oplus.sdp.notification;

public final class ExtendedMessage extends NotificationBase2 {

}
