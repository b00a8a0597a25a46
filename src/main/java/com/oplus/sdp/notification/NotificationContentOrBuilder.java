/*
 * Read-side interface type that adds no members to MessageOrBuilder.
 */
package com.oplus.sdp.notification;

import com.google.protobuf.MessageOrBuilder;

public interface NotificationContentOrBuilder extends MessageOrBuilder {}
