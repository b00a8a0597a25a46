/*
 * Turns protobuf wire input into one of several notification messages, choosing the builder from
 * the kind fixed at construction. parsePartialFrom creates a new builder, merges the whole stream
 * into it and returns buildPartial, so absent fields never cause a failure at this step. Any
 * failure during the merge is rethrown as an InvalidProtocolBufferException that carries whatever
 * the builder had read so far.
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
 * PARSER of the notification, file and input messages; kind picks the message: 4 NotificationContent, 5 ExpandedText, 6 ContractedInfo, 8 GroupInfo, 9 NotificationInfo, 12 MessagingBundle, 14 NotificationEntry, 15 AppInfo, 17 ConversationInfo, 18 ProgressValue, 20 StatusMessage, 21 InboxNotification.
 * Each parse fills a new builder of that message and returns its partial build.
 */
public final class MessageParser extends AbstractParser {
    /**
     * Chosen once in the constructor; each message class passes its own number to its PARSER.
     */
    public final int kind;

    public MessageParser(int kind) {
        this.kind = kind;
    }

    private Message.Builder newBuilder() {
        switch (this.kind) {
            case 4:
                return NotificationContent.newBuilder();
            case 5:
                return ExpandedText.newBuilder();
            case 6:
                return ContractedInfo.newBuilder();
            case 8:
                return GroupInfo.newBuilder();
            case 9:
                return NotificationInfo.newBuilder();
            case 12:
                return MessagingBundle.newBuilder();
            case 14:
                return NotificationEntry.newBuilder();
            case 15:
                return AppInfo.newBuilder();
            case 17:
                return ConversationInfo.newBuilder();
            case 18:
                return ProgressValue.newBuilder();
            case 20:
                return StatusMessage.newBuilder();
            case 21:
                return InboxNotification.newBuilder();
            default:
                // An unlisted kind, such as 7, is accepted by the constructor and only fails here,
                // on the first parse.
                throw new AssertionError();
        }
    }

    @Override
    public Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Message.Builder builder = newBuilder();
        try {
            builder.mergeFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // InvalidProtocolBufferException is a subclass of IOException, so it has to be caught
            // before the general IOException clause.
            throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (UninitializedMessageException e) {
            // UninitializedMessageException is unchecked and gets converted, so callers see a
            // single exception type.
            throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
        } catch (IOException e) {
            // Any other I/O failure is wrapped, again with the partly filled message attached.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
        }
        return builder.buildPartial();
    }
}
