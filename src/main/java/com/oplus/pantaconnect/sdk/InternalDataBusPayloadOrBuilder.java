/*
 * Read-only view shared by the payload message and its Builder, so callers can read topic, message
 * text and publishing device id from either.
 */
package com.oplus.pantaconnect.sdk;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface InternalDataBusPayloadOrBuilder extends MessageOrBuilder {
    String getMessage();

    ByteString getMessageBytes();

    String getPubDeviceId();

    ByteString getPubDeviceIdBytes();

    InternalTopic getTopic();

    InternalTopicOrBuilder getTopicOrBuilder();

    /**
     * Only the topic has presence; string fields read as empty when unset.
     */
    boolean hasTopic();
}
