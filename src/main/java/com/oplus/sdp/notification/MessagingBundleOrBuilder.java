/*
 * A marker interface that adds nothing to protobuf's MessageOrBuilder.
 */
package com.oplus.sdp.notification;

import com.google.protobuf.MessageOrBuilder;

public interface MessagingBundleOrBuilder extends MessageOrBuilder {}
