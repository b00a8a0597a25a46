/*
 * Final class that adds nothing to what it inherits from NotificationBase2.
 */
package com.oplus.sdp.notification;

public final class InputServiceFacade extends NotificationBase2 {
}
