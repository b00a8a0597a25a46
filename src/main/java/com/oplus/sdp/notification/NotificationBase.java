/*
 * Empty abstract base type that declares no members of its own.
 */
package com.oplus.sdp.notification;

public abstract class NotificationBase {}
