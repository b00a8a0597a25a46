/*
 * Builds FileStatus messages that carry an int status and a long length, and tracks in bitField
 * which of the two has been set. Values come in three ways: the setters, a merge from another
 * FileStatus, or a read from the protobuf wire format. buildPartial copies only the flagged fields
 * into a new FileStatus. Every path that changes the builder calls onChanged, so a parent builder
 * hears about the edit.
 */
package com.oplus.sdp.notification;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

/**
 * Builder of FileStatus. Bit 1 of bitField marks status as set and bit 2 marks size (the length
 * field).
 */
public final class FileStatusBuilder2 extends GeneratedMessageV3.Builder<FileStatusBuilder2> {
    public int bitField;
    public int status;
    public long size;

    public FileStatusBuilder2() {
    }

    public FileStatusBuilder2(Object builderParent) {
        // MessageParents.of casts the Object parent back to the protobuf builder-parent type, so
        // passing any other object fails here with a ClassCastException.
        super(MessageParents.of(builderParent));
    }

    @Override
    public FileStatusBuilder2 clear() {
        super.clear();
        // Clearing the bits together with the values leaves the builder in the same state as a
        // freshly constructed one.
        this.bitField = 0;
        this.status = 0;
        this.size = 0L;
        return this;
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return FileServiceProto.fileStatusDescriptor;
    }

    @Override
    public FileStatus getDefaultInstanceForType() {
        return FileStatus.getDefaultInstance();
    }

    @Override
    public FileStatus build() {
        FileStatus result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        throw AbstractMessage.Builder.newUninitializedMessageException(result);
    }

    @Override
    public FileStatus buildPartial() {
        FileStatus result = new FileStatus(this);
        // A field whose bit is not set is not copied, so it keeps the value that the FileStatus
        // constructor gave it.
        if ((this.bitField & 1) != 0) {
            result.status_ = this.status;
        }
        if ((this.bitField & 2) != 0) {
            result.length_ = this.size;
        }
        // onBuilt marks the builder as clean, so the next change notifies its parent again.
        onBuilt();
        return result;
    }

    @Override
    public FileStatusBuilder2 mergeFrom(Message other) {
        // A FileStatus takes the field-wise merge below; any other message type falls back to the
        // superclass's reflective merge.
        if (other instanceof FileStatus) {
            mergeFrom((FileStatus) other);
        } else {
            super.mergeFrom(other);
        }
        return this;
    }

    /**
     * Zero values count as unset in proto3, so they never overwrite a stored value.
     */
    public FileStatusBuilder2 mergeFrom(FileStatus other) {
        // The identity check against the shared default instance returns early, and in that case
        // onChanged is not called.
        if (other == FileStatus.getDefaultInstance()) {
            return this;
        }
        // For example, merging a status of 0 over a stored 3 keeps 3 and leaves bit 1 as it was,
        // whereas setStatus(0) would overwrite it.
        if (other.getStatus() != 0) {
            this.status = other.getStatus();
            this.bitField |= 1;
        }
        if (other.getLength() != 0L) {
            this.size = other.getLength();
            this.bitField |= 2;
        }
        // Unknown fields read into the other message are carried over into this builder as well.
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    @Override
    public boolean isInitialized() {
        // The builder reports itself complete without inspecting any field.
        return true;
    }

    /**
     * Tag 8 is status and tag 16 is length, both varints; other tags are kept as unknown fields.
     */
    @Override
    public FileStatusBuilder2 mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of the input, which ends the loop.
                int tag = input.readTag();
                if (tag == 0) {
                    done = true;
                } else if (tag == 8) {
                    this.status = input.readInt32();
                    this.bitField |= 1;
                } else if (tag == 16) {
                    this.size = input.readInt64();
                    this.bitField |= 2;
                } else if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                    done = true;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // When the protobuf exception wraps an IOException, unwrapIOException rethrows the
            // underlying I/O error instead.
            throw e.unwrapIOException();
        } finally {
            // Because this runs in finally, fields read before a failure are still reported to the
            // parent.
            onChanged();
        }
        return this;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // The accessor table is bound by reflection to FileStatus and this builder the first time
        // it is used.
        return FileServiceProto.fileStatusFieldAccessorTable.ensureFieldAccessorsInitialized(FileStatus.class, (Class) FileStatusBuilder2.class);
    }

    /**
     * Unlike mergeFrom, both setters raise the bit even for a zero value.
     */
    public void setStatus(int value) {
        this.status = value;
        this.bitField |= 1;
        onChanged();
    }

    public void setLength(long value) {
        this.size = value;
        this.bitField |= 2;
        onChanged();
    }
}
