/*
 * Read-only view type for status messages, adding nothing beyond MessageOrBuilder.
 */
package com.oplus.sdp.notification;

import com.google.protobuf.MessageOrBuilder;

public interface NotifyStatusOrBuilder extends MessageOrBuilder {}
