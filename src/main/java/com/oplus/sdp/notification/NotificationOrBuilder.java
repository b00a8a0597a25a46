/*
 * Marker interface adding nothing to MessageOrBuilder.
 */
package com.oplus.sdp.notification;

import com.google.protobuf.MessageOrBuilder;

public interface NotificationOrBuilder extends MessageOrBuilder {
}
