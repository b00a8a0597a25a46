/*
 * Marker interface extending MessageOrBuilder that adds no members of its own.
 */
package com.oplus.sdp.notification;

import com.google.protobuf.MessageOrBuilder;

public interface ProtoOrBuilder extends MessageOrBuilder {}
