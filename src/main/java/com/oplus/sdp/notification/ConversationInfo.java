/*
 * Holds one conversation record as a protobuf message: an optional title, two ordered lists of
 * message bundles, and an optional person. A builder fills a fresh instance through the static
 * setters, and the parsers create instances through the static parse methods. The getters read
 * that state, and writeTo, getSerializedSize, equals and hashCode all walk the fields in the same
 * order: 1, 2, 3, 4, then unknown fields. Size and hash are cached on first use, so all setters
 * must run before either is read.
 */
package com.oplus.sdp.notification;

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

/**
 * Immutable once built; the only way to change its fields is the static setters below.
 */
public final class ConversationInfo extends GeneratedMessageV3 implements MetaOrBuilder {
    private static final long serialVersionUID = 0;
    public static final int MESSAGES_FIELD_NUMBER = 2;
    public static final int HISTORICMESSAGES_FIELD_NUMBER = 3;
    public static final int PERSON_FIELD_NUMBER = 4;
    public static final int CONVERSATIONTITLE_FIELD_NUMBER = 1;
    /**
     * Presence flags for the two singular fields: bit value 1 marks the title as set, and bit
     * value 2 marks the person as set. The lists have no flag; an empty list counts as absent.
     */
    private int bitField0;
    private StringValue conversationTitle;
    /**
     * Both lists keep insertion order, which writeTo keeps on the wire and equals compares element
     * by element.
     */
    private List<MessagingBundle> messages;
    private List<MessagingBundle> historicMessages;
    private AppInfo person;
    /**
     * -1 means not yet checked and 1 means initialized.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Shared empty message that newBuilder and the default-instance getters return. toBuilder
     * skips merging when called on it, since there is nothing to copy.
     */
    public static final ConversationInfo DEFAULT_INSTANCE = new ConversationInfo();
    public static final MessageParser PARSER = new MessageParser(17);

    /**
     * Leaves both lists null, so the builder must assign them through setMessages and
     * setHistoricMessages before any list getter, writeTo, getSerializedSize or hashCode runs.
     */
    public ConversationInfo(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Starts both lists empty so that counts, loops and equality work on a message with no
     * messages.
     */
    public ConversationInfo() {
        this.messages = Collections.emptyList();
        this.historicMessages = Collections.emptyList();
    }

    @Override
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new ConversationInfo();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return NotificationProto.conversationInfoDescriptor;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return NotificationProto.conversationInfoFieldAccessorTable.ensureFieldAccessorsInitialized(ConversationInfo.class, (Class) ConversationBuilder.class);
    }

    /**
     * Reads bit value 1 of bitField0, not the field, so a title set without the bit still reports
     * absent and is not written.
     */
    public boolean hasConversationTitle() {
        return (this.bitField0 & 1) != 0;
    }

    /**
     * Falls back to the shared default StringValue, so callers never receive null even when the
     * title is absent.
     */
    public StringValue getConversationTitle() {
        return this.conversationTitle == null ? StringValue.getDefaultInstance() : this.conversationTitle;
    }

    public StringValueOrBuilder getConversationTitleOrBuilder() {
        return this.conversationTitle == null ? StringValue.getDefaultInstance() : this.conversationTitle;
    }

    public List<MessagingBundle> getMessagesList() {
        return this.messages;
    }

    public List<? extends NotificationContentOrBuilder> getMessagesOrBuilderList() {
        return this.messages;
    }

    public int getMessagesCount() {
        return this.messages.size();
    }

    public MessagingBundle getMessages(int index) {
        return this.messages.get(index);
    }

    public NotificationContentOrBuilder getMessagesOrBuilder(int index) {
        return this.messages.get(index);
    }

    public List<MessagingBundle> getHistoricMessagesList() {
        return this.historicMessages;
    }

    public List<? extends NotificationContentOrBuilder> getHistoricMessagesOrBuilderList() {
        return this.historicMessages;
    }

    public int getHistoricMessagesCount() {
        return this.historicMessages.size();
    }

    public MessagingBundle getHistoricMessages(int index) {
        return this.historicMessages.get(index);
    }

    public NotificationContentOrBuilder getHistoricMessagesOrBuilder(int index) {
        return this.historicMessages.get(index);
    }

    public boolean hasPerson() {
        return (this.bitField0 & 2) != 0;
    }

    public AppInfo getPerson() {
        return this.person == null ? AppInfo.getDefaultInstance() : this.person;
    }

    public AppInfoOrBuilder getPersonOrBuilder() {
        return this.person == null ? AppInfo.getDefaultInstance() : this.person;
    }

    /**
     * No field is checked. The first call caches 1, and later calls return the cached answer.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        } else if (isInitialized == 0) {
            return false;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    /**
     * Writes only the singular fields whose presence bits are set, and writes each list element as
     * its own length-delimited entry. For example, two messages and no title produce two field-2
     * entries. The order here must match getSerializedSize.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if ((this.bitField0 & 1) != 0) {
            output.writeMessage(1, this.getConversationTitle());
        }

        int i;
        for(i = 0; i < this.messages.size(); ++i) {
            output.writeMessage(2, this.messages.get(i));
        }

        for(i = 0; i < this.historicMessages.size(); ++i) {
            output.writeMessage(3, this.historicMessages.get(i));
        }

        if ((this.bitField0 & 2) != 0) {
            output.writeMessage(4, this.getPerson());
        }

        // Unknown fields kept from parsing are written back last, so data from fields this class
        // does not define survives a round trip.
        this.getUnknownFields().writeTo(output);
    }

    /**
     * Caches the total in memoizedSize, where -1 means not computed. Any change made through the
     * static setters after the first call leaves the cached size stale.
     */
    @Override
    public int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if ((this.bitField0 & 1) != 0) {
                size += CodedOutputStream.computeMessageSize(1, this.getConversationTitle());
            }

            for(int i = 0; i < this.messages.size(); ++i) {
                size += CodedOutputStream.computeMessageSize(2, this.messages.get(i));
            }

            for(int i = 0; i < this.historicMessages.size(); ++i) {
                size += CodedOutputStream.computeMessageSize(3, this.historicMessages.get(i));
            }

            if ((this.bitField0 & 2) != 0) {
                size += CodedOutputStream.computeMessageSize(4, this.getPerson());
            }

            // Unknown fields are counted too, because writeTo emits them.
            size += this.getUnknownFields().getSerializedSize();
            this.memoizedSize = size;
            return size;
        }
    }

    /**
     * Objects of another type are handed to the superclass comparison. Two ConversationInfo
     * objects match only if their presence bits, title, both lists in order, person and unknown
     * fields all match.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof ConversationInfo)) {
            return super.equals(obj);
        } else {
            ConversationInfo other = (ConversationInfo)obj;
            // Presence is compared before value, so an unset title and an explicitly set default
            // title are unequal.
            if (this.hasConversationTitle() != other.hasConversationTitle()) {
                return false;
            } else if (this.hasConversationTitle() && !this.getConversationTitle().equals(other.getConversationTitle())) {
                return false;
            } else if (!this.getMessagesList().equals(other.getMessagesList())) {
                return false;
            } else if (!this.getHistoricMessagesList().equals(other.getHistoricMessagesList())) {
                return false;
            } else if (this.hasPerson() != other.hasPerson()) {
                return false;
            } else if (this.hasPerson() && !this.getPerson().equals(other.getPerson())) {
                return false;
            } else {
                return this.getUnknownFields().equals(other.getUnknownFields());
            }
        }
    }

    /**
     * A cached 0 means not computed, so a hash that really equals 0 is recomputed on each call.
     * Empty lists add nothing, so an empty list and an unset list hash the same, which matches
     * equals because both are empty lists.
     */
    @Override
    public int hashCode() {
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        } else {
            int hash = 779;
            hash += getDescriptor().hashCode();
            if (this.hasConversationTitle()) {
                // Mixes the field number and the constants 37 and 53 into the running hash before
                // adding the field's own hash, so the same value in different fields contributes
                // differently.
                hash = StringLogHelper.multiplyAddInt(hash, 37, 1, 53);
                hash += this.getConversationTitle().hashCode();
            }

            if (this.getMessagesCount() > 0) {
                hash = StringLogHelper.multiplyAddInt(hash, 37, 2, 53);
                hash += this.getMessagesList().hashCode();
            }

            if (this.getHistoricMessagesCount() > 0) {
                hash = StringLogHelper.multiplyAddInt(hash, 37, 3, 53);
                hash += this.getHistoricMessagesList().hashCode();
            }

            if (this.hasPerson()) {
                hash = StringLogHelper.multiplyAddInt(hash, 37, 4, 53);
                hash += this.getPerson().hashCode();
            }

            // Unknown fields go in last with factor 29, matching their last place in equals.
            hash = hash * 29 + this.getUnknownFields().hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }
    }

    public static ConversationInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (ConversationInfo) PARSER.parseFrom(data);
    }

    public static ConversationInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ConversationInfo) PARSER.parseFrom(data, extensionRegistry);
    }

    public static ConversationInfo parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
        return (ConversationInfo) PARSER.parseFrom(data);
    }

    public static ConversationInfo parseFrom(com.google.protobuf.ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ConversationInfo) PARSER.parseFrom(data, extensionRegistry);
    }

    public static ConversationInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (ConversationInfo) PARSER.parseFrom(data);
    }

    public static ConversationInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ConversationInfo) PARSER.parseFrom(data, extensionRegistry);
    }

    public static ConversationInfo parseFrom(InputStream input) throws IOException {
        return (ConversationInfo) GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static ConversationInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ConversationInfo) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a length prefix before the message bytes, so several messages can be read one after
     * another from the same stream.
     */
    public static ConversationInfo parseDelimitedFrom(InputStream input) throws IOException {
        return (ConversationInfo) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static ConversationInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ConversationInfo) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static ConversationInfo parseFrom(CodedInputStream input) throws IOException {
        return (ConversationInfo) GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static ConversationInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ConversationInfo) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public ConversationBuilder newBuilderForType() {
        return newBuilder();
    }

    public static ConversationBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies every field of prototype into a fresh builder.
     */
    public static ConversationBuilder newBuilder(ConversationInfo prototype) {
        ConversationBuilder builder = DEFAULT_INSTANCE.toBuilder();
        builder.mergeConversation(prototype);
        return builder;
    }

    @Override
    public ConversationBuilder toBuilder() {
        ConversationBuilder builder = new ConversationBuilder();
        if (this != DEFAULT_INSTANCE) {
            builder.mergeConversation(this);
        }
        return builder;
    }

    @Override
    public ConversationBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        // Passes the parent to the builder so that a builder nested in another builder can report
        // changes to its parent.
        ConversationBuilder builder = new ConversationBuilder(parent);
        return builder;
    }

    public static ConversationInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ConversationInfo> parser() {
        return PARSER;
    }

    @Override
    public Parser<ConversationInfo> getParserForType() {
        return PARSER;
    }

    @Override
    public ConversationInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static boolean isFieldBuilderForced() {
        return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    public static boolean isFieldBuilderAlwaysUsed() {
        return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    public static boolean shouldUseFieldBuilders() {
        return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    /**
     * Assigns the builder's state directly onto a message under construction. Calling any of these
     * after size or hash has been cached leaves those cached values out of date.
     */
    public static void setBitField(ConversationInfo message, int bitField0) {
        message.bitField0 = bitField0;
    }

    public static void setConversationTitle(ConversationInfo message, StringValue conversationTitle) {
        message.conversationTitle = conversationTitle;
    }

    /**
     * Stores the given list itself; later changes to that list show up in this message.
     */
    public static void setMessages(ConversationInfo message, List messages) {
        message.messages = messages;
    }

    public static void setHistoricMessages(ConversationInfo message, List historicMessages) {
        message.historicMessages = historicMessages;
    }

    public static void setPerson(ConversationInfo message, AppInfo person) {
        message.person = person;
    }

    public static int readBitField(ConversationInfo message) {
        return message.bitField0;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public static List messagesOf(ConversationInfo message) {
        return message.messages;
    }

    public static List historicMessagesOf(ConversationInfo message) {
        return message.historicMessages;
    }

}
