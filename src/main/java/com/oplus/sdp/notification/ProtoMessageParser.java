/*
 * Builds one of three protobuf messages from a CodedInputStream, with the message type fixed by
 * the kind given to the constructor. parsePartialFrom asks newBuilder for a builder, merges the
 * stream into it and returns buildPartial, so required fields are not checked here. Any failure is
 * rethrown as InvalidProtocolBufferException carrying the fields read before it.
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
 * PARSER of the notification, file and input messages; kind picks the message: 2 NotifyStatus, 3 FileStatus, 10 NotifyAction.
 * Each parse fills a new builder of that message and returns its partial build.
 */
public final class ProtoMessageParser extends AbstractParser {
    public final int kind;

    public ProtoMessageParser(int kind) {
        this.kind = kind;
    }

    private Message.Builder newBuilder() {
        // Any kind other than 2, 3 or 10 (for example 5) ends in AssertionError, so the kind must
        // match one of the cases.
        switch (this.kind) {
            case 2:
                return NotifyStatus.newBuilder();
            case 3:
                return FileStatus.newBuilder();
            case 10:
                return NotifyAction.newBuilder();
            default:
                throw new AssertionError();
        }
    }

    @Override
    public Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Each call gets its own builder, so one parser instance can serve parses one after
        // another without sharing fields between them.
        Message.Builder builder = newBuilder();
        try {
            builder.mergeFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The half-filled message is attached so a caller that catches the error can still see
            // the fields that were decoded.
            throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (UninitializedMessageException e) {
            // Missing required fields surface as the same exception type as malformed bytes.
            throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
        } catch (IOException e) {
            // A plain stream read error is wrapped, so callers only ever see
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
        }
        return builder.buildPartial();
    }
}
