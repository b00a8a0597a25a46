/*
 * Declares no members of its own; every accessor comes from protobuf's MessageOrBuilder.
 */
package com.oplus.sdp.notification;

import com.google.protobuf.MessageOrBuilder;

public interface PayloadOrBuilder extends MessageOrBuilder {
}
