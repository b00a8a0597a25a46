/*
 * Names a message view type that adds no members to protobuf's MessageOrBuilder.
 */
package com.oplus.sdp.notification;

import com.google.protobuf.MessageOrBuilder;

public interface MetaOrBuilder extends MessageOrBuilder {
}
