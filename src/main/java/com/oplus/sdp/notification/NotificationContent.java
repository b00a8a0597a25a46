/*
 * Immutable protobuf message with four optional wrapper fields: two StringValue texts (field
 * numbers 1 and 2) and two BytesValue payloads (field numbers 3 and 4). One bit of bitField0_
 * records whether each field is present. That bit drives has..., equals, hashCode,
 * getSerializedSize and writeTo alike, while getters fall back to the wrapper's default instance
 * when a field is null. Instances come from PARSER, from the shared default instance, or from
 * NotificationContentBuilder.buildPartial, which fills fields through the static setters. Size and
 * hash are memoized on first use, so every field must be set before either is asked for.
 */
package com.oplus.sdp.notification;

import com.oplus.sdp.blur.StringLogHelper;
import com.google.protobuf.ByteString;
import com.google.protobuf.BytesValue;
import com.google.protobuf.BytesValueOrBuilder;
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

public final class NotificationContent extends GeneratedMessageV3 implements ProtoOrBuilder {
    /**
     * Wire field numbers; they match the numbers passed in writeTo, getSerializedSize and
     * hashCode, and the tags matched in the builder's readFields.
     */
    public static final int BIGLARGEICON_FIELD_NUMBER = 3;
    public static final int BIGPICTURE_FIELD_NUMBER = 4;
    public static final int EXPANDEDSUMMARYTEXT_FIELD_NUMBER = 2;
    public static final int EXPANDEDTITLE_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0;
    /**
     * Shared instance with every field absent and every bit clear; toBuilder and the builder's
     * mergeFromContent recognise it by identity, not by content.
     */
    public static final NotificationContent DEFAULT_INSTANCE = new NotificationContent();
    public static final MessageParser PARSER = new MessageParser(4);
    /**
     * Presence bits: 1 is expandedTitle, 2 expandedSummaryText, 4 bigLargeIcon, 8 bigPicture; for
     * example 5 means the title and the big large icon are set and the other two are absent.
     */
    private int bitField0_;
    private BytesValue bigLargeIcon_;
    private BytesValue bigPicture_;
    private StringValue expandedSummaryText_;
    private StringValue expandedTitle_;
    /**
     * -1 means not yet checked and 1 means initialized; isInitialized below only ever stores 1.
     */
    private byte memoizedIsInitialized;

    public NotificationContent() {
        this.memoizedIsInitialized = (byte) -1;
    }

    /**
     * Used by buildPartial, which sets the fields and bits through the static setters after this
     * constructor returns.
     */
    public NotificationContent(GeneratedMessageV3.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
    }

    // Accessors used by NotificationContentBuilder.
    public static int getBitField0(NotificationContent notificationContent) {
        return notificationContent.bitField0_;
    }

    /**
     * Reports the protobuf flag that makes the builder's constructors create all four field
     * builders up front.
     */
    public static boolean useFieldBuilders() {
        return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    /**
     * The static setters only store the value; the caller must also set the matching bit in
     * bitField0_, or has... stays false and the field is neither compared nor serialized.
     */
    public static void setBigLargeIcon(NotificationContent notificationContent, BytesValue bytesValue) {
        notificationContent.bigLargeIcon_ = bytesValue;
    }

    public static void setBigPicture(NotificationContent notificationContent, BytesValue bytesValue) {
        notificationContent.bigPicture_ = bytesValue;
    }

    /**
     * Replaces the whole bit set rather than OR-ing into it, so callers read the old bits first,
     * as buildPartial does.
     */
    public static void setBitField0(NotificationContent notificationContent, int bitField0) {
        notificationContent.bitField0_ = bitField0;
    }

    public static void setExpandedSummaryText(NotificationContent notificationContent, StringValue stringValue) {
        notificationContent.expandedSummaryText_ = stringValue;
    }

    public static void setExpandedTitle(NotificationContent notificationContent, StringValue stringValue) {
        notificationContent.expandedTitle_ = stringValue;
    }

    /**
     * Calling toBuilder on the default instance gives an empty builder without running a merge.
     */
    public static NotificationContentBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * All the stream and CodedInputStream parse variants hand the work to PARSER through
     * GeneratedMessageV3, which reports read failures as IOException.
     */
    public static NotificationContent parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (NotificationContent) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static NotificationContent parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (NotificationContent) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
    }

    public static NotificationContent parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (NotificationContent) GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return NotificationProto.DESCRIPTOR;
    }

    public static Parser<NotificationContent> parser() {
        return PARSER;
    }

    @Override
    public NotificationContent getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Field 3 sits in bit 4; with bitField0_ = 5 this returns true and hasBigPicture returns
     * false.
     */
    public boolean hasBigLargeIcon() {
        return (this.bitField0_ & 4) != 0;
    }

    public boolean hasBigPicture() {
        return (this.bitField0_ & 8) != 0;
    }

    public boolean hasExpandedSummaryText() {
        return (this.bitField0_ & 2) != 0;
    }

    public boolean hasExpandedTitle() {
        return (this.bitField0_ & 1) != 0;
    }

    /**
     * The message has no required fields, so the first call records 1 and every call returns true.
     */
    @Override
    public final boolean isInitialized() {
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

    @Override
    public NotificationContentBuilder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
        return new NotificationContentBuilder(builderParent);
    }

    @Override
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
        return new NotificationContent();
    }

    @Override
    public Parser<NotificationContent> getParserForType() {
        return PARSER;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return NotificationProto.FIELD_ACCESSOR_TABLE.ensureFieldAccessorsInitialized(NotificationContent.class, (Class) NotificationContentBuilder.class);
    }

    /**
     * Equality is checked field by field, in field-number order. It first compares presence and
     * then, only when both sides have the field, its value. Objects of other types are left to the
     * superclass.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NotificationContent)) {
            return super.equals(obj);
        }
        NotificationContent other = (NotificationContent) obj;
        if (hasExpandedTitle() != other.hasExpandedTitle()) {
            return false;
        }
        if (hasExpandedTitle() && !getExpandedTitle().equals(other.getExpandedTitle())) {
            return false;
        }
        if (hasExpandedSummaryText() != other.hasExpandedSummaryText()) {
            return false;
        }
        if (hasExpandedSummaryText() && !getExpandedSummaryText().equals(other.getExpandedSummaryText())) {
            return false;
        }
        if (hasBigLargeIcon() != other.hasBigLargeIcon()) {
            return false;
        }
        if (hasBigLargeIcon() && !getBigLargeIcon().equals(other.getBigLargeIcon())) {
            return false;
        }
        if (hasBigPicture() != other.hasBigPicture()) {
            return false;
        }
        if (hasBigPicture() && !getBigPicture().equals(other.getBigPicture())) {
            return false;
        }
        // Unknown fields take part, so two messages that differ only in fields this type doesn't
        // know are unequal.
        return getUnknownFields().equals(other.getUnknownFields());
    }

    @Override
    public int hashCode() {
        // A memoized value of 0 means not yet computed; a hash that happens to come out as 0 is
        // recomputed on every call.
        int cachedHash = this.memoizedHashCode;
        if (cachedHash != 0) {
            return cachedHash;
        }
        // The seed mixes in the descriptor's hash; each present field then adds its field number
        // and its value's hash, and absent fields add nothing.
        int hash = getDescriptor().hashCode() + 779;
        if (hasExpandedTitle()) {
            hash = StringLogHelper.multiplyAddInt(hash, 37, 1, 53) + getExpandedTitle().hashCode();
        }
        if (hasExpandedSummaryText()) {
            hash = StringLogHelper.multiplyAddInt(hash, 37, 2, 53) + getExpandedSummaryText().hashCode();
        }
        if (hasBigLargeIcon()) {
            hash = StringLogHelper.multiplyAddInt(hash, 37, 3, 53) + getBigLargeIcon().hashCode();
        }
        if (hasBigPicture()) {
            hash = StringLogHelper.multiplyAddInt(hash, 37, 4, 53) + getBigPicture().hashCode();
        }
        // The unknown fields' hash is folded in as well, in step with equals.
        int result = getUnknownFields().hashCode() + hash * 29;
        this.memoizedHashCode = result;
        return result;
    }

    /**
     * Never returns null: an unset field yields BytesValue's default instance, so check
     * hasBigLargeIcon to tell absent from empty.
     */
    public BytesValue getBigLargeIcon() {
        BytesValue bytesValue = this.bigLargeIcon_;
        return bytesValue == null ? BytesValue.getDefaultInstance() : bytesValue;
    }

    /**
     * Returns the same object as getBigLargeIcon; the message keeps no separate builder for the
     * field.
     */
    public BytesValueOrBuilder getBigLargeIconOrBuilder() {
        BytesValue bytesValue = this.bigLargeIcon_;
        return bytesValue == null ? BytesValue.getDefaultInstance() : bytesValue;
    }

    public BytesValue getBigPicture() {
        BytesValue bytesValue = this.bigPicture_;
        return bytesValue == null ? BytesValue.getDefaultInstance() : bytesValue;
    }

    public BytesValueOrBuilder getBigPictureOrBuilder() {
        BytesValue bytesValue = this.bigPicture_;
        return bytesValue == null ? BytesValue.getDefaultInstance() : bytesValue;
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

    @Override
    public NotificationContentBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public int getSerializedSize() {
        int size;
        // memoizedSize is -1 until the first computation; afterwards the cached total is returned
        // even if a static setter has changed a field since.
        int cachedSize = this.memoizedSize;
        if (cachedSize != -1) {
            return cachedSize;
        }
        if ((this.bitField0_ & 1) != 0) {
            // computeMessageSize counts the tag, the length prefix and the nested message for each
            // present field, in the same order that writeTo writes them.
            size = CodedOutputStream.computeMessageSize(1, getExpandedTitle()) + 0;
        } else {
            size = 0;
        }
        if ((this.bitField0_ & 2) != 0) {
            size += CodedOutputStream.computeMessageSize(2, getExpandedSummaryText());
        }
        if ((this.bitField0_ & 4) != 0) {
            size += CodedOutputStream.computeMessageSize(3, getBigLargeIcon());
        }
        if ((this.bitField0_ & 8) != 0) {
            size += CodedOutputStream.computeMessageSize(4, getBigPicture());
        }
        // Bytes of unknown fields kept from parsing are added, because writeTo emits them too.
        int serializedSize = getUnknownFields().getSerializedSize() + size;
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public NotificationContentBuilder toBuilder() {
        // The default instance has nothing to copy, so a fresh builder is enough.
        if (this == DEFAULT_INSTANCE) {
            return new NotificationContentBuilder();
        }
        NotificationContentBuilder builder = new NotificationContentBuilder();
        builder.mergeFromContent(this);
        return builder;
    }

    /**
     * Starts from an empty builder and merges in only the fields the given message has present.
     */
    public static NotificationContentBuilder newBuilder(NotificationContent notificationContent) {
        NotificationContentBuilder builder = DEFAULT_INSTANCE.toBuilder();
        builder.mergeFromContent(notificationContent);
        return builder;
    }

    public static NotificationContent parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (NotificationContent) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
    }

    public static NotificationContent parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (NotificationContent) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
    }

    public static NotificationContent parseFrom(InputStream inputStream) throws IOException {
        return (NotificationContent) GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
    }

    public static NotificationContent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Malformed bytes raise InvalidProtocolBufferException; the byte[] and ByteBuffer variants
     * behave the same way.
     */
    public static NotificationContent parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (NotificationContent) PARSER.parseFrom(byteString);
    }

    public static NotificationContent parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (NotificationContent) PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static NotificationContent parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (NotificationContent) PARSER.parseFrom(bytes);
    }

    public static NotificationContent parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (NotificationContent) PARSER.parseFrom(byteBuffer, extensionRegistryLite);
    }

    public static NotificationContent parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (NotificationContent) PARSER.parseFrom(bytes, extensionRegistryLite);
    }

    public static NotificationContent parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (NotificationContent) PARSER.parseFrom(byteBuffer);
    }

    /**
     * Writes only present fields, in ascending field number, followed by any unknown fields; the
     * result is as long as getSerializedSize reports.
     */
    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        if ((this.bitField0_ & 1) != 0) {
            codedOutputStream.writeMessage(1, getExpandedTitle());
        }
        if ((this.bitField0_ & 2) != 0) {
            codedOutputStream.writeMessage(2, getExpandedSummaryText());
        }
        if ((this.bitField0_ & 4) != 0) {
            codedOutputStream.writeMessage(3, getBigLargeIcon());
        }
        if ((this.bitField0_ & 8) != 0) {
            codedOutputStream.writeMessage(4, getBigPicture());
        }
        getUnknownFields().writeTo(codedOutputStream);
    }
}
