/*
 * Holds a status code and two text fields, info and file, as a protobuf message whose descriptor
 * comes from FileServiceProto. There is no presence mask: a field is written only when it differs
 * from its default (status 0, empty string), so an unset field and one set to its default cannot
 * be told apart after parsing. Each text field is stored as either a String or a UTF-8 ByteString
 * and switches form lazily, caching whichever form its getter last produced. Values come in
 * through the static setters or FileStatusBuilder and go out through writeTo.
 */
package com.oplus.sdp.notification;

import com.google.protobuf.AbstractMessageLite;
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

public final class NotifyStatus extends GeneratedMessageV3 implements MessageOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * Shared instance with status 0 and empty strings; toBuilder skips the merge for it.
     */
    public static final NotifyStatus DEFAULT_INSTANCE = new NotifyStatus();
    public static final ProtoMessageParser PARSER = new ProtoMessageParser(2);
    public static final int STATUS_FIELD_NUMBER = 1;
    private int status_ = 0;
    public static final int INFO_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString; volatile so a cached conversion written by one
     * thread's getter is visible to others.
     */
    private volatile Object info_ = "";
    public static final int FILE_FIELD_NUMBER = 3;
    private volatile Object file_ = "";
    private byte memoizedIsInitialized = -1;

    public NotifyStatus(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    public NotifyStatus() {
        this.info_ = "";
        this.file_ = "";
    }

    @Override
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new NotifyStatus();
    }

    /**
     * Returns the raw stored form, which may be a String or a ByteString.
     */
    public static Object getFileField(NotifyStatus message) {
        return message.file_;
    }

    /**
     * Throws IllegalArgumentException when value is not valid UTF-8, letting callers check bytes
     * before storing them in a text field; access$400 performs the identical check.
     */
    public static void access$300(ByteString value) throws IllegalArgumentException {
        AbstractMessageLite.checkByteStringIsUtf8(value);
    }

    public static void access$400(ByteString value) throws IllegalArgumentException {
        AbstractMessageLite.checkByteStringIsUtf8(value);
    }

    public static Object getInfoField(NotifyStatus message) {
        return message.info_;
    }

    /**
     * Stores file as given, with no type or UTF-8 check; getFile and getFileBytes cast it to
     * String or ByteString, so any other type fails there with ClassCastException.
     */
    public static void setFileField(NotifyStatus message, Object file) {
        message.file_ = file;
    }

    public static void setInfoField(NotifyStatus message, Object info) {
        message.info_ = info;
    }

    /**
     * Setting 0 removes the status from the wire, because writeTo skips zero.
     */
    public static void setStatusField(NotifyStatus message, int status) {
        message.status_ = status;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        // internalGetFieldAccessorTable pairs this descriptor with FileStatusBuilder.
        return FileServiceProto.fileResultDescriptor;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return FileServiceProto.fileResultFieldAccessorTable.ensureFieldAccessorsInitialized(NotifyStatus.class, (Class) FileStatusBuilder.class);
    }

    public int getStatus() {
        return this.status_;
    }

    /**
     * Decodes a stored ByteString as UTF-8 once and caches the resulting String, so repeated calls
     * do not decode again.
     */
    public String getInfo() {
        Object ref = this.info_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        this.info_ = s;
        return s;
    }

    /**
     * Reverse of getInfo: encodes a stored String to UTF-8 and caches the ByteString, so
     * alternating getInfo and getInfoBytes converts the field back and forth on each call.
     */
    public ByteString getInfoBytes() {
        Object ref = this.info_;
        if (ref instanceof String) {
            ByteString es = ByteString.copyFromUtf8((String) ref);
            this.info_ = es;
            return es;
        }
        return (ByteString) ref;
    }

    public String getFile() {
        Object ref = this.file_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        this.file_ = s;
        return s;
    }

    public ByteString getFileBytes() {
        Object ref = this.file_;
        if (ref instanceof String) {
            ByteString es = ByteString.copyFromUtf8((String) ref);
            this.file_ = es;
            return es;
        }
        return (ByteString) ref;
    }

    /**
     * No required fields, so the first call caches 1 and reports true.
     */
    @Override
    public final boolean isInitialized() {
        boolean result;
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            result = true;
        } else if (isInitialized == 0) {
            result = false;
        } else {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }
        return result;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Zero status and empty strings are skipped; for example status 0 with info "ok" and an
        // empty file writes only field 2.
        if (this.status_ != 0) {
            output.writeInt32(1, this.status_);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.info_)) {
            GeneratedMessageV3.writeString(output, 2, this.info_);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.file_)) {
            GeneratedMessageV3.writeString(output, 3, this.file_);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 marks the size as not yet computed; later calls reuse the cached value, so fields
        // must not change through the static setters after this runs.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if (this.status_ != 0) {
            size2 = 0 + CodedOutputStream.computeInt32Size(1, this.status_);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.info_)) {
            size2 += GeneratedMessageV3.computeStringSize(2, this.info_);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.file_)) {
            size2 += GeneratedMessageV3.computeStringSize(3, this.file_);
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
        if (!(obj instanceof NotifyStatus)) {
            return super.equals(obj);
        }
        NotifyStatus other = (NotifyStatus) obj;
        // Text is compared as decoded Strings, so a ByteString on one side and a String with the
        // same content on the other are equal; as a side effect, both messages end up caching the
        // String form.
        return this.status_ == other.status_ && getInfo().equals(other.getInfo()) && getFile().equals(other.getFile()) && getUnknownFields().equals(other.getUnknownFields());
    }

    @Override
    public int hashCode() {
        int cached = this.memoizedHashCode;
        if (cached != 0) {
            return cached;
        }
        // Example: status 5 gives ((779 + descriptor hash) * 37 + 1) * 53 + 5; each text field
        // then folds in its field number the same way before adding its String hash.
        int hash = ((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + this.status_;
        int hash2 = (((hash * 37) + 2) * 53) + getInfo().hashCode();
        int hash3 = (((hash2 * 37) + 3) * 53) + getFile().hashCode();
        // A result of 0 is stored but treated as not cached, so it is recomputed on every call.
        int hash4 = (hash3 * 29) + getUnknownFields().hashCode();
        this.memoizedHashCode = hash4;
        return hash4;
    }

    public static NotifyStatus parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        // Malformed bytes are reported as InvalidProtocolBufferException; the stream forms below
        // report failures as IOException.
        return (NotifyStatus) PARSER.parseFrom(byteBuffer);
    }

    public static NotifyStatus parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (NotifyStatus) PARSER.parseFrom(byteBuffer, extensionRegistryLite);
    }

    public static NotifyStatus parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (NotifyStatus) PARSER.parseFrom(byteString);
    }

    public static NotifyStatus parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (NotifyStatus) PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static NotifyStatus parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (NotifyStatus) PARSER.parseFrom(bytes);
    }

    public static NotifyStatus parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (NotifyStatus) PARSER.parseFrom(bytes, extensionRegistryLite);
    }

    public static NotifyStatus parseFrom(InputStream inputStream) throws IOException {
        return (NotifyStatus) GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
    }

    public static NotifyStatus parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (NotifyStatus) GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static NotifyStatus parseDelimitedFrom(InputStream inputStream) throws IOException {
        // Reads a varint length prefix and then parses only that many bytes.
        return (NotifyStatus) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
    }

    public static NotifyStatus parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (NotifyStatus) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static NotifyStatus parseFrom(CodedInputStream input) throws IOException {
        return (NotifyStatus) GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static NotifyStatus parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (NotifyStatus) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistryLite);
    }

    @Override
    public FileStatusBuilder newBuilderForType() {
        return newBuilder();
    }

    public static FileStatusBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static FileStatusBuilder newBuilder(NotifyStatus prototype) {
        FileStatusBuilder builder = DEFAULT_INSTANCE.toBuilder();
        builder.mergeFrom(prototype);
        return builder;
    }

    @Override
    public FileStatusBuilder toBuilder() {
        FileStatusBuilder builder;
        // The identity check against the shared default avoids merging an empty message.
        if (this == DEFAULT_INSTANCE) {
            builder = new FileStatusBuilder();
        } else {
            builder = new FileStatusBuilder();
            builder.mergeFrom(this);
        }
        return builder;
    }

    @Override
    public FileStatusBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new FileStatusBuilder(parent);
    }

    public static NotifyStatus getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<NotifyStatus> parser() {
        return PARSER;
    }

    @Override
    public Parser<NotifyStatus> getParserForType() {
        return PARSER;
    }

    @Override
    public NotifyStatus getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
