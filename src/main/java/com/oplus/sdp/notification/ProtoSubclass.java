/*
 * Final subclass of NotificationBase that declares no members of its own.
 */
package com.oplus.sdp.notification;

public final class ProtoSubclass extends NotificationBase {}
