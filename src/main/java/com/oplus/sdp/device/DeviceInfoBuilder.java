/*
 * Accumulates field values for a DeviceRecord, from setters, from another DeviceRecord, or by
 * parsing protobuf wire data, and then produces the record. bitField0_ tracks which scalar fields
 * have been set and whether the supportedModes_ list is a private copy; buildPartial copies only
 * fields whose bit is set. The list is shared until the first change, copied by ensureTagsMutable,
 * and frozen and handed to the record on build. DeviceInfoParser drives parseFromStream and
 * buildPartial to read records off a stream.
 */
package com.oplus.sdp.device;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class DeviceInfoBuilder extends GeneratedMessageV3.Builder implements MessageOrBuilder {
    /**
     * Bits 1 through 2048 each mark one scalar field as set, except bit 256, which marks
     * supportedModes_ as a private mutable copy owned by this builder.
     */
    public int bitField0_;
    public int batteryLevel_;
    public boolean initialized_;
    public int version_;
    public int count_;
    public Object name_ = "";
    public Object serial_ = "";
    public Object firmware_ = "";
    public int vendorId_ = 0;
    public int productId_ = 0;
    /**
     * May point at a list shared with another DeviceRecord; it is only written after
     * ensureTagsMutable has made a private copy.
     */
    public Internal.IntList supportedModes_ = DeviceRecord.emptyIntList();
    public Object modelId_ = "";
    public int mode_ = 0;

    public DeviceInfoBuilder() {
    }

    public DeviceInfoBuilder(GeneratedMessageV3.BuilderParent builderParent) {
        super(builderParent);
    }

    // Replaces a shared list with a private mutable copy before the first change.
    public final void ensureTagsMutable() {
        if ((this.bitField0_ & 256) == 0) {
            this.supportedModes_ = DeviceRecord.makeMutableCopy(this.supportedModes_);
            this.bitField0_ |= 256;
        }
    }

    public final GeneratedMessageV3.Builder clear() {
        clearFields();
        return this;
    }

    /**
     * Clearing bitField0_ also drops bit 256, so the replacement list is treated as not owned and
     * is copied before its first change.
     */
    public final void clearFields() {
        super.clear();
        this.bitField0_ = 0;
        this.batteryLevel_ = 0;
        this.name_ = "";
        this.serial_ = "";
        this.firmware_ = "";
        this.vendorId_ = 0;
        this.productId_ = 0;
        this.initialized_ = false;
        this.version_ = 0;
        this.supportedModes_ = DeviceRecord.defaultIntList();
        this.count_ = 0;
        this.modelId_ = "";
        this.mode_ = 0;
    }

    public final GeneratedMessageV3.Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
        return (DeviceInfoBuilder) super.mergeUnknownFields(unknownFieldSet);
    }

    /**
     * Throws an uninitialized-message exception if the built record reports itself not
     * initialized; otherwise returns it.
     */
    public final Message build() {
        DeviceRecord buildPartial = buildPartial();
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
    }

    public final AbstractMessage.Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        // Parsing writes straight into this builder, so values read from the stream overwrite or
        // append to what is already set.
        parseFromStream(codedInputStream, extensionRegistryLite);
        return this;
    }

    public final GeneratedMessageV3.Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
        return (DeviceInfoBuilder) super.setUnknownFields(unknownFieldSet);
    }

    public final AbstractMessage.Builder mergeFrom(Message message) {
        // A DeviceRecord is merged field by field; any other message goes through the superclass
        // merge.
        if (message instanceof DeviceRecord) {
            mergeFromInfo((DeviceRecord) message);
        } else {
            super.mergeFrom(message);
        }
        return this;
    }

    public final Message getDefaultInstanceForType() {
        return DeviceRecord.DEFAULT_INSTANCE;
    }

    /**
     * Copies each field of the given record that differs from its default, overwriting the
     * builder's value; fields at default in the record leave the builder untouched.
     */
    public final void mergeFromInfo(DeviceRecord deviceRecord) {
        // The default instance has every field at its default, so merging it would change nothing.
        if (deviceRecord == DeviceRecord.DEFAULT_INSTANCE) {
            return;
        }
        int i2 = deviceRecord.batteryLevel_;
        if (i2 != 0) {
            this.batteryLevel_ = i2;
            this.bitField0_ |= 1;
            onChanged();
        }
        if (!deviceRecord.getName().isEmpty()) {
            // Checks emptiness through the getter but copies the raw field, so a ByteString is
            // carried over without being decoded.
            this.name_ = deviceRecord.name_;
            this.bitField0_ |= 2;
            onChanged();
        }
        if (!deviceRecord.getSerial().isEmpty()) {
            this.serial_ = deviceRecord.serial_;
            this.bitField0_ |= 4;
            onChanged();
        }
        if (!deviceRecord.getFirmware().isEmpty()) {
            this.firmware_ = deviceRecord.firmware_;
            this.bitField0_ |= 8;
            onChanged();
        }
        int i3 = deviceRecord.vendorId_;
        if (i3 != 0) {
            this.vendorId_ = i3;
            this.bitField0_ |= 16;
            onChanged();
        }
        int i4 = deviceRecord.productId_;
        if (i4 != 0) {
            this.productId_ = i4;
            this.bitField0_ |= 32;
            onChanged();
        }
        boolean z = deviceRecord.initialized_;
        if (z) {
            this.initialized_ = z;
            this.bitField0_ |= 64;
            onChanged();
        }
        int i5 = deviceRecord.version_;
        if (i5 != 0) {
            this.version_ = i5;
            this.bitField0_ |= 128;
            onChanged();
        }
        // Example: builder list [1, 2] merged with record list [3] gives [1, 2, 3]. If the
        // builder's list is empty, the record's list is shared instead of copied.
        if (!deviceRecord.supportedModes_.isEmpty()) {
            if (this.supportedModes_.isEmpty()) {
                this.supportedModes_ = deviceRecord.supportedModes_;
                // Clearing bit 256 marks the shared list as not owned, so a later change copies it
                // first instead of altering the record's list.
                this.bitField0_ &= -257;
            } else {
                ensureTagsMutable();
                this.supportedModes_.addAll(deviceRecord.supportedModes_);
            }
            onChanged();
        }
        int i6 = deviceRecord.count_;
        if (i6 != 0) {
            this.count_ = i6;
            this.bitField0_ |= 512;
            onChanged();
        }
        if (!deviceRecord.getModelId().isEmpty()) {
            this.modelId_ = deviceRecord.modelId_;
            this.bitField0_ |= 1024;
            onChanged();
        }
        int i7 = deviceRecord.mode_;
        if (i7 != 0) {
            this.mode_ = i7;
            this.bitField0_ |= 2048;
            onChanged();
        }
        // The record's unknown fields are merged into this builder's unknown fields too, then
        // listeners are notified once more.
        mergeUnknownFields(deviceRecord.getUnknownFields());
        onChanged();
    }

    public final Descriptors.Descriptor getDescriptorForType() {
        return DeviceProto.deviceRecordDescriptor;
    }

    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return DeviceProto.deviceRecordFieldAccessorTable.ensureFieldAccessorsInitialized(DeviceRecord.class, DeviceInfoBuilder.class);
    }

    /**
     * This builder has no required fields, so it always reports itself initialized.
     */
    public final boolean isInitialized() {
        return true;
    }

    /**
     * Reads tagged fields until end of input or an end-group tag, storing each into the builder
     * and setting its bit. A field that repeats keeps its last value, except field 9, whose values
     * accumulate.
     */
    public final void parseFromStream(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        // The registry is not used by the known-field cases but must not be null.
        if (extensionRegistryLite == null) {
            throw new NullPointerException();
        }
        try {
            boolean done = false;
            while (!done) {
                // Each tag is the field number shifted left by three with the wire type in the low
                // bits; for example 8 is field 1 as a varint and 18 is field 2 as a
                // length-delimited string.
                int readTag = codedInputStream.readTag();
                switch (readTag) {
                    case 0:
                        done = true;
                        break;
                    case 8:
                        this.batteryLevel_ = codedInputStream.readInt32();
                        this.bitField0_ |= 1;
                        break;
                    case 18:
                        this.name_ = codedInputStream.readStringRequireUtf8();
                        this.bitField0_ |= 2;
                        break;
                    case 26:
                        this.serial_ = codedInputStream.readStringRequireUtf8();
                        this.bitField0_ |= 4;
                        break;
                    case 34:
                        this.firmware_ = codedInputStream.readStringRequireUtf8();
                        this.bitField0_ |= 8;
                        break;
                    case 40:
                        this.vendorId_ = codedInputStream.readEnum();
                        this.bitField0_ |= 16;
                        break;
                    case 48:
                        this.productId_ = codedInputStream.readEnum();
                        this.bitField0_ |= 32;
                        break;
                    case 56:
                        this.initialized_ = codedInputStream.readBool();
                        this.bitField0_ |= 64;
                        break;
                    case 64:
                        this.version_ = codedInputStream.readInt32();
                        this.bitField0_ |= 128;
                        break;
                    // Tag 72 is field 9 as a single varint; each such entry appends one value to
                    // supportedModes_.
                    case 72: {
                        int value = codedInputStream.readInt32();
                        ensureTagsMutable();
                        this.supportedModes_.addInt(value);
                        break;
                    }
                    case 74: {
                        // Packed encoding: a length followed by the values.
                        int oldLimit = codedInputStream.pushLimit(codedInputStream.readRawVarint32());
                        ensureTagsMutable();
                        while (codedInputStream.getBytesUntilLimit() > 0) {
                            this.supportedModes_.addInt(codedInputStream.readInt32());
                        }
                        // Restoring the previous limit lets reading continue with the fields after
                        // the packed block.
                        codedInputStream.popLimit(oldLimit);
                        break;
                    }
                    case 80:
                        this.count_ = codedInputStream.readInt32();
                        this.bitField0_ |= 512;
                        break;
                    case 90:
                        this.modelId_ = codedInputStream.readStringRequireUtf8();
                        this.bitField0_ |= 1024;
                        break;
                    case 96:
                        this.mode_ = codedInputStream.readEnum();
                        this.bitField0_ |= 2048;
                        break;
                    default:
                        // Unrecognized fields are kept as unknown fields; a false return means an
                        // end-group tag was read, which ends this message.
                        if (!parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e2) {
            // Protobuf errors are unwrapped so an underlying I/O failure surfaces as that
            // IOException.
            throw e2.unwrapIOException();
        } finally {
            // Runs even on failure, so whatever was read before the error is reported as a change.
            onChanged();
        }
    }

    /**
     * Produces the record without checking initialization; build adds that check.
     */
    public final DeviceRecord buildPartial() {
        DeviceRecord deviceRecord = new DeviceRecord(this);
        // Freezing the owned list and clearing bit 256 hands the list to the record; the next
        // change on this builder then copies it instead of mutating the record's list.
        if ((this.bitField0_ & 256) != 0) {
            this.supportedModes_.makeImmutable();
            this.bitField0_ &= -257;
        }
        // The list is always assigned, whether it is the builder's frozen copy or a list still
        // shared with another record.
        deviceRecord.supportedModes_ = this.supportedModes_;
        int i3 = this.bitField0_;
        // Fields whose bit is clear keep whatever the DeviceRecord constructor gave them.
        if (i3 != 0) {
            if ((i3 & 1) != 0) {
                deviceRecord.batteryLevel_ = this.batteryLevel_;
            }
            if ((i3 & 2) != 0) {
                deviceRecord.name_ = this.name_;
            }
            if ((i3 & 4) != 0) {
                deviceRecord.serial_ = this.serial_;
            }
            if ((i3 & 8) != 0) {
                deviceRecord.firmware_ = this.firmware_;
            }
            if ((i3 & 16) != 0) {
                deviceRecord.vendorId_ = this.vendorId_;
            }
            if ((i3 & 32) != 0) {
                deviceRecord.productId_ = this.productId_;
            }
            if ((i3 & 64) != 0) {
                // The initialized flag goes through the record's static setter rather than a
                // direct field write.
                DeviceRecord.setInitialized(deviceRecord, this.initialized_);
            }
            if ((i3 & 128) != 0) {
                deviceRecord.version_ = this.version_;
            }
            if ((i3 & 512) != 0) {
                deviceRecord.count_ = this.count_;
            }
            if ((i3 & 1024) != 0) {
                deviceRecord.modelId_ = this.modelId_;
            }
            if ((i3 & 2048) != 0) {
                deviceRecord.mode_ = this.mode_;
            }
        }
        // Notifies the superclass that a message was built from this builder.
        onBuilt();
        return deviceRecord;
    }
}
