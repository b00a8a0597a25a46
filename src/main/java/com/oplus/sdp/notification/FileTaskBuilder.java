/*
 * Collects field values for a FileTransferInfo message and turns them into an instance with build
 * or buildPartial. The fields are a file path, a length, flags, a uri, padFilepath and a
 * string-to-string map. Values arrive through the typed setters, through mergeFileTask or
 * mergeFrom(Message) copying another message, or through mergeFromStream decoding wire data tag by
 * tag. Each write sets a bit in bitField0_ and calls onChanged, and buildPartial copies only the
 * fields whose bit is set. The map object is handed to the built message and frozen there, so the
 * next mutable access in this builder copies it first.
 */
package com.oplus.sdp.notification;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.MapFieldReflectionAccessor;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class FileTaskBuilder extends GeneratedMessageV3.Builder implements MessageOrBuilder {
    // Set bits: 1 filepath, 2 length, 4 flags, 8 uri, 16 PAD file path, 32 map field.
    public int bitField0_;
    /**
     * Null until first needed. After buildPartial the same object is held by the built message and
     * made immutable, so it must be copied before the next change.
     */
    public MapField mapField_;
    /**
     * filepath_, uri_ and padFilepath_ hold a String, or whatever raw object mergeFileTask copied
     * from a message, and buildPartial passes that object on unchanged.
     */
    public Object filepath_ = "";
    public long length_ = 0;
    public long flags_ = 0;
    public Object uri_ = "";
    public Object padFilepath_ = "";

    public FileTaskBuilder(Object builderParent) {
        super(MessageParents.of(builderParent));
    }

    /**
     * Creates the map on first use and copies it when it is immutable, so edits never reach a
     * message already built. It also sets bit 32 and calls onChanged even when the caller only
     * reads.
     */
    public final MapField internalGetMutableMapField() {
        if (this.mapField_ == null) {
            this.mapField_ = MapField.newMapField(MapEntryDefaults.DEFAULT_ENTRY);
        }
        if (!this.mapField_.isMutable()) {
            this.mapField_ = this.mapField_.copy();
        }
        this.bitField0_ |= 32;
        onChanged();
        return this.mapField_;
    }

    /**
     * Resets every field and bit. The final map clear goes through internalGetMutableMapField,
     * which sets bit 32 again, so the next buildPartial still hands over an empty map.
     */
    public final void clearFields() {
        super.clear();
        this.bitField0_ = 0;
        this.filepath_ = "";
        this.length_ = 0L;
        this.flags_ = 0L;
        this.uri_ = "";
        this.padFilepath_ = "";
        internalGetMutableMapField().clear();
    }

    public final void mergeFileTask(FileTransferInfo fileTransferInfo) {
        // Identity check: merging the default instance would change nothing, so this returns early
        // without calling onChanged.
        if (fileTransferInfo == FileTransferInfo.getDefaultInstance()) {
            return;
        }
        // Only non-default values are copied, so an empty path, a zero length or zero flags in the
        // source cannot clear a value already set here. Raw getters copy the stored object without
        // any text conversion.
        if (!fileTransferInfo.getFilepath().isEmpty()) {
            this.filepath_ = FileTransferInfo.getFilepathRaw(fileTransferInfo);
            this.bitField0_ |= 1;
            onChanged();
        }
        if (fileTransferInfo.getLength() != 0) {
            setLength(fileTransferInfo.getLength());
        }
        if (fileTransferInfo.getFlags() != 0) {
            this.flags_ = fileTransferInfo.getFlags();
            this.bitField0_ |= 4;
            onChanged();
        }
        if (!fileTransferInfo.getUri().isEmpty()) {
            this.uri_ = FileTransferInfo.getUriRaw(fileTransferInfo);
            this.bitField0_ |= 8;
            onChanged();
        }
        if (!fileTransferInfo.getPADfilepath().isEmpty()) {
            this.padFilepath_ = FileTransferInfo.getPADfilepathRaw(fileTransferInfo);
            this.bitField0_ |= 16;
            onChanged();
        }
        // Source map entries are added to this map, and bit 32 is set even when the source map is
        // empty.
        internalGetMutableMapField().mergeFrom(fileTransferInfo.internalGetExtras());
        this.bitField0_ |= 32;
        super.mergeUnknownFields(fileTransferInfo.getUnknownFields());
        onChanged();
    }

    public final void mergeFromStream(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        // Throws NullPointerException when no extension registry is given, before anything is
        // read.
        extensionRegistryLite.getClass();
        boolean done = false;
        while (!done) {
            try {
                try {
                    // Each tag is (field number << 3) | wire type. 10 is field 1 as
                    // length-delimited text, 16 and 24 are fields 2 and 3 as varints, and 34, 42
                    // and 50 are fields 4, 5 and 6 as length-delimited data. A tag of 0 means the
                    // input has ended.
                    int readTag = codedInputStream.readTag();
                    if (readTag == 0) {
                        done = true;
                    } else if (readTag == 10) {
                        // Text that is not valid UTF-8 is rejected with an exception, and fields
                        // read before it stay in place.
                        this.filepath_ = codedInputStream.readStringRequireUtf8();
                        this.bitField0_ |= 1;
                    } else if (readTag == 16) {
                        // Zigzag decoding: a wire value of 1 gives -1, and 2 gives 1.
                        this.length_ = codedInputStream.readSInt64();
                        this.bitField0_ |= 2;
                    } else if (readTag == 24) {
                        this.flags_ = codedInputStream.readInt64();
                        this.bitField0_ |= 4;
                    } else if (readTag == 34) {
                        this.uri_ = codedInputStream.readStringRequireUtf8();
                        this.bitField0_ |= 8;
                    } else if (readTag == 42) {
                        this.padFilepath_ = codedInputStream.readStringRequireUtf8();
                        this.bitField0_ |= 16;
                    } else if (readTag == 50) {
                        // Each map entry arrives as its own small message with a key and a value.
                        // Because put is used, a repeated key keeps the last value read.
                        MapEntry mapEntry = (MapEntry) codedInputStream.readMessage(MapEntryDefaults.DEFAULT_ENTRY.getParserForType(), extensionRegistryLite);
                        internalGetMutableMapField().getMutableMap().put((String) mapEntry.getKey(), (String) mapEntry.getValue());
                        this.bitField0_ |= 32;
                    } else if (!super.parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Surfaces the underlying IOException when the parse error wraps one, and
                    // otherwise rethrows the parse error itself.
                    throw e.unwrapIOException();
                }
            } catch (Throwable th) {
                // onChanged runs before the rethrow, so fields decoded before the failure stay in
                // the builder and a parent builder is still told.
                onChanged();
                throw th;
            }
        }
        onChanged();
    }

    public final void setFilepath(String value) {
        this.filepath_ = value;
        this.bitField0_ |= 1;
        onChanged();
    }

    public final void setFlags(long value) {
        this.flags_ = value;
        this.bitField0_ |= 4;
        onChanged();
    }

    public final void setPadFilepath(String value) {
        this.padFilepath_ = value;
        this.bitField0_ |= 0x10;
        onChanged();
    }

    public final void setLength(long value) {
        this.length_ = value;
        this.bitField0_ |= 2;
        onChanged();
    }

    /**
     * Throws NullPointerException before any change, so a failed call keeps the old uri and bit 8
     * as they were.
     */
    public final void setUri(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.uri_ = value;
        this.bitField0_ |= 8;
        onChanged();
    }

    @Override // com.google.protobuf.GeneratedMessageV3.Builder, com.google.protobuf.MessageOrBuilder
    public Descriptors.Descriptor getDescriptorForType() {
        return FileServiceProto.fileInfoDescriptor;
    }

    @Override // com.google.protobuf.GeneratedMessageV3.Builder
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return FileServiceProto.fileInfoFieldAccessorTable.ensureFieldAccessorsInitialized(FileTransferInfo.class, (Class) FileTaskBuilder.class);
    }

    @Override // com.google.protobuf.GeneratedMessageV3.Builder
    public MapFieldReflectionAccessor internalGetMapFieldReflection(int number) {
        // Field 6 is the only map. When none exists yet, an empty map field is returned for
        // reading without creating one or setting bit 32.
        if (number == 6) {
            MapField mapField = this.mapField_;
            return mapField == null ? MapField.emptyMapField(MapEntryDefaults.DEFAULT_ENTRY) : mapField;
        }
        // Any other field number throws RuntimeException.
        throw new RuntimeException(com.oplus.sdp.tracking.HashUtils.concat("Invalid map field number: ", number));
    }

    @Override // com.google.protobuf.GeneratedMessageV3.Builder
    public MapFieldReflectionAccessor internalGetMutableMapFieldReflection(int number) {
        if (number == 6) {
            return internalGetMutableMapField();
        }
        throw new RuntimeException(com.oplus.sdp.tracking.HashUtils.concat("Invalid map field number: ", number));
    }

    @Override // com.google.protobuf.GeneratedMessageV3.Builder, com.google.protobuf.MessageLiteOrBuilder
    public final boolean isInitialized() {
        return true;
    }

    @Override // com.google.protobuf.GeneratedMessageV3.Builder
    public GeneratedMessageV3.Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object value) {
        // This and the similar overrides below delegate to the base builder and check by cast that
        // the result is a FileTaskBuilder.
        return (FileTaskBuilder) super.addRepeatedField(fieldDescriptor, value);
    }

    @Override // com.google.protobuf.GeneratedMessageV3.Builder
    public GeneratedMessageV3.Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
        return (FileTaskBuilder) super.clearField(fieldDescriptor);
    }

    @Override // com.google.protobuf.GeneratedMessageV3.Builder
    public GeneratedMessageV3.Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object value) {
        return (FileTaskBuilder) super.setField(fieldDescriptor, value);
    }

    @Override // com.google.protobuf.GeneratedMessageV3.Builder
    public GeneratedMessageV3.Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object value) {
        return (FileTaskBuilder) super.setRepeatedField(fieldDescriptor, index, value);
    }

    @Override // com.google.protobuf.GeneratedMessageV3.Builder
    public GeneratedMessageV3.Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
        return (FileTaskBuilder) super.setUnknownFields(unknownFieldSet);
    }

    @Override // com.google.protobuf.GeneratedMessageV3.Builder, com.google.protobuf.AbstractMessage.Builder, com.google.protobuf.MessageLite.Builder
    public GeneratedMessageV3.Builder clear() {
        // Returns this builder after clearFields, so calls can be chained.
        clearFields();
        return this;
    }

    @Override // com.google.protobuf.GeneratedMessageV3.Builder
    public GeneratedMessageV3.Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
        return (FileTaskBuilder) super.clearOneof(oneofDescriptor);
    }

    @Override // com.google.protobuf.GeneratedMessageV3.Builder
    public GeneratedMessageV3.Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
        return (FileTaskBuilder) super.mergeUnknownFields(unknownFieldSet);
    }

    @Override // com.google.protobuf.GeneratedMessageV3.Builder
    public GeneratedMessageV3.Builder clone() {
        return (FileTaskBuilder) super.clone();
    }

    @Override // com.google.protobuf.GeneratedMessageV3.Builder
    public Message getDefaultInstanceForType() {
        return FileTransferInfo.getDefaultInstance();
    }

    @Override // com.google.protobuf.GeneratedMessageV3.Builder, com.google.protobuf.AbstractMessage.Builder
    public AbstractMessage.Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        mergeFromStream(codedInputStream, extensionRegistryLite);
        return this;
    }

    @Override // com.google.protobuf.GeneratedMessageV3.Builder, com.google.protobuf.MessageLite.Builder, com.google.protobuf.AbstractMessage.Builder, com.google.protobuf.Message.Builder
    public AbstractMessage.Builder mergeFrom(Message message) {
        // A FileTransferInfo takes the typed path through mergeFileTask. Any other message goes to
        // the base reflective merge.
        if (message instanceof FileTransferInfo) {
            mergeFileTask((FileTransferInfo) message);
        } else {
            super.mergeFrom(message);
        }
        return this;
    }

    @Override // com.google.protobuf.MessageLite.Builder, com.google.protobuf.Message.Builder
    public FileTransferInfo build() {
        // build adds a check of the built message's isInitialized. On failure it throws an
        // uninitialized-message exception instead of returning the message.
        FileTransferInfo buildPartial = buildPartial();
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
    }

    @Override // com.google.protobuf.MessageLite.Builder, com.google.protobuf.Message.Builder
    public FileTransferInfo buildPartial() {
        FileTransferInfo fileTransferInfo = new FileTransferInfo(this);
        // Copies only fields whose bit is set, and the rest keep the defaults the new message
        // starts with. Example: on a fresh builder after setLength(5) alone, bits is 2 and only
        // length is copied.
        int bits = this.bitField0_;
        if (bits != 0) {
            if ((bits & 1) != 0) {
                FileTransferInfo.setFilepathRaw(fileTransferInfo, this.filepath_);
            }
            if ((bits & 2) != 0) {
                FileTransferInfo.setLengthField(fileTransferInfo, this.length_);
            }
            if ((bits & 4) != 0) {
                FileTransferInfo.setFlagsField(fileTransferInfo, this.flags_);
            }
            if ((bits & 8) != 0) {
                FileTransferInfo.setUriRaw(fileTransferInfo, this.uri_);
            }
            if ((bits & 16) != 0) {
                FileTransferInfo.setPADfilepathRaw(fileTransferInfo, this.padFilepath_);
            }
            if ((bits & 32) != 0) {
                MapField mapField = this.mapField_;
                FileTransferInfo.setExtrasField(fileTransferInfo, mapField == null ? MapField.emptyMapField(MapEntryDefaults.DEFAULT_ENTRY) : mapField);
                // Freezing the shared map protects the message from later builder edits, because
                // internalGetMutableMapField copies an immutable map before changing it.
                FileTransferInfo.getExtrasField(fileTransferInfo).makeImmutable();
            }
        }
        // onBuilt runs after every field is copied, and lets the protobuf runtime mark this
        // builder as clean for its parent.
        onBuilt();
        return fileTransferInfo;
    }

    /**
     * A builder without a parent, for standalone use.
     */
    public FileTaskBuilder() {
    }
}
