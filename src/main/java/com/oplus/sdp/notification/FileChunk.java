/*
 * Holds one protobuf message of five fields and converts it to and from the wire format: info text
 * (field 1), a signed length (2), a byte buffer (3), a flag (4) and uri text (5). Static parseFrom
 * methods hand bytes to PARSER. newBuilder and toBuilder give a builder holding a copy for
 * editing, and the public static set and raw helpers write or read the private fields directly.
 * Fields at their default value (empty text, zero, empty buffer) are left out by both writeTo and
 * getSerializedSize, which must agree on what they include. Serialized size and hash code are
 * cached after first use.
 */
package com.oplus.sdp.notification;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class FileChunk extends GeneratedMessageV3 implements MessageOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * Field numbers are part of the wire format. writeTo and getSerializedSize use the same
     * numbers 1 to 5, and changing one makes data written earlier unreadable as this message.
     */
    public static final int BUFFER_FIELD_NUMBER = 3;
    private ByteString buffer_;
    public static final int FLAG_FIELD_NUMBER = 4;
    private long flag_;
    public static final int INFO_FIELD_NUMBER = 1;
    /**
     * info_ and uri_ hold either a String or a ByteString. The getters swap one form for the other
     * and cache it, and volatile makes that swap visible to other threads.
     */
    private volatile Object info_ = "";
    public static final int LENGTH_FIELD_NUMBER = 2;
    private long length_ = 0L;
    /**
     * Cache for isInitialized: -1 means not yet checked, 1 means true, 0 means false.
     */
    private byte memoizedIsInitialized;
    public static final int URI_FIELD_NUMBER = 5;
    private volatile Object uri_;
    /**
     * newBuilder and toBuilder compare against this instance by identity.
     */
    public static final FileChunk DEFAULT_INSTANCE = new FileChunk();
    public static final ProtoParser PARSER = new ProtoParser(0);

    /**
     * The field initializers have already set info_ to empty text and length_ to 0. This body sets
     * buffer_, flag_ and uri_, so no field is left null when a builder produces a message.
     */
    public FileChunk(GeneratedMessageV3.Builder builder) {
        super(builder);
        this.buffer_ = ByteString.EMPTY;
        this.flag_ = 0L;
        this.uri_ = "";
        this.memoizedIsInitialized = (byte) -1;
    }

    /**
     * Returns the stored object, String or ByteString, without converting it, so a copy keeps
     * whichever form is held.
     */
    public static Object rawInfo(FileChunk fileChunk) {
        return fileChunk.info_;
    }

    /**
     * Throws IllegalArgumentException when the bytes are not valid UTF-8 and returns normally
     * otherwise.
     */
    public static void checkInfoUtf8(ByteString byteString) throws IllegalArgumentException {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
    }

    public static void checkUriUtf8(ByteString byteString) throws IllegalArgumentException {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
    }

    /**
     * Stores value as is, with no type or UTF-8 check. It must be a String or a ByteString, or the
     * casts in the getters fail. Cached size and hash are not reset, so call this only before the
     * message is used.
     */
    public static void setInfo(FileChunk fileChunk, Object value) {
        fileChunk.info_ = value;
    }

    /**
     * Writes the field directly and leaves cached size and hash as they were. Example: if
     * getSerializedSize returned 2 for length 5 and this then sets 300, the cached 2 is still
     * returned, although 300 needs 1 tag byte plus 2 bytes for zigzag 600.
     */
    public static void setLength(FileChunk fileChunk, long length) {
        fileChunk.length_ = length;
    }

    public static void setBuffer(FileChunk fileChunk, ByteString byteString) {
        fileChunk.buffer_ = byteString;
    }

    public static void setFlag(FileChunk fileChunk, long flag) {
        fileChunk.flag_ = flag;
    }

    public static Object rawUri(FileChunk fileChunk) {
        return fileChunk.uri_;
    }

    /**
     * Same contract as setInfo: the value must be a String or a ByteString for getUri and
     * getUriBytes to cast it.
     */
    public static void setUri(FileChunk fileChunk, Object value) {
        fileChunk.uri_ = value;
    }

    public static FileChunk getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return FileServiceProto.fileDataDescriptor;
    }

    /**
     * The receiver is DEFAULT_INSTANCE, so toBuilder returns a fresh empty builder without merging
     * anything.
     */
    public static DataChunkBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Parser<FileChunk> parser() {
        return PARSER;
    }

    @Override // com.google.protobuf.AbstractMessageLite, com.google.protobuf.Message
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FileChunk)) {
            return super.equals(obj);
        }
        FileChunk fileChunk = (FileChunk) obj;
        // Compares each of the five fields through its getter, so info and uri compare as text
        // whether they are stored as String or ByteString. Unknown fields must match too.
        if (getInfo().equals(fileChunk.getInfo()) && getLength() == fileChunk.getLength() && getBuffer().equals(fileChunk.getBuffer()) && getFlag() == fileChunk.getFlag() && getUri().equals(fileChunk.getUri()) && getUnknownFields().equals(fileChunk.getUnknownFields())) {
            return true;
        }
        return false;
    }

    public ByteString getBuffer() {
        return this.buffer_;
    }

    public long getFlag() {
        return this.flag_;
    }

    /**
     * Converts stored bytes to text once and replaces the field with the String, so later calls
     * return it directly. A later getInfoBytes converts it back and replaces it again.
     */
    public String getInfo() {
        Object ref = this.info_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String stringUtf8 = ((ByteString) ref).toStringUtf8();
        this.info_ = stringUtf8;
        return stringUtf8;
    }

    public ByteString getInfoBytes() {
        Object ref = this.info_;
        if (ref instanceof String) {
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) ref);
            this.info_ = copyFromUtf8;
            return copyFromUtf8;
        }
        return (ByteString) ref;
    }

    public long getLength() {
        return this.length_;
    }

    @Override // com.google.protobuf.MessageLite, com.google.protobuf.Message
    public Parser<FileChunk> getParserForType() {
        return PARSER;
    }

    @Override // com.google.protobuf.GeneratedMessageV3, com.google.protobuf.MessageLite
    public int getSerializedSize() {
        // -1 means no size is cached yet. The first call sums the fields and stores the total.
        int cachedSize = this.memoizedSize;
        if (cachedSize != -1) {
            return cachedSize;
        }
        // Default values are skipped to match writeTo. Example: info "ab" and length 5 give 1 tag
        // byte + 1 length byte + 2 text bytes = 4, plus 1 tag byte + 1 byte for zigzag(5) = 10,
        // for a total of 6.
        int computeStringSize = !GeneratedMessageV3.isStringEmpty(this.info_) ? GeneratedMessageV3.computeStringSize(1, this.info_) : 0;
        long length = this.length_;
        if (length != 0) {
            // Length is encoded as zigzag sint64, so small negatives stay short: -1 encodes as 1,
            // which is one byte after the tag.
            computeStringSize += CodedOutputStream.computeSInt64Size(2, length);
        }
        if (!this.buffer_.isEmpty()) {
            computeStringSize += CodedOutputStream.computeBytesSize(3, this.buffer_);
        }
        long flag = this.flag_;
        if (flag != 0) {
            // Flag is encoded as plain int64, so any negative flag takes ten varint bytes plus the
            // tag.
            computeStringSize += CodedOutputStream.computeInt64Size(4, flag);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.uri_)) {
            computeStringSize += GeneratedMessageV3.computeStringSize(5, this.uri_);
        }
        int serializedSize = getUnknownFields().getSerializedSize() + computeStringSize;
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    public String getUri() {
        Object ref = this.uri_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String stringUtf8 = ((ByteString) ref).toStringUtf8();
        this.uri_ = stringUtf8;
        return stringUtf8;
    }

    public ByteString getUriBytes() {
        Object ref = this.uri_;
        if (ref instanceof String) {
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) ref);
            this.uri_ = copyFromUtf8;
            return copyFromUtf8;
        }
        return (ByteString) ref;
    }

    @Override // com.google.protobuf.AbstractMessage, com.google.protobuf.Message
    public int hashCode() {
        // 0 means no hash is cached. A message whose hash really is 0 is recomputed on each call,
        // with the same result each time.
        int cachedHash = this.memoizedHashCode;
        if (cachedHash != 0) {
            return cachedHash;
        }
        // Mixes in the descriptor, then each field's number and value in field order using 37 and
        // 53 as multipliers, then unknown fields last. It uses the same fields as equals, so equal
        // messages get equal hashes.
        int hash = ((getDescriptor().hashCode() + 779) * 37 + 1) * 53;
        hash = ((getInfo().hashCode() + hash) * 37 + 2) * 53;
        hash = ((Internal.hashLong(getLength()) + hash) * 37 + 3) * 53;
        hash = ((getBuffer().hashCode() + hash) * 37 + 4) * 53;
        hash = ((Internal.hashLong(getFlag()) + hash) * 37 + 5) * 53;
        hash = (getUri().hashCode() + hash) * 29;
        int hashCode = getUnknownFields().hashCode() + hash;
        this.memoizedHashCode = hashCode;
        return hashCode;
    }

    @Override // com.google.protobuf.GeneratedMessageV3
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return FileServiceProto.fileDataFieldAccessorTable.ensureFieldAccessorsInitialized(FileChunk.class, (Class) DataChunkBuilder.class);
    }

    @Override // com.google.protobuf.MessageLiteOrBuilder, com.google.protobuf.MessageOrBuilder
    public final boolean isInitialized() {
        // No field here is required, so the first call stores 1 and later calls return the cached
        // true.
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
        // Returns a new message with every field at its default.
        return new FileChunk();
    }

    @Override // com.google.protobuf.GeneratedMessageV3, com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Writes fields in number order and skips default values. The set of written fields must
        // match getSerializedSize, or a caller that sized a buffer from the cached size gets a
        // mismatch.
        if (!GeneratedMessageV3.isStringEmpty(this.info_)) {
            GeneratedMessageV3.writeString(codedOutputStream, 1, this.info_);
        }
        long length = this.length_;
        if (length != 0) {
            codedOutputStream.writeSInt64(2, length);
        }
        if (!this.buffer_.isEmpty()) {
            codedOutputStream.writeBytes(3, this.buffer_);
        }
        long flag = this.flag_;
        if (flag != 0) {
            codedOutputStream.writeInt64(4, flag);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.uri_)) {
            GeneratedMessageV3.writeString(codedOutputStream, 5, this.uri_);
        }
        // Unknown fields kept from parsing are written last, so fields this class does not know
        // survive a read-write round trip.
        getUnknownFields().writeTo(codedOutputStream);
    }

    /**
     * Stream overloads go through parseWithIOException, which reports bad data as IOException. The
     * byte array, ByteString and ByteBuffer overloads throw InvalidProtocolBufferException.
     */
    public static FileChunk parseFrom(InputStream inputStream) throws IOException {
        return (FileChunk) GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
    }

    /**
     * Leaves every field at its default. DEFAULT_INSTANCE and newInstance are built this way.
     */
    public FileChunk() {
        this.buffer_ = ByteString.EMPTY;
        this.flag_ = 0L;
        this.uri_ = "";
        this.memoizedIsInitialized = (byte) -1;
        this.info_ = "";
        this.buffer_ = ByteString.EMPTY;
        this.uri_ = "";
    }

    @Override // com.google.protobuf.GeneratedMessageV3, com.google.protobuf.MessageOrBuilder
    public FileChunk getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static FileChunk parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (FileChunk) PARSER.parseFrom(byteBuffer);
    }

    public static FileChunk parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (FileChunk) PARSER.parseFrom(byteBuffer, extensionRegistryLite);
    }

    public static FileChunk parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (FileChunk) PARSER.parseFrom(byteString);
    }

    public static FileChunk parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (FileChunk) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
    }

    public static FileChunk parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (FileChunk) GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static DataChunkBuilder newBuilder(FileChunk fileChunk) {
        DataChunkBuilder builder = DEFAULT_INSTANCE.toBuilder();
        builder.mergeFromChunk(fileChunk);
        return builder;
    }

    @Override // com.google.protobuf.GeneratedMessageV3, com.google.protobuf.Message
    public DataChunkBuilder toBuilder() {
        // The default instance has nothing to copy, so it gets a plain empty builder and the merge
        // is skipped.
        if (this == DEFAULT_INSTANCE) {
            return new DataChunkBuilder();
        }
        DataChunkBuilder dataChunkBuilder = new DataChunkBuilder();
        dataChunkBuilder.mergeFromChunk(this);
        return dataChunkBuilder;
    }

    public static FileChunk parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (FileChunk) PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    @Override // com.google.protobuf.Message
    public DataChunkBuilder newBuilderForType() {
        return newBuilder();
    }

    public static FileChunk parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (FileChunk) PARSER.parseFrom(data);
    }

    public static FileChunk parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (FileChunk) PARSER.parseFrom(data, extensionRegistryLite);
    }

    @Override // com.google.protobuf.GeneratedMessageV3
    public DataChunkBuilder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
        // Passes builderParent on, so the new builder can report its changes to an enclosing
        // builder.
        return new DataChunkBuilder(builderParent);
    }

    /**
     * Reads a varint length prefix first and then only that many bytes, so chunks written one
     * after another on one stream can be read back one at a time.
     */
    public static FileChunk parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (FileChunk) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
    }

    public static FileChunk parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (FileChunk) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
    }

    public static FileChunk parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (FileChunk) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
    }
}
