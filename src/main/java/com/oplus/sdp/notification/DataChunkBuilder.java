/*
 * Builds FileChunk protobuf messages field by field. Each of the five values (info, length,
 * buffer, flag and uri) sits in a public field with a matching presence bit in presenceBits. Every
 * setter, the stream parser and the chunk merger set that bit and notify the parent through
 * onChanged. buildPartial creates a new FileChunk and copies over only the fields whose bit is
 * set, and build adds the initialization check on top. The usual order is clear (which resets
 * fields and bits), then setters or mergeFrom, then build or buildPartial.
 */
package com.oplus.sdp.notification;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class DataChunkBuilder extends GeneratedMessageV3.Builder implements MessageOrBuilder {
    /**
     * Presence mask: 1 is info, 2 is length, 4 is buffer, 8 is flag and 16 is uri. buildPartial
     * copies a field whenever its bit is set, even if the value equals the default.
     */
    public int presenceBits;

    /**
     * info and uri are typed Object, so mergeFromChunk can store the value returned by
     * FileChunk.rawInfo or rawUri without converting it to String.
     */
    public Object info = "";
    public ByteString buffer = ByteString.EMPTY;
    public long flag = 0;
    public Object uri = "";
    public long length = 0;

    public DataChunkBuilder() {
    }

    /**
     * This override and the other one-line overrides below delegate to the protobuf base builder
     * and cast the result back to DataChunkBuilder, so chained calls keep returning this builder
     * type.
     */
    @Override
    public final GeneratedMessageV3.Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object value) {
        return (DataChunkBuilder) super.addRepeatedField(fieldDescriptor, value);
    }

    @Override
    public final FileChunk build() {
        // build reuses buildPartial, so the chunk has already been created and onBuilt already
        // called when the check throws.
        FileChunk chunk = buildPartial();
        if (!chunk.isInitialized()) {
            throw AbstractMessage.Builder.newUninitializedMessageException(chunk);
        }
        return chunk;
    }

    @Override
    public final FileChunk buildPartial() {
        FileChunk chunk = new FileChunk(this);
        int bits = this.presenceBits;
        // With no bits set, the chunk keeps whatever values new FileChunk(this) gave it.
        if (bits != 0) {
            if ((bits & 1) != 0) {
                FileChunk.setInfo(chunk, this.info);
            }
            if ((bits & 2) != 0) {
                FileChunk.setLength(chunk, this.length);
            }
            if ((bits & 4) != 0) {
                FileChunk.setBuffer(chunk, this.buffer);
            }
            if ((bits & 8) != 0) {
                FileChunk.setFlag(chunk, this.flag);
            }
            if ((bits & 16) != 0) {
                FileChunk.setUri(chunk, this.uri);
            }
        }
        // onBuilt lets the base builder record that a message has just been produced from its
        // current state.
        onBuilt();
        return chunk;
    }

    @Override
    public final GeneratedMessageV3.Builder clear() {
        resetFields();
        return this;
    }

    @Override
    public final GeneratedMessageV3.Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
        return (DataChunkBuilder) super.clearField(fieldDescriptor);
    }

    @Override
    public final GeneratedMessageV3.Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
        return (DataChunkBuilder) super.clearOneof(oneofDescriptor);
    }

    @Override
    public final GeneratedMessageV3.Builder clone() {
        return (DataChunkBuilder) super.clone();
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return FileChunk.getDefaultInstance();
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return FileServiceProto.fileDataDescriptor;
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the reflective accessors for FileChunk and this builder class on first use.
        // Reflection calls such as setField and clearField depend on this table.
        return FileServiceProto.fileDataFieldAccessorTable.ensureFieldAccessorsInitialized(FileChunk.class, (Class) DataChunkBuilder.class);
    }

    @Override
    public final boolean isInitialized() {
        // Always true, so a failure in build can only come from FileChunk.isInitialized.
        return true;
    }

    @Override
    public final AbstractMessage.Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        // Parses into the existing fields, so values already set survive unless the input carries
        // the same field.
        parseFromStream(codedInputStream, extensionRegistryLite);
        return this;
    }

    @Override
    public final GeneratedMessageV3.Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object value) {
        return (DataChunkBuilder) super.setField(fieldDescriptor, value);
    }

    @Override
    public final GeneratedMessageV3.Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object value) {
        return (DataChunkBuilder) super.setRepeatedField(fieldDescriptor, index, value);
    }

    @Override
    public final GeneratedMessageV3.Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
        return (DataChunkBuilder) super.setUnknownFields(unknownFieldSet);
    }

    public final void setUri(String value) {
        // getClass() throws NullPointerException for a null argument before any field or bit
        // changes.
        value.getClass();
        this.uri = value;
        this.presenceBits |= 16;
        onChanged();
    }

    public final void setInfo(String value) {
        this.info = value;
        this.presenceBits |= 1;
        onChanged();
    }

    public final void setBuffer(ByteString byteString) {
        byteString.getClass();
        this.buffer = byteString;
        this.presenceBits |= 4;
        onChanged();
    }

    public final void setFlag(long value) {
        this.flag = value;
        this.presenceBits |= 8;
        onChanged();
    }

    public final void setLength(long value) {
        this.length = value;
        this.presenceBits |= 2;
        onChanged();
    }

    @Override
    public final GeneratedMessageV3.Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
        return (DataChunkBuilder) super.mergeUnknownFields(unknownFieldSet);
    }

    public DataChunkBuilder(Object builderParent) {
        super(MessageParents.of(builderParent));
    }

    @Override
    public final AbstractMessage.Builder mergeFrom(Message message) {
        if (message instanceof FileChunk) {
            mergeFromChunk((FileChunk) message);
        } else {
            super.mergeFrom(message);
        }
        return this;
    }

    /**
     * Calls super.clear first to drop unknown fields and base state, then restores each field's
     * default and clears all presence bits; clear delegates here.
     */
    public final void resetFields() {
        super.clear();
        this.presenceBits = 0;
        this.info = "";
        this.length = 0L;
        this.buffer = ByteString.EMPTY;
        this.flag = 0L;
        this.uri = "";
    }

    public final void parseFromStream(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        extensionRegistryLite.getClass();
        // The loop ends when readTag returns 0 at end of input, or when parseUnknownField returns
        // false, as it does for an end-group tag.
        boolean done = false;
        while (!done) {
            try {
                try {
                    int tag = codedInputStream.readTag();
                    // Each tag is (field number << 3) | wire type. 10 is field 1,
                    // length-delimited; 16 is field 2, varint; 26 is field 3, length-delimited; 32
                    // is field 4, varint; 42 is field 5, length-delimited. Field 2 is read as
                    // zigzag sint64 and field 4 as plain int64, so writers must use the same
                    // encodings.
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 10) {
                        // readStringRequireUtf8 throws InvalidProtocolBufferException on invalid
                        // UTF-8 rather than storing a damaged string.
                        this.info = codedInputStream.readStringRequireUtf8();
                        this.presenceBits |= 1;
                    } else if (tag == 16) {
                        this.length = codedInputStream.readSInt64();
                        this.presenceBits |= 2;
                    } else if (tag == 26) {
                        this.buffer = codedInputStream.readBytes();
                        this.presenceBits |= 4;
                    } else if (tag == 32) {
                        this.flag = codedInputStream.readInt64();
                        this.presenceBits |= 8;
                    } else if (tag == 42) {
                        this.uri = codedInputStream.readStringRequireUtf8();
                        this.presenceBits |= 16;
                    } else if (!super.parseUnknownField(codedInputStream, extensionRegistryLite, tag)) {
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Rethrows the underlying IOException when one caused the protocol exception;
                    // otherwise the protocol exception itself is thrown.
                    throw e.unwrapIOException();
                }
            } catch (Throwable t) {
                // onChanged runs even on failure, so the parent is notified of the fields already
                // read before the error.
                onChanged();
                throw t;
            }
        }
        onChanged();
    }

    public final void mergeFromChunk(FileChunk fileChunk) {
        // The identity check against the default instance skips all work when the source is the
        // shared empty message.
        if (fileChunk == FileChunk.getDefaultInstance()) {
            return;
        }
        // Only non-default values are copied, so a zero or empty value in the source never
        // overwrites one set here. For example, merging a chunk with length 0 into a builder
        // holding length 512 leaves 512.
        if (!fileChunk.getInfo().isEmpty()) {
            this.info = FileChunk.rawInfo(fileChunk);
            this.presenceBits |= 1;
            onChanged();
        }
        if (fileChunk.getLength() != 0) {
            setLength(fileChunk.getLength());
        }
        if (fileChunk.getBuffer() != ByteString.EMPTY) {
            setBuffer(fileChunk.getBuffer());
        }
        if (fileChunk.getFlag() != 0) {
            setFlag(fileChunk.getFlag());
        }
        if (!fileChunk.getUri().isEmpty()) {
            this.uri = FileChunk.rawUri(fileChunk);
            this.presenceBits |= 16;
            onChanged();
        }
        // Unknown fields from the source are merged in, not substituted for the ones already held.
        mergeUnknownFields(fileChunk.getUnknownFields());
        onChanged();
    }
}
