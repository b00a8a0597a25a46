/*
 * Holds a protobuf message that describes how a notification is styled. It carries a list of
 * actions, a list of reply strings, a style enum value, and four optional nested states for
 * big-picture, big-text, inbox and messaging layouts. Presence of the four nested states is
 * tracked by bits in bitField0, which the has methods, equals, hashCode, getSerializedSize and
 * writeTo all read, while the getters substitute default instances so they never return null.
 * Parsing goes through the shared PARSER, and building goes through NotificationBuilder, obtained
 * from newBuilder or toBuilder. Serialized size and hash code are stored after the first
 * computation and returned from then on without rereading the fields.
 */
package com.oplus.sdp.notification;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.StringValue;
import com.google.protobuf.StringValueOrBuilder;

import com.oplus.sdp.blur.StringLogHelper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class NotificationStyleProto extends GeneratedMessageV3 implements PayloadOrBuilder {
    /**
     * These numbers are the wire tags that getSerializedSize and writeTo pass to CodedOutputStream
     * and that hashCode mixes in, so changing one makes new output unreadable to code expecting
     * the old tag.
     */
    public static final int ACTIONS_FIELD_NUMBER = 1;
    public static final int BIGPICTURESTYLESTATE_FIELD_NUMBER = 4;
    public static final int BIGTEXTSTYLESTATE_FIELD_NUMBER = 5;
    public static final int INBOXSTYLESTATE_FIELD_NUMBER = 6;
    public static final int MESSAGINGSTYLESTATE_FIELD_NUMBER = 7;
    public static final int NOTIFICATIONSTYLE_FIELD_NUMBER = 3;
    public static final int REPLYCONTENT_FIELD_NUMBER = 2;
    private static final long serialVersionUID = 0;
    /**
     * Built with the no-arg constructor, so it has empty lists, style 0 and no presence bits set;
     * toBuilder recognises it by identity and skips merging.
     */
    public static final NotificationStyleProto DEFAULT_INSTANCE = new NotificationStyleProto();
    /**
     * The single parser behind every parseFrom and parseDelimitedFrom overload, also handed out by
     * parser() and getParserForType().
     */
    public static final ProtoParser PARSER = new ProtoParser(7);
    private List<NotifyAction> actions;
    private NotificationContent bigPictureStyleState;
    private ExpandedText bigTextStyleState;
    /**
     * Presence bits for the nested states: 1 big picture, 2 big text, 4 inbox, 8 messaging. For
     * example, 9 (binary 1001) means only big picture and messaging are present and will be
     * written.
     */
    private int bitField0;
    private InboxNotification inboxStyleState;
    private ConversationInfo messagingStyleState;
    /**
     * Tri-state cache for isInitialized: -1 not yet checked, 1 initialized, 0 not initialized.
     */
    private byte memoizedIsInitialized;
    /**
     * Kept as the raw int rather than the enum, so a number with no enum constant is still
     * reported by getNotificationStyleValue and written back by writeTo.
     */
    private int notificationStyle;
    private List<StringValue> replyContent;

    /**
     * Collections.emptyList is immutable, so adding to these lists throws
     * UnsupportedOperationException; they are replaced as a whole through setActions and
     * setReplyContent.
     */
    public NotificationStyleProto() {
        this.memoizedIsInitialized = (byte) -1;
        this.actions = Collections.emptyList();
        this.replyContent = Collections.emptyList();
        this.notificationStyle = 0;
    }

    /**
     * Only the memo flag is set here; the private fields keep Java defaults (null lists, style 0,
     * no bits) until assigned, so actions and replyContent must be set before any accessor that
     * calls size() or get() on them.
     */
    public NotificationStyleProto(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
    }

    public static NotificationStyleProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return NotificationProto.notificationStyleProtoDescriptor;
    }

    /**
     * toBuilder on DEFAULT_INSTANCE returns a fresh builder without merging anything.
     */
    public static NotificationBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts from an empty builder and merges the prototype's fields into it.
     */
    public static NotificationBuilder newBuilder(NotificationStyleProto prototype) {
        NotificationBuilder builder = DEFAULT_INSTANCE.toBuilder();
        builder.mergeFrom(prototype);
        return builder;
    }

    /**
     * The delimited form reads a varint length prefix and then exactly that many bytes, so several
     * messages can follow each other on one stream; the plain parseFrom(InputStream) overloads
     * read to the end of the stream instead.
     */
    public static NotificationStyleProto parseDelimitedFrom(InputStream input) throws IOException {
        return (NotificationStyleProto) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static NotificationStyleProto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (NotificationStyleProto) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static NotificationStyleProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (NotificationStyleProto) PARSER.parseFrom(data);
    }

    public static NotificationStyleProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (NotificationStyleProto) PARSER.parseFrom(data, extensionRegistry);
    }

    public static NotificationStyleProto parseFrom(CodedInputStream input) throws IOException {
        return (NotificationStyleProto) GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static NotificationStyleProto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (NotificationStyleProto) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * parseWithIOException passes stream IOExceptions through as they are instead of wrapping them
     * as InvalidProtocolBufferException.
     */
    public static NotificationStyleProto parseFrom(InputStream input) throws IOException {
        return (NotificationStyleProto) GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static NotificationStyleProto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (NotificationStyleProto) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static NotificationStyleProto parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (NotificationStyleProto) PARSER.parseFrom(data);
    }

    public static NotificationStyleProto parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (NotificationStyleProto) PARSER.parseFrom(data, extensionRegistry);
    }

    public static NotificationStyleProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (NotificationStyleProto) PARSER.parseFrom(data);
    }

    public static NotificationStyleProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (NotificationStyleProto) PARSER.parseFrom(data, extensionRegistry);
    }

    public static Parser<NotificationStyleProto> parser() {
        return PARSER;
    }

    // Static field accessors
    public static List actionsOf(NotificationStyleProto message) {
        // Returns the message's own list reference, not a copy.
        return message.actions;
    }

    /**
     * This method and the two below all return the same static
     * GeneratedMessageV3.alwaysUseFieldBuilders flag.
     */
    public static boolean alwaysUseFieldBuilders() {
        return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    public static boolean useFieldBuilders() {
        return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    public static boolean forceFieldBuilders() {
        return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    public static int bitFieldOf(NotificationStyleProto message) {
        // Raw presence bits; see bitField0 for which bit is which field.
        return message.bitField0;
    }

    public static int notificationStyleOf(NotificationStyleProto message) {
        return message.notificationStyle;
    }

    public static List replyContentOf(NotificationStyleProto message) {
        return message.replyContent;
    }

    public static void setActions(NotificationStyleProto message, List actions) {
        // Stores the given reference as is; the list is neither copied nor wrapped.
        message.actions = actions;
    }

    public static void setBigPictureStyleState(NotificationStyleProto message, NotificationContent bigPictureStyleState) {
        // Only the reference is set; presence is governed separately by bit 1 of bitField0, so
        // without that bit the value is neither serialized nor compared by equals.
        message.bigPictureStyleState = bigPictureStyleState;
    }

    public static void setBigTextStyleState(NotificationStyleProto message, ExpandedText bigTextStyleState) {
        message.bigTextStyleState = bigTextStyleState;
    }

    public static void setBitField(NotificationStyleProto message, int bitField0) {
        // Replaces all four presence bits at once, e.g. passing 2 marks only big text present and
        // clears the other three.
        message.bitField0 = bitField0;
    }

    public static void setInboxStyleState(NotificationStyleProto message, InboxNotification inboxStyleState) {
        message.inboxStyleState = inboxStyleState;
    }

    public static void setMessagingStyleState(NotificationStyleProto message, ConversationInfo messagingStyleState) {
        message.messagingStyleState = messagingStyleState;
    }

    public static void setNotificationStyle(NotificationStyleProto message, int notificationStyle) {
        // Any int is accepted; numbers with no enum constant are kept and reported as UNRECOGNIZED
        // by getNotificationStyle.
        message.notificationStyle = notificationStyle;
    }

    public static void setReplyContent(NotificationStyleProto message, List replyContent) {
        message.replyContent = replyContent;
    }

    @Override // com.google.protobuf.GeneratedMessageV3, com.google.protobuf.AbstractMessage, com.google.protobuf.Message
    public boolean equals(Object obj) {
        // Compares in order: both lists element by element, the raw style ints, then for each
        // nested state first the presence flag and only when present the value, and finally the
        // unknown fields. A message with the big-picture bit set to a default instance is not
        // equal to one without the bit, even though both getters return the same default.
        if (obj == this) {
            return true;
        }
        // Any object of another type is handed to the superclass comparison.
        if (!(obj instanceof NotificationStyleProto)) {
            return super.equals(obj);
        }
        NotificationStyleProto other = (NotificationStyleProto) obj;
        if (getActionsList().equals(other.getActionsList()) && getReplyContentList().equals(other.getReplyContentList()) && this.notificationStyle == other.notificationStyle && hasBigPictureStyleState() == other.hasBigPictureStyleState()) {
            if ((!hasBigPictureStyleState() || getBigPictureStyleState().equals(other.getBigPictureStyleState())) && hasBigTextStyleState() == other.hasBigTextStyleState()) {
                if ((!hasBigTextStyleState() || getBigTextStyleState().equals(other.getBigTextStyleState())) && hasInboxStyleState() == other.hasInboxStyleState()) {
                    if ((!hasInboxStyleState() || getInboxStyleState().equals(other.getInboxStyleState())) && hasMessagingStyleState() == other.hasMessagingStyleState()) {
                        if ((!hasMessagingStyleState() || getMessagingStyleState().equals(other.getMessagingStyleState())) && getUnknownFields().equals(other.getUnknownFields())) {
                            return true;
                        }
                        return false;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    // com.oplus.sdp.notification.PayloadOrBuilder
    public NotifyAction getActions(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to getActionsCount()-1.
        return this.actions.get(index);
    }

    // com.oplus.sdp.notification.PayloadOrBuilder
    public int getActionsCount() {
        return this.actions.size();
    }

    // com.oplus.sdp.notification.PayloadOrBuilder
    public List<NotifyAction> getActionsList() {
        return this.actions;
    }

    // com.oplus.sdp.notification.PayloadOrBuilder
    public NotificationActionOrBuilder getActionsOrBuilder(int index) {
        // Same element as getActions(index), typed through its OrBuilder interface.
        return this.actions.get(index);
    }

    // com.oplus.sdp.notification.PayloadOrBuilder
    public List<? extends NotificationActionOrBuilder> getActionsOrBuilderList() {
        return this.actions;
    }

    // com.oplus.sdp.notification.PayloadOrBuilder
    public NotificationContent getBigPictureStyleState() {
        // Falls back to the default instance when the field is null and never reads bitField0, so
        // only hasBigPictureStyleState can tell an absent state from a default one.
        NotificationContent notificationContent = this.bigPictureStyleState;
        return notificationContent == null ? NotificationContent.getDefaultInstance() : notificationContent;
    }

    // com.oplus.sdp.notification.PayloadOrBuilder
    public ProtoOrBuilder getBigPictureStyleStateOrBuilder() {
        NotificationContent notificationContent = this.bigPictureStyleState;
        return notificationContent == null ? NotificationContent.getDefaultInstance() : notificationContent;
    }

    // com.oplus.sdp.notification.PayloadOrBuilder
    public ExpandedText getBigTextStyleState() {
        ExpandedText expandedText = this.bigTextStyleState;
        return expandedText == null ? ExpandedText.getDefaultInstance() : expandedText;
    }

    // com.oplus.sdp.notification.PayloadOrBuilder
    public ExpandedTextOrBuilder getBigTextStyleStateOrBuilder() {
        ExpandedText expandedText = this.bigTextStyleState;
        return expandedText == null ? ExpandedText.getDefaultInstance() : expandedText;
    }

    @Override
    public NotificationStyleProto getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    // com.oplus.sdp.notification.PayloadOrBuilder
    public InboxNotification getInboxStyleState() {
        InboxNotification inboxNotification = this.inboxStyleState;
        return inboxNotification == null ? InboxNotification.getDefaultInstance() : inboxNotification;
    }

    // com.oplus.sdp.notification.PayloadOrBuilder
    public InboxNotificationOrBuilder getInboxStyleStateOrBuilder() {
        InboxNotification inboxNotification = this.inboxStyleState;
        return inboxNotification == null ? InboxNotification.getDefaultInstance() : inboxNotification;
    }

    // com.oplus.sdp.notification.PayloadOrBuilder
    public ConversationInfo getMessagingStyleState() {
        ConversationInfo conversationInfo = this.messagingStyleState;
        return conversationInfo == null ? ConversationInfo.getDefaultInstance() : conversationInfo;
    }

    // com.oplus.sdp.notification.PayloadOrBuilder
    public MetaOrBuilder getMessagingStyleStateOrBuilder() {
        ConversationInfo conversationInfo = this.messagingStyleState;
        return conversationInfo == null ? ConversationInfo.getDefaultInstance() : conversationInfo;
    }

    // com.oplus.sdp.notification.PayloadOrBuilder
    public NotificationStyle getNotificationStyle() {
        // When forNumber yields null, UNRECOGNIZED is returned. For example, a raw value of 99
        // with no matching constant gives UNRECOGNIZED here, while getNotificationStyleValue still
        // returns 99.
        NotificationStyle result = NotificationStyle.forNumber(this.notificationStyle);
        return result == null ? NotificationStyle.UNRECOGNIZED : result;
    }

    // com.oplus.sdp.notification.PayloadOrBuilder
    public int getNotificationStyleValue() {
        return this.notificationStyle;
    }

    @Override // com.google.protobuf.GeneratedMessageV3, com.google.protobuf.AbstractMessage, com.google.protobuf.Message, com.google.protobuf.MessageLite
    public Parser<NotificationStyleProto> getParserForType() {
        return PARSER;
    }

    // com.oplus.sdp.notification.PayloadOrBuilder
    public StringValue getReplyContent(int index) {
        return this.replyContent.get(index);
    }

    // com.oplus.sdp.notification.PayloadOrBuilder
    public int getReplyContentCount() {
        return this.replyContent.size();
    }

    // com.oplus.sdp.notification.PayloadOrBuilder
    public List<StringValue> getReplyContentList() {
        return this.replyContent;
    }

    // com.oplus.sdp.notification.PayloadOrBuilder
    public StringValueOrBuilder getReplyContentOrBuilder(int index) {
        return this.replyContent.get(index);
    }

    // com.oplus.sdp.notification.PayloadOrBuilder
    public List<? extends StringValueOrBuilder> getReplyContentOrBuilderList() {
        return this.replyContent;
    }

    @Override // com.google.protobuf.GeneratedMessageV3, com.google.protobuf.MessageLite
    public int getSerializedSize() {
        // -1 means the size has not been computed yet; any other value is returned straight from
        // the cache.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        for (int i = 0; i < this.actions.size(); i++) {
            // Each element costs its tag, a length varint and its body; an action with a 10-byte
            // body adds 1 + 1 + 10 = 12 bytes.
            size2 += CodedOutputStream.computeMessageSize(1, this.actions.get(i));
        }
        for (int i2 = 0; i2 < this.replyContent.size(); i2++) {
            size2 += CodedOutputStream.computeMessageSize(2, this.replyContent.get(i2));
        }
        // A style equal to DEFAULT's number adds nothing, matching writeTo; any other value below
        // 128 costs 2 bytes, one for the tag and one for the varint.
        if (this.notificationStyle != NotificationStyle.DEFAULT.getNumber()) {
            size2 += CodedOutputStream.computeEnumSize(3, this.notificationStyle);
        }
        // Each presence bit gates one nested message; the getter is used, so a set bit with a null
        // field sizes the default instance.
        if ((this.bitField0 & 1) != 0) {
            size2 += CodedOutputStream.computeMessageSize(4, getBigPictureStyleState());
        }
        if ((this.bitField0 & 2) != 0) {
            size2 += CodedOutputStream.computeMessageSize(5, getBigTextStyleState());
        }
        if ((this.bitField0 & 4) != 0) {
            size2 += CodedOutputStream.computeMessageSize(6, getInboxStyleState());
        }
        if ((this.bitField0 & 8) != 0) {
            size2 += CodedOutputStream.computeMessageSize(7, getMessagingStyleState());
        }
        // Unknown fields are counted last, and the total is stored in memoizedSize for later
        // calls.
        int size3 = size2 + getUnknownFields().getSerializedSize();
        this.memoizedSize = size3;
        return size3;
    }

    // com.oplus.sdp.notification.PayloadOrBuilder
    public boolean hasBigPictureStyleState() {
        // Tests only the presence bit, not whether the field is null.
        return (this.bitField0 & 1) != 0;
    }

    // com.oplus.sdp.notification.PayloadOrBuilder
    public boolean hasBigTextStyleState() {
        return (this.bitField0 & 2) != 0;
    }

    // com.oplus.sdp.notification.PayloadOrBuilder
    public boolean hasInboxStyleState() {
        return (this.bitField0 & 4) != 0;
    }

    // com.oplus.sdp.notification.PayloadOrBuilder
    public boolean hasMessagingStyleState() {
        return (this.bitField0 & 8) != 0;
    }

    @Override // com.google.protobuf.GeneratedMessageV3, com.google.protobuf.AbstractMessage, com.google.protobuf.Message
    public int hashCode() {
        // 0 marks "not computed"; a hash that genuinely comes out as 0 is recomputed on every
        // call, giving the same result each time.
        int cached = this.memoizedHashCode;
        if (cached != 0) {
            return cached;
        }
        // Seeding with the descriptor's hash makes messages of different types with the same field
        // values likely to hash differently.
        int hash3 = getDescriptor().hashCode() + 779;
        // Each repeated field is mixed in only when non-empty: StringLogHelper.multiplyAddInt is
        // called with the running hash, 37, the field number and 53, and the list's hash is added
        // to its result.
        if (getActionsCount() > 0) {
            hash3 = getActionsList().hashCode() + StringLogHelper.multiplyAddInt(hash3, 37, 1, 53);
        }
        if (getReplyContentCount() > 0) {
            hash3 = getReplyContentList().hashCode() + StringLogHelper.multiplyAddInt(hash3, 37, 2, 53);
        }
        // The style is always mixed in, even when it equals DEFAULT, unlike in serialization where
        // DEFAULT is skipped.
        int hash4 = StringLogHelper.multiplyAddInt(hash3, 37, 3, 53) + this.notificationStyle;
        if (hasBigPictureStyleState()) {
            hash4 = getBigPictureStyleState().hashCode() + StringLogHelper.multiplyAddInt(hash4, 37, 4, 53);
        }
        if (hasBigTextStyleState()) {
            hash4 = getBigTextStyleState().hashCode() + StringLogHelper.multiplyAddInt(hash4, 37, 5, 53);
        }
        if (hasInboxStyleState()) {
            hash4 = getInboxStyleState().hashCode() + StringLogHelper.multiplyAddInt(hash4, 37, 6, 53);
        }
        if (hasMessagingStyleState()) {
            hash4 = getMessagingStyleState().hashCode() + StringLogHelper.multiplyAddInt(hash4, 37, 7, 53);
        }
        // Unknown fields go in last, after multiplying by 29, and the result is cached in
        // memoizedHashCode.
        int result = (hash4 * 29) + getUnknownFields().hashCode();
        this.memoizedHashCode = result;
        return result;
    }

    @Override // com.google.protobuf.GeneratedMessageV3
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // The accessor table lives in NotificationProto and is bound to this class and
        // NotificationBuilder on first use; protobuf reflection goes through it.
        return NotificationProto.notificationStyleProtoFieldAccessorTable.ensureFieldAccessorsInitialized(NotificationStyleProto.class, (Class) NotificationBuilder.class);
    }

    @Override // com.google.protobuf.MessageLiteOrBuilder, com.google.protobuf.MessageOrBuilder
    public final boolean isInitialized() {
        // No field is checked here, so an unknown state (-1) is settled as 1 and true; the 0
        // branch returns false only if memoizedIsInitialized was set to 0 somewhere else.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override // com.google.protobuf.GeneratedMessageV3
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        // Gives GeneratedMessageV3 a fresh empty instance; the unused parameter only selects this
        // overload.
        return new NotificationStyleProto();
    }

    @Override // com.google.protobuf.GeneratedMessageV3, com.google.protobuf.AbstractMessage, com.google.protobuf.Message
    public NotificationBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override // com.google.protobuf.AbstractMessage
    public NotificationBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        // Unlike newBuilderForType(), this passes the BuilderParent into a new NotificationBuilder
        // and does not go through DEFAULT_INSTANCE.
        return new NotificationBuilder(parent);
    }

    @Override // com.google.protobuf.GeneratedMessageV3, com.google.protobuf.AbstractMessage, com.google.protobuf.Message, com.google.protobuf.MessageLite
    public NotificationBuilder toBuilder() {
        NotificationBuilder builder;
        // The default instance has nothing to copy, so a bare builder is returned; any other
        // message is copied in through mergeFrom.
        if (this == DEFAULT_INSTANCE) {
            builder = new NotificationBuilder();
        } else {
            builder = new NotificationBuilder();
            builder.mergeFrom(this);
        }
        return builder;
    }

    @Override // com.google.protobuf.GeneratedMessageV3, com.google.protobuf.AbstractMessage, com.google.protobuf.Message, com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields are written in ascending tag order with the same conditions as getSerializedSize,
        // so the bytes written must add up to the cached size; each list element becomes its own
        // tagged entry.
        for (int i = 0; i < this.actions.size(); i++) {
            output.writeMessage(1, this.actions.get(i));
        }
        for (int i2 = 0; i2 < this.replyContent.size(); i2++) {
            output.writeMessage(2, this.replyContent.get(i2));
        }
        // A style equal to DEFAULT's number is omitted, so a reader sees the field as unset.
        if (this.notificationStyle != NotificationStyle.DEFAULT.getNumber()) {
            output.writeEnum(3, this.notificationStyle);
        }
        // Each nested state is written only when its presence bit is set.
        if ((this.bitField0 & 1) != 0) {
            output.writeMessage(4, getBigPictureStyleState());
        }
        if ((this.bitField0 & 2) != 0) {
            output.writeMessage(5, getBigTextStyleState());
        }
        if ((this.bitField0 & 4) != 0) {
            output.writeMessage(6, getInboxStyleState());
        }
        if ((this.bitField0 & 8) != 0) {
            output.writeMessage(7, getMessagingStyleState());
        }
        // Unknown fields from parsing are written after the known ones, so fields this class has
        // no constant for are kept on re-serialization.
        getUnknownFields().writeTo(output);
    }
}
