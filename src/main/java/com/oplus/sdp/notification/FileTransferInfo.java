/*
 * A protobuf message describing one file in a transfer: a path, a zigzag-encoded length, flags, a
 * URI, a second path and a string-to-string extras map, as fields 1 to 6. Static get and set
 * helpers expose the raw fields so a builder can fill them. All parseFrom overloads decode through
 * the shared PARSER. writeTo and getSerializedSize handle only non-default fields, in field-number
 * order. Each string field holds either a String or a UTF-8 ByteString and its getters convert
 * lazily and cache the result, while the serialized size and hash code are memoized on first use.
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
import com.google.protobuf.MapField;
import com.google.protobuf.MapFieldReflectionAccessor;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.tracking.HashUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Map;

public final class FileTransferInfo extends GeneratedMessageV3 implements MessageOrBuilder {
    public static final int EXTRAS_FIELD_NUMBER = 6;
    public static final int FILEPATH_FIELD_NUMBER = 1;
    public static final int FLAGS_FIELD_NUMBER = 3;
    public static final int LENGTH_FIELD_NUMBER = 2;
    public static final int PADFILEPATH_FIELD_NUMBER = 5;
    public static final int URI_FIELD_NUMBER = 4;
    private static final long serialVersionUID = 0;
    /**
     * Message with every field at its default; newBuilder starts from it, and toBuilder called on
     * it returns a fresh builder without merging anything.
     */
    public static final FileTransferInfo DEFAULT_INSTANCE = new FileTransferInfo();
    /**
     * One parser instance serves every parseFrom overload as well as parser() and
     * getParserForType().
     */
    public static final ProtoParser PARSER = new ProtoParser(1);
    /**
     * May stay null when no extras were set; readers go through internalGetExtras, which
     * substitutes an empty map field, so they never see null.
     */
    private MapField<String, String> extras_;
    /**
     * Holds either a String or a ByteString, and the getters replace it with whichever form was
     * last requested; uri_ and pADfilepath_ behave the same way.
     */
    private volatile Object filepath_ = "";
    private long flags_ = 0;
    private long length_ = 0;
    /**
     * -1 means not yet computed, 0 false and 1 true; this class only ever stores 1.
     */
    private byte memoizedIsInitialized = -1;
    private volatile Object pADfilepath_ = "";
    private volatile Object uri_ = "";

    public FileTransferInfo(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    public FileTransferInfo() {
        this.filepath_ = "";
        this.length_ = 0;
        this.flags_ = 0;
        this.uri_ = "";
        this.pADfilepath_ = "";
    }

    @Override // com.google.protobuf.GeneratedMessageV3
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new FileTransferInfo();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return FileServiceProto.fileInfoDescriptor;
    }

    @Override // com.google.protobuf.GeneratedMessageV3
    public MapFieldReflectionAccessor internalGetMapFieldReflection(int number) {
        // Field 6 is the only map field here; any other number throws a RuntimeException with that
        // number appended to the message.
        if (number == 6) {
            return internalGetExtras();
        }
        throw new RuntimeException(HashUtils.concat("Invalid map field number: ", number));
    }

    @Override // com.google.protobuf.GeneratedMessageV3
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return FileServiceProto.fileInfoFieldAccessorTable.ensureFieldAccessorsInitialized(FileTransferInfo.class, (Class) FileTaskBuilder.class);
    }

    public final MapField<String, String> internalGetExtras() {
        MapField<String, String> mapField = this.extras_;
        // A null field yields a shared empty map field built from MapEntryDefaults.DEFAULT_ENTRY,
        // so count, lookup, equals, hashing and serialization all work on an unset map.
        return mapField == null ? MapField.emptyMapField(MapEntryDefaults.DEFAULT_ENTRY) : mapField;
    }

    // Raw field access for the builder.
    public static MapField getExtrasField(FileTransferInfo fileTransferInfo) {
        return fileTransferInfo.extras_;
    }

    /**
     * These three helpers delegate to protobuf's check and throw IllegalArgumentException when the
     * bytes are not valid UTF-8.
     */
    public static void checkFilepathUtf8(ByteString byteString) throws IllegalArgumentException {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
    }

    public static void checkUriUtf8(ByteString byteString) throws IllegalArgumentException {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
    }

    public static void checkPADfilepathUtf8(ByteString byteString) throws IllegalArgumentException {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
    }

    public static Object getFilepathRaw(FileTransferInfo fileTransferInfo) {
        return fileTransferInfo.filepath_;
    }

    public static Object getPADfilepathRaw(FileTransferInfo fileTransferInfo) {
        return fileTransferInfo.pADfilepath_;
    }

    public static Object getUriRaw(FileTransferInfo fileTransferInfo) {
        return fileTransferInfo.uri_;
    }

    public static void setExtrasField(FileTransferInfo fileTransferInfo, MapField extras) {
        fileTransferInfo.extras_ = extras;
    }

    public static void setFilepathRaw(FileTransferInfo fileTransferInfo, Object filepath) {
        fileTransferInfo.filepath_ = filepath;
    }

    public static void setFlagsField(FileTransferInfo fileTransferInfo, long flags) {
        fileTransferInfo.flags_ = flags;
    }

    public static void setLengthField(FileTransferInfo fileTransferInfo, long length) {
        fileTransferInfo.length_ = length;
    }

    public static void setPADfilepathRaw(FileTransferInfo fileTransferInfo, Object pADfilepath) {
        fileTransferInfo.pADfilepath_ = pADfilepath;
    }

    public static void setUriRaw(FileTransferInfo fileTransferInfo, Object uri) {
        fileTransferInfo.uri_ = uri;
    }

    /**
     * A stored ByteString is decoded once and the String is cached, so later calls return it
     * directly; getFilepathBytes does the reverse, so alternating the two calls re-converts each
     * time, e.g. String "abc" becomes a ByteString after getFilepathBytes and is decoded again by
     * the next getFilepath.
     */
    public String getFilepath() {
        Object ref = this.filepath_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String stringUtf8 = ((ByteString) ref).toStringUtf8();
        this.filepath_ = stringUtf8;
        return stringUtf8;
    }

    public ByteString getFilepathBytes() {
        Object ref = this.filepath_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) ref);
        this.filepath_ = copyFromUtf8;
        return copyFromUtf8;
    }

    public long getLength() {
        return this.length_;
    }

    public long getFlags() {
        return this.flags_;
    }

    /**
     * Same lazy String/ByteString switching as getFilepath, applied to uri_.
     */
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
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) ref);
        this.uri_ = copyFromUtf8;
        return copyFromUtf8;
    }

    /**
     * Same lazy String/ByteString switching as getFilepath, applied to pADfilepath_.
     */
    public String getPADfilepath() {
        Object ref = this.pADfilepath_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String stringUtf8 = ((ByteString) ref).toStringUtf8();
        this.pADfilepath_ = stringUtf8;
        return stringUtf8;
    }

    public ByteString getPADfilepathBytes() {
        Object ref = this.pADfilepath_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) ref);
        this.pADfilepath_ = copyFromUtf8;
        return copyFromUtf8;
    }

    public int getExtrasCount() {
        return internalGetExtras().getMap().size();
    }

    /**
     * A null key throws NullPointerException("map key") instead of returning false;
     * getExtrasOrDefault and getExtrasOrThrow keep the same rule.
     */
    public boolean containsExtras(String key) {
        if (key != null) {
            return internalGetExtras().getMap().containsKey(key);
        }
        throw new NullPointerException("map key");
    }

    @Deprecated
    public Map<String, String> getExtras() {
        return getExtrasMap();
    }

    public Map<String, String> getExtrasMap() {
        return internalGetExtras().getMap();
    }

    public String getExtrasOrDefault(String key, String defaultValue) {
        if (key != null) {
            Map<String, String> map = internalGetExtras().getMap();
            // The default is returned only when the key is absent from the map.
            return map.containsKey(key) ? map.get(key) : defaultValue;
        } else {
            throw new NullPointerException("map key");
        }
    }

    public String getExtrasOrThrow(String key) {
        if (key != null) {
            Map<String, String> map = internalGetExtras().getMap();
            if (map.containsKey(key)) {
                return map.get(key);
            }
            // An absent key throws IllegalArgumentException with no message.
            throw new IllegalArgumentException();
        }
        throw new NullPointerException("map key");
    }

    @Override // com.google.protobuf.GeneratedMessageV3, com.google.protobuf.MessageLiteOrBuilder
    public final boolean isInitialized() {
        // Returns the cached answer when one exists; otherwise it records 1 and reports true,
        // since no check here can fail.
        byte initialized = this.memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        }
        if (initialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override // com.google.protobuf.GeneratedMessageV3
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fields equal to their default (empty string or 0) are skipped. Length uses sint64 zigzag
        // encoding and flags plain int64, so a length of -1 costs one value byte while a flags
        // value of -1 costs ten.
        if (!GeneratedMessageV3.isStringEmpty(this.filepath_)) {
            GeneratedMessageV3.writeString(codedOutputStream, 1, this.filepath_);
        }
        if (this.length_ != 0) {
            codedOutputStream.writeSInt64(2, this.length_);
        }
        if (this.flags_ != 0) {
            codedOutputStream.writeInt64(3, this.flags_);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.uri_)) {
            GeneratedMessageV3.writeString(codedOutputStream, 4, this.uri_);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.pADfilepath_)) {
            GeneratedMessageV3.writeString(codedOutputStream, 5, this.pADfilepath_);
        }
        // Extras go out as one field-6 entry per map entry, and unknown fields are appended last
        // so data this class does not model survives a round trip.
        GeneratedMessageV3.serializeStringMapTo(codedOutputStream, internalGetExtras(), MapEntryDefaults.DEFAULT_ENTRY, 6);
        getUnknownFields().writeTo(codedOutputStream);
    }

    @Override // com.google.protobuf.GeneratedMessageV3
    public int getSerializedSize() {
        int size;
        // -1 means not computed; once set, the cached size is returned as is, so the fields must
        // not change after the first call.
        int cachedSize = this.memoizedSize;
        if (cachedSize != -1) {
            return cachedSize;
        }
        if (!GeneratedMessageV3.isStringEmpty(this.filepath_)) {
            size = GeneratedMessageV3.computeStringSize(1, this.filepath_) + 0;
        } else {
            size = 0;
        }
        if (this.length_ != 0) {
            size += CodedOutputStream.computeSInt64Size(2, this.length_);
        }
        if (this.flags_ != 0) {
            size += CodedOutputStream.computeInt64Size(3, this.flags_);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.uri_)) {
            size += GeneratedMessageV3.computeStringSize(4, this.uri_);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.pADfilepath_)) {
            size += GeneratedMessageV3.computeStringSize(5, this.pADfilepath_);
        }
        // Each entry is sized by building a temporary entry message so the total matches the bytes
        // serializeStringMapTo writes.
        for (Map.Entry<String, String> entry : internalGetExtras().getMap().entrySet()) {
            size += CodedOutputStream.computeMessageSize(6, MapEntryDefaults.DEFAULT_ENTRY.newBuilderForType().setKey(entry.getKey()).setValue(entry.getValue()).build());
        }
        int serializedSize = size + getUnknownFields().getSerializedSize();
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Objects of any other type are left to the superclass comparison.
        if (!(obj instanceof FileTransferInfo)) {
            return super.equals(obj);
        }
        FileTransferInfo fileTransferInfo = (FileTransferInfo) obj;
        // Strings are compared through the getters, so a String form and a ByteString form with
        // the same text count as equal; extras and unknown fields must match too.
        if (!getFilepath().equals(fileTransferInfo.getFilepath()) || getLength() != fileTransferInfo.getLength() || getFlags() != fileTransferInfo.getFlags() || !getUri().equals(fileTransferInfo.getUri()) || !getPADfilepath().equals(fileTransferInfo.getPADfilepath()) || !internalGetExtras().equals(fileTransferInfo.internalGetExtras()) || !getUnknownFields().equals(fileTransferInfo.getUnknownFields())) {
            return false;
        }
        return true;
    }

    @Override // com.google.protobuf.AbstractMessage
    public int hashCode() {
        int cachedHash = this.memoizedHashCode;
        if (cachedHash != 0) {
            return cachedHash;
        }
        // Each field is mixed as (h*37 + fieldNumber)*53 + fieldHash, starting from 779 plus the
        // descriptor hash. A value of 0 means not cached, so a hash that happens to be 0 is
        // recomputed on every call.
        int hashCode = ((((getDescriptor().hashCode() + 779) * 37) + 1) * 53) + getFilepath().hashCode();
        int hashLong = (((((((hashCode * 37) + 2) * 53) + Internal.hashLong(getLength())) * 37) + 3) * 53) + Internal.hashLong(getFlags());
        int hashCode2 = (((((hashLong * 37) + 4) * 53) + getUri().hashCode()) * 37) + 5;
        int i2 = hashCode2 * 53;
        int hashCode3 = getPADfilepath().hashCode() + i2;
        // Extras contribute only when non-empty, so an unset map and an empty map give the same
        // hash, matching how equals treats them.
        if (!internalGetExtras().getMap().isEmpty()) {
            hashCode3 = StringLogHelper.multiplyAddInt(hashCode3, 37, 6, 53) + internalGetExtras().hashCode();
        }
        // Unknown fields are folded in last with multiplier 29.
        int hashCode4 = (hashCode3 * 29) + getUnknownFields().hashCode();
        this.memoizedHashCode = hashCode4;
        return hashCode4;
    }

    public static FileTransferInfo parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (FileTransferInfo) PARSER.parseFrom(byteBuffer);
    }

    public static FileTransferInfo parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (FileTransferInfo) PARSER.parseFrom(byteBuffer, extensionRegistryLite);
    }

    public static FileTransferInfo parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (FileTransferInfo) PARSER.parseFrom(byteString);
    }

    public static FileTransferInfo parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (FileTransferInfo) PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static FileTransferInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (FileTransferInfo) PARSER.parseFrom(data);
    }

    public static FileTransferInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (FileTransferInfo) PARSER.parseFrom(data, extensionRegistryLite);
    }

    /**
     * The stream overloads go through parseWithIOException, so read failures surface as
     * IOException rather than InvalidProtocolBufferException.
     */
    public static FileTransferInfo parseFrom(InputStream inputStream) throws IOException {
        return (FileTransferInfo) GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
    }

    public static FileTransferInfo parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (FileTransferInfo) GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    /**
     * Reads a length prefix first and then exactly that many bytes, so several messages can share
     * one stream.
     */
    public static FileTransferInfo parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (FileTransferInfo) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
    }

    public static FileTransferInfo parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (FileTransferInfo) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static FileTransferInfo parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (FileTransferInfo) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
    }

    public static FileTransferInfo parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (FileTransferInfo) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
    }

    public FileTaskBuilder newBuilderForType() {
        return newBuilder();
    }

    public static Parser<FileTransferInfo> parser() {
        return PARSER;
    }

    public Parser<FileTransferInfo> getParserForType() {
        return PARSER;
    }

    @Override // com.google.protobuf.GeneratedMessageV3
    public FileTaskBuilder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
        return new FileTaskBuilder(builderParent);
    }

    public static FileTaskBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts from an empty builder and merges the given message into it, copying its fields.
     */
    public static FileTaskBuilder newBuilder(FileTransferInfo fileTransferInfo) {
        FileTaskBuilder builder = DEFAULT_INSTANCE.toBuilder();
        builder.mergeFileTask(fileTransferInfo);
        return builder;
    }

    @Override
    public FileTaskBuilder toBuilder() {
        // The default instance has nothing to copy, so the merge is skipped.
        if (this == DEFAULT_INSTANCE) {
            return new FileTaskBuilder();
        }
        FileTaskBuilder builder = new FileTaskBuilder();
        builder.mergeFileTask(this);
        return builder;
    }

    public static FileTransferInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.google.protobuf.MessageLiteOrBuilder
    public FileTransferInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
