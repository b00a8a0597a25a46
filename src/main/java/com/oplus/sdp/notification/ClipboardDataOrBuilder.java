/*
 * Interface that extends MessageOrBuilder and declares no methods of its own.
 */
package com.oplus.sdp.notification;

import com.google.protobuf.MessageOrBuilder;

public interface ClipboardDataOrBuilder extends MessageOrBuilder {
}
