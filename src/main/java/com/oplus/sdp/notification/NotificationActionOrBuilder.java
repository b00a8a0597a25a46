/*
 * Empty read-view interface that adds no members to MessageOrBuilder.
 */
package com.oplus.sdp.notification;

import com.google.protobuf.MessageOrBuilder;

public interface NotificationActionOrBuilder extends MessageOrBuilder {
}
