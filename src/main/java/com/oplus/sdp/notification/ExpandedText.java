/*
 * Defines a protocol buffer message with three optional StringValue fields: an expanded title
 * (field 1), an expanded summary text (field 2) and a bit text (field 3). Presence of each field
 * is tracked in one int bit mask, and the has-checks, equals, hashCode, getSerializedSize and
 * writeTo all consult that mask rather than null-checking the fields. Parsing goes through the
 * shared PARSER, and building goes through ExpandedNoticeBuilder instances created from the shared
 * default instance. The static setters let outside code fill fields and the mask directly, so a
 * message can change after construction.
 */
package com.oplus.sdp.notification;

import com.oplus.sdp.blur.StringLogHelper;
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

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ExpandedText extends GeneratedMessageV3 implements ExpandedTextOrBuilder {
    public static final int BITTEXT_FIELD_NUMBER = 3;
    public static final int EXPANDEDSUMMARYTEXT_FIELD_NUMBER = 2;
    public static final int EXPANDEDTITLE_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0;
    /**
     * Presence mask: bit 1 marks expandedTitle_, bit 2 expandedSummaryText_ and bit 4 bitText_;
     * for example 5 means title and bit text are present and summary text is absent.
     */
    private int bitField0_;
    /**
     * Null until set; the getters below substitute StringValue's default instance, so absence is
     * read from bitField0_, not from this reference.
     */
    private StringValue bitText_;
    private StringValue expandedSummaryText_;
    private StringValue expandedTitle_;
    /**
     * Memo for isInitialized: -1 means not yet computed, 1 means true and 0 means false.
     */
    private byte memoizedIsInitialized;
    /**
     * Shared empty message returned by getDefaultInstance and used as the starting point of every
     * newBuilder call, so passing it to the static setters would affect all of those callers.
     */
    public static final ExpandedText DEFAULT_INSTANCE = new ExpandedText();
    public static final MessageParser PARSER = new MessageParser(5);

    public ExpandedText() {
        this.memoizedIsInitialized = (byte) -1;
    }

    public static ExpandedText getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return NotificationProto.expandedTextDescriptor;
    }

    public static ExpandedNoticeBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static ExpandedText parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (ExpandedText) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
    }

    public static ExpandedText parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (ExpandedText) PARSER.parseFrom(byteBuffer);
    }

    public static Parser<ExpandedText> parser() {
        return PARSER;
    }

    /**
     * Gives raw access to the presence mask so code outside the message can read it.
     */
    public static int getBitField(ExpandedText message) {
        return message.bitField0_;
    }

    public static boolean isAlwaysUseFieldBuilders() {
        return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    /**
     * Replaces the whole mask, so a caller adding one field must OR its bit into the old value or
     * it clears the other fields' presence.
     */
    public static void setBitField(ExpandedText message, int bitField0_) {
        message.bitField0_ = bitField0_;
    }

    /**
     * Stores only the value and leaves bitField0_ alone: hasBitText, writeTo and getSerializedSize
     * ignore it until bit 4 is set with setBitField. Neither memoized size nor hash is reset, so
     * calls belong before the first size, hash or write.
     */
    public static void setBitText(ExpandedText message, StringValue bitText_) {
        message.bitText_ = bitText_;
    }

    public static void setExpandedSummaryText(ExpandedText message, StringValue expandedSummaryText_) {
        message.expandedSummaryText_ = expandedSummaryText_;
    }

    public static void setExpandedTitle(ExpandedText message, StringValue expandedTitle_) {
        message.expandedTitle_ = expandedTitle_;
    }

    /**
     * Two messages are equal when each field has the same presence and, where present, the same
     * value, and their unknown fields match; a field that is absent on both sides is not compared
     * by value.
     */
    @Override // com.google.protobuf.GeneratedMessageV3, com.google.protobuf.AbstractMessage
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ExpandedText)) {
            // Non-ExpandedText arguments fall back to the library's generic descriptor-based
            // comparison.
            return super.equals(obj);
        }
        ExpandedText expandedText = (ExpandedText) obj;
        if (hasExpandedTitle() != expandedText.hasExpandedTitle()) {
            return false;
        }
        if ((hasExpandedTitle() && !getExpandedTitle().equals(expandedText.getExpandedTitle())) || hasExpandedSummaryText() != expandedText.hasExpandedSummaryText()) {
            return false;
        }
        if ((hasExpandedSummaryText() && !getExpandedSummaryText().equals(expandedText.getExpandedSummaryText())) || hasBitText() != expandedText.hasBitText()) {
            return false;
        }
        return (!hasBitText() || getBitText().equals(expandedText.getBitText())) && getUnknownFields().equals(expandedText.getUnknownFields());
    }

    /**
     * Never returns null: an unset field yields StringValue's default instance, so use hasBitText
     * to tell an absent field from one set to an empty string.
     */
    public StringValue getBitText() {
        StringValue stringValue = this.bitText_;
        return stringValue == null ? StringValue.getDefaultInstance() : stringValue;
    }

    public StringValueOrBuilder getBitTextOrBuilder() {
        StringValue stringValue = this.bitText_;
        return stringValue == null ? StringValue.getDefaultInstance() : stringValue;
    }

    public StringValue getExpandedSummaryText() {
        StringValue stringValue = this.expandedSummaryText_;
        return stringValue == null ? StringValue.getDefaultInstance() : stringValue;
    }

    public StringValueOrBuilder getExpandedSummaryTextOrBuilder() {
        StringValue stringValue = this.expandedSummaryText_;
        return stringValue == null ? StringValue.getDefaultInstance() : stringValue;
    }

    public StringValue getExpandedTitle() {
        StringValue stringValue = this.expandedTitle_;
        return stringValue == null ? StringValue.getDefaultInstance() : stringValue;
    }

    public StringValueOrBuilder getExpandedTitleOrBuilder() {
        StringValue stringValue = this.expandedTitle_;
        return stringValue == null ? StringValue.getDefaultInstance() : stringValue;
    }

    @Override // com.google.protobuf.Message, com.google.protobuf.MessageOrBuilder
    public Parser<ExpandedText> getParserForType() {
        return PARSER;
    }

    /**
     * Sums the tagged sizes of present fields plus unknown fields and caches the total in
     * memoizedSize, where -1 means not yet computed. E.g. with mask 3 only fields 1 and 2 are
     * counted; bit text is skipped even if bitText_ is non-null.
     */
    @Override // com.google.protobuf.GeneratedMessageV3, com.google.protobuf.AbstractMessage, com.google.protobuf.Message
    public int getSerializedSize() {
        int computeMessageSize;
        int memoized = this.memoizedSize;
        if (memoized != -1) {
            return memoized;
        }
        if ((this.bitField0_ & 1) != 0) {
            computeMessageSize = 0 + CodedOutputStream.computeMessageSize(1, getExpandedTitle());
        } else {
            computeMessageSize = 0;
        }
        if ((this.bitField0_ & 2) != 0) {
            computeMessageSize += CodedOutputStream.computeMessageSize(2, getExpandedSummaryText());
        }
        // Bit text's size is added to the subtotal of fields 1 and 2 only when bit 4 is set;
        // otherwise that subtotal passes through unchanged.
        int size = computeMessageSize;
        if ((this.bitField0_ & 4) != 0) {
            size = CodedOutputStream.computeMessageSize(3, getBitText()) + computeMessageSize;
        }
        int serializedSize = getUnknownFields().getSerializedSize() + size;
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    public boolean hasBitText() {
        return (this.bitField0_ & 4) != 0;
    }

    public boolean hasExpandedSummaryText() {
        return (this.bitField0_ & 2) != 0;
    }

    public boolean hasExpandedTitle() {
        return (this.bitField0_ & 1) != 0;
    }

    /**
     * Cached in memoizedHashCode with 0 meaning not computed, so a hash that truly works out to 0
     * is recomputed on each call.
     */
    @Override // com.google.protobuf.GeneratedMessageV3, com.google.protobuf.AbstractMessage
    public int hashCode() {
        int memoized = this.memoizedHashCode;
        if (memoized != 0) {
            return memoized;
        }
        // Seeded from the descriptor's hash; each present field then mixes in its field number
        // through StringLogHelper.multiplyAddInt with the constants 37 and 53 before adding the
        // value's hash, so absent fields leave the hash untouched.
        int hash = getDescriptor().hashCode() + 779;
        if (hasExpandedTitle()) {
            hash = StringLogHelper.multiplyAddInt(hash, 37, 1, 53) + getExpandedTitle().hashCode();
        }
        if (hasExpandedSummaryText()) {
            hash = StringLogHelper.multiplyAddInt(hash, 37, 2, 53) + getExpandedSummaryText().hashCode();
        }
        if (hasBitText()) {
            hash = StringLogHelper.multiplyAddInt(hash, 37, 3, 53) + getBitText().hashCode();
        }
        // Unknown fields also feed the hash, matching equals, which compares them too.
        int hashCode = (hash * 29) + getUnknownFields().hashCode();
        this.memoizedHashCode = hashCode;
        return hashCode;
    }

    /**
     * Ensures the reflective accessors for this message and its builder class are set up before
     * the shared table from NotificationProto is handed back.
     */
    @Override // com.google.protobuf.GeneratedMessageV3
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = NotificationProto.expandedTextFieldAccessorTable;
        fieldAccessorTable.ensureFieldAccessorsInitialized(ExpandedText.class, (Class) ExpandedNoticeBuilder.class);
        return fieldAccessorTable;
    }

    /**
     * Returns true for every instance: the first call stores 1 and later calls hit the memo. No
     * field is checked.
     */
    @Override // com.google.protobuf.GeneratedMessageV3, com.google.protobuf.AbstractMessage, com.google.protobuf.MessageOrBuilder
    public final boolean isInitialized() {
        byte initialized = this.memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        }
        if (initialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override // com.google.protobuf.GeneratedMessageV3
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
        return new ExpandedText();
    }

    @Override // com.google.protobuf.Message, com.google.protobuf.MessageLite, com.google.protobuf.MessageOrBuilder
    public ExpandedNoticeBuilder newBuilderForType() {
        return newBuilder();
    }

    /**
     * The default instance has nothing to copy, so it gets a fresh builder without a merge; any
     * other message is merged into a new builder field by field.
     */
    @Override // com.google.protobuf.GeneratedMessageV3, com.google.protobuf.AbstractMessage, com.google.protobuf.Message, com.google.protobuf.MessageLite
    public ExpandedNoticeBuilder toBuilder() {
        if (this == DEFAULT_INSTANCE) {
            return new ExpandedNoticeBuilder();
        }
        ExpandedNoticeBuilder builder = new ExpandedNoticeBuilder();
        builder.mergeFrom(this);
        return builder;
    }

    /**
     * Writes present fields in ascending field-number order and then the unknown fields; this must
     * test the same mask bits as getSerializedSize, or the cached size would not match the bytes
     * written.
     */
    @Override // com.google.protobuf.GeneratedMessageV3, com.google.protobuf.AbstractMessage, com.google.protobuf.Message, com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        if ((this.bitField0_ & 1) != 0) {
            codedOutputStream.writeMessage(1, getExpandedTitle());
        }
        if ((this.bitField0_ & 2) != 0) {
            codedOutputStream.writeMessage(2, getExpandedSummaryText());
        }
        if ((this.bitField0_ & 4) != 0) {
            codedOutputStream.writeMessage(3, getBitText());
        }
        getUnknownFields().writeTo(codedOutputStream);
    }

    public static ExpandedText parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (ExpandedText) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static ExpandedText parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (ExpandedText) PARSER.parseFrom(byteBuffer, extensionRegistryLite);
    }

    /**
     * Starts from an empty builder off the default instance and merges the given message, so the
     * result carries a copy of that message's present fields.
     */
    public static ExpandedNoticeBuilder newBuilder(ExpandedText expandedText) {
        ExpandedNoticeBuilder builder = DEFAULT_INSTANCE.toBuilder();
        builder.mergeFrom(expandedText);
        return builder;
    }

    public static ExpandedText parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (ExpandedText) PARSER.parseFrom(byteString);
    }

    public static ExpandedText parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (ExpandedText) PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static ExpandedText parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (ExpandedText) PARSER.parseFrom(bytes);
    }

    public static ExpandedText parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (ExpandedText) PARSER.parseFrom(bytes, extensionRegistryLite);
    }

    public static ExpandedText parseFrom(InputStream inputStream) throws IOException {
        return (ExpandedText) GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
    }

    public static ExpandedText parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (ExpandedText) GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static ExpandedText parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (ExpandedText) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
    }

    public static ExpandedText parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (ExpandedText) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
    }

    @Override // com.google.protobuf.GeneratedMessageV3
    public ExpandedNoticeBuilder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
        return new ExpandedNoticeBuilder(builderParent);
    }

    /**
     * Used when a builder produces a message; the isInitialized memo is reset to -1 so this
     * instance computes its own value rather than inheriting one.
     */
    public ExpandedText(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
    }

    /**
     * Same shared object as getDefaultInstance, here reached through the instance-level message
     * interface.
     */
    @Override // com.google.protobuf.GeneratedMessageV3, com.google.protobuf.MessageOrBuilder
    public ExpandedText getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
