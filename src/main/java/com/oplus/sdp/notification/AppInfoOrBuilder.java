/*
 * Read interface that AppInfo implements and that adds nothing to MessageOrBuilder.
 */
package com.oplus.sdp.notification;

import com.google.protobuf.MessageOrBuilder;

public interface AppInfoOrBuilder extends MessageOrBuilder {
}
