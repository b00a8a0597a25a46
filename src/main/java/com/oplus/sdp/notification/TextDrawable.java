/*
 * Immutable protobuf message with two optional wrapper fields: text, a StringValue under field 1,
 * and drawable, a BytesValue under field 2. Their presence is held in bits 1 and 2 of bitField0_.
 * TextDrawableBuilder fills instances through the static setters at the end of the class. After
 * that, the getters, writeTo, getSerializedSize, equals and hashCode act only on the fields that
 * are set. Every static parseFrom and parseDelimitedFrom overload goes through PARSER, and the
 * serialized size and hash code are cached on first use.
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

public final class TextDrawable extends GeneratedMessageV3 implements ClipboardDataOrBuilder {
    public static final int DRAWABLE_FIELD_NUMBER = 2;
    public static final int TEXT_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0;
    /**
     * Bit 1 marks text as present and bit 2 marks drawable as present. A field left null reads as
     * its wrapper's default instance.
     */
    private int bitField0_;
    private BytesValue drawable_;
    /**
     * Cache for isInitialized: -1 means not yet computed, 1 means true and 0 means false.
     */
    private byte memoizedIsInitialized = -1;
    private StringValue text_;
    /**
     * Shared empty message that serves as the default instance and as the start of every
     * newBuilder call. toBuilder on it skips merging.
     */
    public static final TextDrawable DEFAULT_INSTANCE = new TextDrawable();
    public static final ProtoParser PARSER = new ProtoParser(13);

    public static final Descriptors.Descriptor getDescriptor() {
        return NotificationProto.textDrawableDescriptor;
    }

    public TextDrawable(GeneratedMessageV3.Builder builder) {
        super(builder);
    }

    public TextDrawable() {
    }

    @Override
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new TextDrawable();
    }

    public static TextDrawable getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public TextDrawable getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return NotificationProto.textDrawableFieldAccessorTable.ensureFieldAccessorsInitialized(TextDrawable.class, (Class) TextDrawableBuilder.class);
    }

    public boolean hasText() {
        return (this.bitField0_ & 1) != 0;
    }

    public StringValue getText() {
        StringValue stringValue = this.text_;
        // A missing text reads as the empty StringValue default rather than null, so hasText is
        // the way to tell unset from empty.
        return stringValue == null ? StringValue.getDefaultInstance() : stringValue;
    }

    public StringValueOrBuilder getTextOrBuilder() {
        StringValue stringValue = this.text_;
        return stringValue == null ? StringValue.getDefaultInstance() : stringValue;
    }

    public boolean hasDrawable() {
        return (this.bitField0_ & 2) != 0;
    }

    public BytesValue getDrawable() {
        BytesValue bytesValue = this.drawable_;
        return bytesValue == null ? BytesValue.getDefaultInstance() : bytesValue;
    }

    public BytesValueOrBuilder getDrawableOrBuilder() {
        BytesValue bytesValue = this.drawable_;
        return bytesValue == null ? BytesValue.getDefaultInstance() : bytesValue;
    }

    @Override
    public final boolean isInitialized() {
        // No field is required, so the first call stores 1 and every later call returns true from
        // the cache.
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
    public void writeTo(CodedOutputStream output) throws IOException {
        // Set fields are written in field-number order, text then drawable, followed by any
        // unknown fields kept from parsing.
        if ((this.bitField0_ & 1) != 0) {
            output.writeMessage(1, getText());
        }
        if ((this.bitField0_ & 2) != 0) {
            output.writeMessage(2, getDrawable());
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // A memoizedSize of -1 means the size has not been computed yet. The first result is
        // stored and returned on every later call.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if ((this.bitField0_ & 1) != 0) {
            // computeMessageSize counts the tag, the length prefix and the nested message's bytes.
            size2 = 0 + CodedOutputStream.computeMessageSize(1, getText());
        }
        if ((this.bitField0_ & 2) != 0) {
            size2 += CodedOutputStream.computeMessageSize(2, getDrawable());
        }
        int size3 = size2 + getUnknownFields().getSerializedSize();
        this.memoizedSize = size3;
        return size3;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TextDrawable)) {
            // Objects of any other type are handed to the base-class comparison.
            return super.equals(obj);
        }
        TextDrawable other = (TextDrawable) obj;
        if (hasText() != other.hasText()) {
            return false;
        }
        // For each field, presence must match and values are compared only when present. Unknown
        // fields must also be equal.
        if ((!hasText() || getText().equals(other.getText())) && hasDrawable() == other.hasDrawable()) {
            return (!hasDrawable() || getDrawable().equals(other.getDrawable())) && getUnknownFields().equals(other.getUnknownFields());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A cached 0 means the hash has not been computed, so a hash that really comes out as 0 is
        // recomputed on every call.
        int cached = this.memoizedHashCode;
        if (cached != 0) {
            return cached;
        }
        // The hash starts from the descriptor's hash plus 779. Each present field then folds in
        // its field number and its value's hash through StringLogHelper.multiplyAddInt, while
        // absent fields add nothing.
        int hash = getDescriptor().hashCode() + 779;
        if (hasText()) {
            hash = StringLogHelper.multiplyAddInt(hash, 37, 1, 53) + getText().hashCode();
        }
        if (hasDrawable()) {
            hash = StringLogHelper.multiplyAddInt(hash, 37, 2, 53) + getDrawable().hashCode();
        }
        // Unknown fields also enter the hash, matching their role in equals.
        int result = (hash * 29) + getUnknownFields().hashCode();
        this.memoizedHashCode = result;
        return result;
    }

    /**
     * Each buffer, ByteString and byte-array overload delegates to PARSER and reports malformed
     * input as InvalidProtocolBufferException.
     */
    public static TextDrawable parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (TextDrawable) PARSER.parseFrom(data);
    }

    public static TextDrawable parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (TextDrawable) PARSER.parseFrom(data, extensionRegistry);
    }

    public static TextDrawable parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (TextDrawable) PARSER.parseFrom(data);
    }

    public static TextDrawable parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (TextDrawable) PARSER.parseFrom(data, extensionRegistry);
    }

    public static TextDrawable parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (TextDrawable) PARSER.parseFrom(data);
    }

    public static TextDrawable parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (TextDrawable) PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Stream variants go through parseWithIOException, so read failures surface as IOException.
     */
    public static TextDrawable parseFrom(InputStream input) throws IOException {
        return (TextDrawable) GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static TextDrawable parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (TextDrawable) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Delimited parsing reads a varint length prefix and then exactly that many bytes, so several
     * messages can be read from one stream in turn.
     */
    public static TextDrawable parseDelimitedFrom(InputStream input) throws IOException {
        return (TextDrawable) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static TextDrawable parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (TextDrawable) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static TextDrawable parseFrom(CodedInputStream input) throws IOException {
        return (TextDrawable) GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static TextDrawable parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (TextDrawable) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public TextDrawableBuilder newBuilderForType() {
        return newBuilder();
    }

    public static TextDrawableBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts from an empty builder and merges prototype into it, so only prototype's set fields
     * and unknown fields are copied.
     */
    public static TextDrawableBuilder newBuilder(TextDrawable prototype) {
        TextDrawableBuilder builder = DEFAULT_INSTANCE.toBuilder();
        builder.mergeFrom(prototype);
        return builder;
    }

    @Override
    public TextDrawableBuilder toBuilder() {
        TextDrawableBuilder builder;
        // The default instance has nothing to merge, so it gets a fresh empty builder directly.
        if (this == DEFAULT_INSTANCE) {
            builder = new TextDrawableBuilder();
        } else {
            builder = new TextDrawableBuilder();
            builder.mergeFrom(this);
        }
        return builder;
    }

    @Override
    public TextDrawableBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        // The parent goes to the TextDrawableBuilder constructor, which passes it through
        // MessageParents.of to the base builder.
        return new TextDrawableBuilder(parent);
    }

    public static Parser<TextDrawable> parser() {
        return PARSER;
    }

    @Override
    public Parser<TextDrawable> getParserForType() {
        return PARSER;
    }

    /**
     * Exposes the base class's alwaysUseFieldBuilders flag. TextDrawableBuilder's constructors
     * read it to decide whether to create field builders at once.
     */
    public static boolean access$1700() {
        return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    public static int getBitField0(TextDrawable message) {
        return message.bitField0_;
    }

    /**
     * Replaces the whole presence mask. TextDrawableBuilder.buildPartial ORs its new bits into the
     * current mask before calling this.
     */
    public static void setBitField0(TextDrawable message, int bitField0) {
        message.bitField0_ = bitField0;
    }

    /**
     * These setters store the reference without touching the presence bits, so the caller must
     * also set the matching bit for hasDrawable or hasText to report the field.
     */
    public static void setDrawableValue(TextDrawable message, BytesValue drawable) {
        message.drawable_ = drawable;
    }

    public static void setTextValue(TextDrawable message, StringValue text) {
        message.text_ = text;
    }
}
