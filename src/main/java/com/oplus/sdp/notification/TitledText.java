/*
 * Holds a protobuf message with two optional StringValue fields, title (field 1) and text (field
 * 2), whose presence is tracked by bits 1 and 2 of bitField0_. A ColorBuilder fills instances
 * through the static setters, and every static parse method delegates to PARSER. Serialization,
 * size, equality and hash all follow the same presence bits, and size and hash are cached on first
 * use, so changing fields through the setters after that leaves the cached values stale.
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

public final class TitledText extends GeneratedMessageV3 implements MessagingBundleOrBuilder {
    public static final int TEXT_FIELD_NUMBER = 2;
    public static final int TITLE_FIELD_NUMBER = 1;

    /**
     * Bit 1 marks title as set and bit 2 marks text as set; a value of 3 means both are present.
     */
    private int bitField0_;
    /**
     * Stays null when unset; getText then substitutes the default StringValue.
     */
    private StringValue text_;
    private StringValue title_;

    /**
     * Starts at -1 meaning not yet checked; isInitialized stores 1 on the first call.
     */
    private byte memoizedIsInitialized = -1;
    private static final long serialVersionUID = 0;
    /**
     * Shared empty message returned by getDefaultInstance; toBuilder treats it specially by
     * skipping the merge.
     */
    public static final TitledText DEFAULT_INSTANCE = new TitledText();
    public static final ProtoParser PARSER = new ProtoParser(11);

    // Field accessors used by the builder.
    public static int getBitField0(TitledText titledText) {
        return titledText.bitField0_;
    }

    /**
     * Exposes the library's alwaysUseFieldBuilders flag so the builder can decide whether to
     * create nested field builders eagerly.
     */
    public static boolean access$1400() {
        return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    public static void setBitField0(TitledText titledText, int bitField0_) {
        titledText.bitField0_ = bitField0_;
    }

    public static void setText(TitledText titledText, StringValue text_) {
        titledText.text_ = text_;
    }

    public static TitledText getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return NotificationProto.titledTextDescriptor;
    }

    public static void setTitle(TitledText titledText, StringValue title_) {
        titledText.title_ = title_;
    }

    public static ColorBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Reads a varint length prefix and then that many bytes, so several messages can follow one
     * another on one stream.
     */
    public static TitledText parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (TitledText) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
    }

    public static Parser<TitledText> parser() {
        return PARSER;
    }

    @Override
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
        return new TitledText();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Objects of another type fall back to the superclass comparison.
        if (!(obj instanceof TitledText)) {
            return super.equals(obj);
        }
        TitledText titledText = (TitledText) obj;
        // Presence must match before values are compared, so an unset title never equals an
        // explicitly set empty one.
        if (hasTitle() != titledText.hasTitle()) {
            return false;
        }
        if ((!hasTitle() || getTitle().equals(titledText.getTitle())) && hasText() == titledText.hasText()) {
            return (!hasText() || getText().equals(titledText.getText())) && getUnknownFields().equals(titledText.getUnknownFields());
        }
        return false;
    }

    @Override
    public Parser<TitledText> getParserForType() {
        return PARSER;
    }

    @Override
    public int getSerializedSize() {
        int iComputeMessageSize;
        int cached = this.memoizedSize;
        // memoizedSize stays -1 until the first call; later calls return the stored size without
        // walking the fields.
        if (cached != -1) {
            return cached;
        }
        // Only set fields add bytes, e.g. with bitField0_ of 1 just the title contributes, so the
        // total matches what writeTo emits.
        if ((this.bitField0_ & 1) != 0) {
            iComputeMessageSize = CodedOutputStream.computeMessageSize(1, getTitle()) + 0;
        } else {
            iComputeMessageSize = 0;
        }
        if ((this.bitField0_ & 2) != 0) {
            iComputeMessageSize += CodedOutputStream.computeMessageSize(2, getText());
        }
        int serializedSize = iComputeMessageSize + getUnknownFields().getSerializedSize();
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    public StringValue getText() {
        StringValue stringValue = this.text_;
        // Never returns null; use hasText to tell an unset field from a set but empty one.
        return stringValue == null ? StringValue.getDefaultInstance() : stringValue;
    }

    public StringValueOrBuilder getTextOrBuilder() {
        StringValue stringValue = this.text_;
        return stringValue == null ? StringValue.getDefaultInstance() : stringValue;
    }

    public StringValue getTitle() {
        StringValue stringValue = this.title_;
        return stringValue == null ? StringValue.getDefaultInstance() : stringValue;
    }

    public StringValueOrBuilder getTitleOrBuilder() {
        StringValue stringValue = this.title_;
        return stringValue == null ? StringValue.getDefaultInstance() : stringValue;
    }

    public boolean hasText() {
        return (this.bitField0_ & 2) != 0;
    }

    public boolean hasTitle() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override
    public int hashCode() {
        int cached = this.memoizedHashCode;
        // A hash that happens to compute to 0 is recomputed on every call, because 0 also means
        // not cached.
        if (cached != 0) {
            return cached;
        }
        int hashCode = getDescriptor().hashCode() + 779;
        if (hasTitle()) {
            // The field number (1 for title, 2 for text) is folded in, so the same string in
            // different fields hashes differently.
            hashCode = StringLogHelper.multiplyAddInt(hashCode, 37, 1, 53) + getTitle().hashCode();
        }
        if (hasText()) {
            hashCode = StringLogHelper.multiplyAddInt(hashCode, 37, 2, 53) + getText().hashCode();
        }
        int iHashCode = (hashCode * 29) + getUnknownFields().hashCode();
        this.memoizedHashCode = iHashCode;
        return iHashCode;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the descriptor's accessor table to this class and ColorBuilder, enabling
        // reflective field access by name.
        return NotificationProto.titledTextFieldAccessorTable.ensureFieldAccessorsInitialized(TitledText.class, (Class) ColorBuilder.class);
    }

    @Override
    public final boolean isInitialized() {
        // No required fields exist, so the check always ends in true and only caches that answer.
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
    public ColorBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public ColorBuilder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
        // Gives a builder nested in a parent message's builder, which reports its changes to that
        // parent.
        return new ColorBuilder(builderParent);
    }

    @Override
    public ColorBuilder toBuilder() {
        ColorBuilder builder;
        // The default instance has nothing to copy, so merging is skipped; other instances copy
        // their set fields into the new builder.
        if (this == DEFAULT_INSTANCE) {
            builder = new ColorBuilder();
        } else {
            builder = new ColorBuilder();
            builder.mergeFrom(this);
        }
        return builder;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fields are written in field-number order, title then text, followed by any unknown
        // fields kept from parsing.
        if ((this.bitField0_ & 1) != 0) {
            codedOutputStream.writeMessage(1, getTitle());
        }
        if ((this.bitField0_ & 2) != 0) {
            codedOutputStream.writeMessage(2, getText());
        }
        getUnknownFields().writeTo(codedOutputStream);
    }

    public static ColorBuilder newBuilder(TitledText titledText) {
        // Starts from an empty builder and merges only the fields set in the given message.
        ColorBuilder builder = DEFAULT_INSTANCE.toBuilder();
        builder.mergeFrom(titledText);
        return builder;
    }

    public static TitledText parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (TitledText) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    /**
     * Used by the builder when it builds a message; the builder sets fields afterwards through the
     * static setters.
     */
    public TitledText(GeneratedMessageV3.Builder builder) {
        super(builder);
    }

    /**
     * Byte-based parse methods throw InvalidProtocolBufferException on malformed input, while
     * stream-based ones declare IOException.
     */
    public static TitledText parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (TitledText) PARSER.parseFrom(byteBuffer);
    }

    @Override
    public TitledText getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static TitledText parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (TitledText) PARSER.parseFrom(byteBuffer, extensionRegistryLite);
    }

    public static TitledText parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (TitledText) PARSER.parseFrom(byteString);
    }

    public static TitledText parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (TitledText) PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static TitledText parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (TitledText) PARSER.parseFrom(data);
    }

    public static TitledText parseFrom(InputStream inputStream) throws IOException {
        return (TitledText) GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
    }

    public static TitledText parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (TitledText) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
    }

    public static TitledText parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (TitledText) PARSER.parseFrom(data, extensionRegistryLite);
    }

    public static TitledText parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (TitledText) GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static TitledText parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (TitledText) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
    }

    /**
     * Creates an empty message with no fields set; used for DEFAULT_INSTANCE and newInstance.
     */
    public TitledText() {
    }
}
