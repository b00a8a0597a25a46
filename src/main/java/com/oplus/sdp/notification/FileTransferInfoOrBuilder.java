/*
 * Empty interface that adds nothing beyond protobuf's MessageOrBuilder view.
 */
package com.oplus.sdp.notification;

import com.google.protobuf.MessageOrBuilder;

public interface FileTransferInfoOrBuilder extends MessageOrBuilder {

}
