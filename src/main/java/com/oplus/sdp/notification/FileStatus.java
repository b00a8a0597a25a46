/*
 * Carries an int status and a long length as a protobuf message and handles writing, sizing,
 * equality and hashing for it. writeTo and getSerializedSize both skip any field equal to zero, so
 * a default message serializes to its unknown fields alone. Size and hash are each computed once
 * and kept in the inherited memo fields. Builders come from toBuilder, which copies this message
 * into a new FileStatusBuilder2; newBuilder calls it on DEFAULT_INSTANCE and so returns an empty
 * builder.
 */
package com.oplus.sdp.notification;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * FileStatus of fileservice.proto: status (int32, field 1) and length (int64, field 2). The pad
 * streams it back for each chunk the phone writes.
 */
public final class FileStatus extends GeneratedMessageV3 {
    public static final int STATUS_FIELD_NUMBER = 1;
    public static final int LENGTH_FIELD_NUMBER = 2;
    private static final long serialVersionUID = 0;
    public static final FileStatus DEFAULT_INSTANCE = new FileStatus();
    public static final ProtoMessageParser PARSER = new ProtoMessageParser(3);
    int status_;
    long length_;
    /**
     * -1 means not yet computed, and 1 means initialized.
     */
    private byte memoizedIsInitialized = -1;

    public FileStatus() {
    }

    public FileStatus(GeneratedMessageV3.Builder builder) {
        super(builder);
    }

    public static FileStatus getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return FileServiceProto.fileStatusDescriptor;
    }

    public static Parser<FileStatus> parser() {
        return PARSER;
    }

    public static FileStatusBuilder2 newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public int getStatus() {
        return this.status_;
    }

    public long getLength() {
        return this.length_;
    }

    @Override
    public FileStatus getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser<FileStatus> getParserForType() {
        return PARSER;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return FileServiceProto.fileStatusFieldAccessorTable.ensureFieldAccessorsInitialized(FileStatus.class, (Class) FileStatusBuilder2.class);
    }

    @Override
    protected Object newInstance(UnusedPrivateParameter unused) {
        return new FileStatus();
    }

    @Override
    public final boolean isInitialized() {
        // Nothing is checked, so the first call stores 1 and every call returns true.
        if (this.memoizedIsInitialized == -1) {
            this.memoizedIsInitialized = 1;
        }
        return this.memoizedIsInitialized == 1;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Zero is the proto3 default and is not written. For status 3 and length 300, this writes
        // a one-byte tag plus one varint byte, then a tag plus two bytes, five bytes in all; a
        // negative status takes a ten-byte varint.
        if (this.status_ != 0) {
            output.writeInt32(1, this.status_);
        }
        if (this.length_ != 0L) {
            output.writeInt64(2, this.length_);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSize;
        // -1 marks a size not yet computed; afterwards the stored total is returned without
        // recounting.
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.status_ != 0) {
            size += CodedOutputStream.computeInt32Size(1, this.status_);
        }
        if (this.length_ != 0L) {
            size += CodedOutputStream.computeInt64Size(2, this.length_);
        }
        size += getUnknownFields().getSerializedSize();
        this.memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FileStatus)) {
            return super.equals(obj);
        }
        FileStatus other = (FileStatus) obj;
        return this.status_ == other.status_ && this.length_ == other.length_
                && getUnknownFields().equals(other.getUnknownFields());
    }

    @Override
    public int hashCode() {
        // A hash that works out to 0 is never cached and is recomputed on each call.
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        }
        // Each field mixes in as 37 times the hash plus the field number, then 53 times that plus
        // the value; hashLong folds the 64-bit length into an int.
        int hash = getDescriptor().hashCode() + 779;
        hash = (53 * ((37 * hash) + 1)) + this.status_;
        hash = (53 * ((37 * hash) + 2)) + Internal.hashLong(this.length_);
        hash = (29 * hash) + getUnknownFields().hashCode();
        this.memoizedHashCode = hash;
        return hash;
    }

    @Override
    public FileStatusBuilder2 newBuilderForType() {
        return newBuilder();
    }

    @Override
    protected FileStatusBuilder2 newBuilderForType(BuilderParent parent) {
        return new FileStatusBuilder2(parent);
    }

    @Override
    public FileStatusBuilder2 toBuilder() {
        FileStatusBuilder2 builder = new FileStatusBuilder2();
        // The default instance is empty, so merging it is skipped.
        if (this != DEFAULT_INSTANCE) {
            builder.mergeFrom(this);
        }
        return builder;
    }
}
