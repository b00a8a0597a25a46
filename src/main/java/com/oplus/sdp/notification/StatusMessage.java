/*
 * Protocol-buffer message holding a single int32 status in field 1, with implicit presence: zero
 * is never written and reads back as zero. Its descriptor and accessor table come from
 * InputServiceOuterClass. Builders are StatusMessageBuilder instances from newBuilder or
 * toBuilder, and parsing uses the shared PARSER. Serialized size and hash are computed once and
 * cached in the library's memo fields.
 */
package com.oplus.sdp.notification;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class StatusMessage extends GeneratedMessageV3 implements MessageOrBuilder {
    public static final int STATUS_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0;
    /**
     * Empty message with status 0; toBuilder hands out a fresh builder for it without merging.
     */
    public static final StatusMessage DEFAULT_INSTANCE = new StatusMessage();
    public static final MessageParser PARSER = new MessageParser(20);
    /**
     * There is no presence bit, so 0 doubles as unset and an explicit 0 cannot be told apart from
     * an absent field.
     */
    private int status_ = 0;
    private byte memoizedIsInitialized = -1;

    public StatusMessage(GeneratedMessageV3.Builder builder) {
        super(builder);
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return InputServiceOuterClass.inputResultDescriptor;
    }

    public static StatusMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public StatusMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<StatusMessage> parser() {
        return PARSER;
    }

    @Override
    public Parser<StatusMessage> getParserForType() {
        return PARSER;
    }

    /**
     * Writes the field directly without resetting memoizedSize or memoizedHashCode, so it must run
     * before either is computed.
     */
    public static void setStatus(StatusMessage builder_, int value) {
        builder_.status_ = value;
    }

    public StatusMessage() {
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds reflective accessors to this class and StatusMessageBuilder, initializing the
        // table only on first use.
        return InputServiceOuterClass.inputResultFieldAccessorTable.ensureFieldAccessorsInitialized(StatusMessage.class, (Class) StatusMessageBuilder.class);
    }

    @Override
    public final boolean isInitialized() {
        // Nothing is required, so the first call caches 1 and later calls return true from the
        // cache.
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
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new StatusMessage();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // For example, status 5 is written as tag byte 0x08 followed by varint 5, two bytes in
        // all. Status 0 writes nothing, leaving only the unknown fields.
        int status = this.status_;
        if (status != 0) {
            output.writeInt32(1, status);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int serializedSize = this.memoizedSize;
        if (serializedSize != -1) {
            return serializedSize;
        }
        // Mirrors writeTo, and computeInt32Size includes the tag, so status 5 gives 2 bytes. A
        // negative status is sign-extended to a 10-byte varint, giving 11.
        int status = this.status_;
        if (status != 0) {
            serializedSize = 0 + CodedOutputStream.computeInt32Size(1, status);
        } else {
            serializedSize = 0;
        }
        serializedSize += getUnknownFields().getSerializedSize();
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof StatusMessage)) {
            return super.equals(obj);
        }
        StatusMessage other = (StatusMessage) obj;
        // With no presence to check, equality compares the int and then the unknown fields.
        if (getStatus() != other.getStatus()) {
            return false;
        }
        return getUnknownFields().equals(other.getUnknownFields());
    }

    @Override
    public int hashCode() {
        // Zero means not yet computed, so a hash equal to 0 is recomputed each time.
        int cached = this.memoizedHashCode;
        if (cached != 0) {
            return cached;
        }
        // Seeds from the descriptor hash plus 779, multiplies by 37 and adds field number 1, then
        // multiplies by 53 and adds the raw status value.
        int hash = ((getDescriptor().hashCode() + 779) * 37 + 1) * 53 + getStatus();
        int hash2 = hash * 29 + getUnknownFields().hashCode();
        this.memoizedHashCode = hash2;
        return hash2;
    }

    /**
     * Returns 0 when the field was absent on the wire or never set.
     */
    public int getStatus() {
        return this.status_;
    }

    public static StatusMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (StatusMessage) PARSER.parseFrom(data);
    }

    public static StatusMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (StatusMessage) PARSER.parseFrom(data, extensionRegistry);
    }

    public static StatusMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (StatusMessage) PARSER.parseFrom(data);
    }

    public static StatusMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (StatusMessage) PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Stream parsing reports read failures as IOException rather than wrapping them.
     */
    public static StatusMessage parseFrom(InputStream input) throws IOException {
        return (StatusMessage) GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static StatusMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (StatusMessage) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then only that many bytes of the stream.
     */
    public static StatusMessage parseDelimitedFrom(InputStream input) throws IOException {
        return (StatusMessage) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static StatusMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (StatusMessage) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static StatusMessage parseFrom(CodedInputStream input) throws IOException {
        return (StatusMessage) GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static StatusMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (StatusMessage) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static StatusMessage parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (StatusMessage) PARSER.parseFrom(byteBuffer);
    }

    public static StatusMessage parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (StatusMessage) PARSER.parseFrom(byteBuffer, extensionRegistry);
    }

    @Override
    public StatusMessageBuilder newBuilderForType() {
        return newBuilder();
    }

    public static StatusMessageBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Merges the prototype into a fresh builder through mergeFromMessage.
     */
    public static StatusMessageBuilder newBuilder(StatusMessage prototype) {
        StatusMessageBuilder builder = DEFAULT_INSTANCE.toBuilder();
        builder.mergeFromMessage(prototype);
        return builder;
    }

    @Override
    public StatusMessageBuilder toBuilder() {
        // The default instance skips merging, since an empty builder already matches it.
        StatusMessage statusMessage = DEFAULT_INSTANCE;
        if (this != statusMessage) {
            StatusMessageBuilder builder = new StatusMessageBuilder();
            builder.mergeFromMessage(this);
            return builder;
        }
        return new StatusMessageBuilder();
    }

    @Override
    public StatusMessageBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        // Builder tied to a parent builder, for use when this message is nested inside another.
        return new StatusMessageBuilder(parent);
    }
}
