/*
 * Builds one of six protobuf messages from a CodedInputStream, with the type picked once by the
 * constructor's kind. Control runs from parsePartialFrom to newBuilder for a builder, then
 * mergeFrom fills it and buildPartial returns it without the required-field check, which
 * AbstractParser's parseFrom methods apply after this returns. Every error path carries the
 * partial message so far.
 */
package com.oplus.sdp.notification;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;

/**
 * PARSER of the notification, file and input messages; kind picks the message: 0 FileChunk, 1 FileTransferInfo, 7 NotificationStyleProto, 11 TitledText, 13 TextDrawable, 19 ClipboardData.
 * Each parse fills a new builder of that message and returns its partial build.
 */
public final class ProtoParser extends AbstractParser {
    public final int kind;

    public ProtoParser(int kind) {
        this.kind = kind;
    }

    private Message.Builder newBuilder() {
        // Only kinds 0, 1, 7, 11, 13 and 19 have a builder; for example kind 2 reaches default and
        // throws AssertionError.
        switch (this.kind) {
            case 0:
                return FileChunk.newBuilder();
            case 1:
                return FileTransferInfo.newBuilder();
            case 7:
                return NotificationStyleProto.newBuilder();
            case 11:
                return TitledText.newBuilder();
            case 13:
                return TextDrawable.newBuilder();
            case 19:
                return ClipboardData.newBuilder();
            default:
                throw new AssertionError();
        }
    }

    @Override
    public Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // A new builder per call keeps successive parses from merging into each other.
        Message.Builder builder = newBuilder();
        try {
            builder.mergeFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // Decoding errors keep the fields read before the bad bytes, through
            // setUnfinishedMessage.
            throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (UninitializedMessageException e) {
            // Required-field failures are converted so callers catch a single exception type.
            throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
        } catch (IOException e) {
            // Other IO failures from the stream are wrapped the same way, also with the partial
            // message attached.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
        }
        return builder.buildPartial();
    }
}
