/*
 * Holds a protobuf message with a single bytes field, number 1, and provides its serialization,
 * equality, hashing, parsing and builder factories. Every parseFrom and parseDelimitedFrom
 * overload delegates to the shared static PARSER. Every builder starts from
 * DEFAULT_INSTANCE.toBuilder() or is constructed directly. Serialized size and hash code are
 * computed on first use and cached in inherited memo fields. The descriptor and reflection
 * accessor table are taken from InputServiceOuterClass, so that class must define them before
 * reflection on this type is used.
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

public final class ClipboardData extends GeneratedMessageV3 implements MessageOrBuilder {
    private static final long serialVersionUID = 0L;
    public static final int DATA_FIELD_NUMBER = 1;
    /**
     * Cache for isInitialized: -1 means not yet computed; the first call stores 1.
     */
    private byte memoizedIsInitialized;
    /**
     * Both constructors set this to ByteString.EMPTY; after that, only setData replaces it.
     */
    private ByteString data_;

    /**
     * Builder-backed constructor; data_ starts empty here, so a value has to be assigned
     * afterwards through setData to appear in the result.
     */
    public ClipboardData(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.data_ = ByteString.EMPTY;
        this.memoizedIsInitialized = -1;
    }

    public ClipboardData() {
        this.memoizedIsInitialized = -1;
        this.data_ = ByteString.EMPTY;
    }

    /**
     * Returns a fresh empty message; the marker parameter is ignored.
     */
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
        return new ClipboardData();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return InputServiceOuterClass.inputDataDescriptor;
    }

    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the shared reflection table to this class and DataBuilder so descriptor-based
        // getters and setters work for field 1.
        GeneratedMessageV3.FieldAccessorTable table = InputServiceOuterClass.inputDataFieldAccessorTable.ensureFieldAccessorsInitialized(ClipboardData.class, (Class) DataBuilder.class);
        return table;
    }

    public ByteString getData() {
        ByteString data = this.data_;
        return data;
    }

    /**
     * The message has no required fields, so the first call caches 1 and every later call takes
     * the first branch.
     */
    public final boolean isInitialized() {
        byte initialized = this.memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        } else if (initialized == 0) {
            return false;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // An empty value is the default, so it is not written; an empty message serializes only
        // its unknown fields, which is zero bytes when there are none.
        if (!this.data_.isEmpty()) {
            output.writeBytes(1, this.data_);
        }
        this.getUnknownFields().writeTo(output);
    }

    /**
     * memoizedSize is -1 until computed. For a 3-byte value, computeBytesSize(1, data) gives 1 tag
     * byte + 1 length byte + 3 data bytes = 5, plus the size of any unknown fields.
     */
    public int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!this.data_.isEmpty()) {
            size = CodedOutputStream.computeBytesSize(1, this.data_);
        }
        size += this.getUnknownFields().getSerializedSize();
        // The cached size is not recomputed, so it reflects data_ as it was on the first call.
        this.memoizedSize = size;
        return size;
    }

    /**
     * Compares the bytes value first and then the unknown fields; objects of any other type go to
     * the inherited equals.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof ClipboardData)) {
            return super.equals(obj);
        } else {
            ClipboardData other = (ClipboardData) obj;
            if (!this.getData().equals(other.getData())) {
                return false;
            } else {
                return (!this.getUnknownFields().equals(other.getUnknownFields())) ? false : true;
            }
        }
    }

    /**
     * A cached value of 0 means not yet computed. The hash mixes the descriptor hash, field number
     * 1, the bytes hash and the unknown-fields hash, using the multipliers 37, 53 and 29.
     */
    public int hashCode() {
        int hash = this.memoizedHashCode;
        if (hash != 0) {
            return hash;
        }
        hash = 779 + getDescriptor().hashCode();
        hash = 37 * hash + 1;
        hash = 53 * hash;
        hash = hash + this.getData().hashCode();
        hash = 29 * hash + this.getUnknownFields().hashCode();
        this.memoizedHashCode = hash;
        return hash;
    }

    /**
     * The ByteBuffer, ByteString and byte[] overloads all go through PARSER and throw
     * InvalidProtocolBufferException on malformed input.
     */
    public static ClipboardData parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        ClipboardData result = (ClipboardData) PARSER.parseFrom(data);
        return result;
    }

    public static ClipboardData parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        ClipboardData result = (ClipboardData) PARSER.parseFrom(data, extensionRegistry);
        return result;
    }

    public static ClipboardData parseFrom(ByteString data) throws InvalidProtocolBufferException {
        ClipboardData result = (ClipboardData) PARSER.parseFrom(data);
        return result;
    }

    public static ClipboardData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        ClipboardData result = (ClipboardData) PARSER.parseFrom(data, extensionRegistry);
        return result;
    }

    public static ClipboardData parseFrom(byte[] data) throws InvalidProtocolBufferException {
        ClipboardData result = (ClipboardData) PARSER.parseFrom(data);
        return result;
    }

    public static ClipboardData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        ClipboardData result = (ClipboardData) PARSER.parseFrom(data, extensionRegistry);
        return result;
    }

    /**
     * Stream overloads use parseWithIOException so that read failures surface as IOException
     * instead of being wrapped.
     */
    public static ClipboardData parseFrom(InputStream input) throws IOException {
        ClipboardData result = (ClipboardData) GeneratedMessageV3.parseWithIOException(PARSER, input);
        return result;
    }

    public static ClipboardData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        ClipboardData result = (ClipboardData) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        return result;
    }

    /**
     * Delimited variants read a varint length prefix first and parse only that many bytes, so
     * several messages can be read one after another from a single stream.
     */
    public static ClipboardData parseDelimitedFrom(InputStream input) throws IOException {
        ClipboardData result = (ClipboardData) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        return result;
    }

    public static ClipboardData parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        ClipboardData result = (ClipboardData) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        return result;
    }

    public static ClipboardData parseFrom(CodedInputStream input) throws IOException {
        ClipboardData result = (ClipboardData) GeneratedMessageV3.parseWithIOException(PARSER, input);
        return result;
    }

    public static ClipboardData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        ClipboardData result = (ClipboardData) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        return result;
    }

    public DataBuilder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Returns an empty builder, because toBuilder on the default instance skips the merge.
     */
    public static DataBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies the prototype's field and unknown fields into a fresh builder.
     */
    public static DataBuilder newBuilder(ClipboardData prototype) {
        DataBuilder builder = DEFAULT_INSTANCE.toBuilder();
        builder.mergeFrom(prototype);
        return builder;
    }

    /**
     * The default instance has nothing to copy, so only other instances are merged into the new
     * builder.
     */
    public DataBuilder toBuilder() {
        DataBuilder builder;
        if (this == DEFAULT_INSTANCE) {
            builder = new DataBuilder();
        } else {
            builder = new DataBuilder();
            builder.mergeFrom(this);
        }
        return builder;
    }

    /**
     * Creates a builder attached to a parent, so that edits made to it can notify the enclosing
     * builder.
     */
    public DataBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        DataBuilder builder = new DataBuilder(parent);
        return builder;
    }

    /**
     * Writes the field directly without touching the cached size or hash.
     */
    public static void setData(ClipboardData message, ByteString data) {
        message.data_ = data;
    }

    public static ClipboardData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ClipboardData> parser() {
        Parser parser = PARSER;
        return parser;
    }

    public Parser<ClipboardData> getParserForType() {
        Parser parser = PARSER;
        return parser;
    }

    public ClipboardData getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared empty message returned by getDefaultInstance and used as the seed for every builder.
     */
    public static final ClipboardData DEFAULT_INSTANCE = new ClipboardData();
    /**
     * Single parser instance behind every parseFrom and parseDelimitedFrom overload, parser() and
     * getParserForType().
     */
    public static final ProtoParser PARSER = new ProtoParser(19);

}
