/*
 * Builds NotifyStatus messages with three fields: an int status and two text values, info and
 * file. Values arrive through the setters, by merging another NotifyStatus, or by parsing protobuf
 * wire data from a CodedInputStream. Each path records which fields it touched in bitField, using
 * bits 1, 2 and 4. buildPartial then copies only the flagged fields into a new message, and build
 * adds the initialization check. Most overrides just cast the inherited result back to this
 * builder type.
 */
package com.oplus.sdp.notification;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class FileStatusBuilder extends GeneratedMessageV3.Builder implements MessageOrBuilder {
    /**
     * Presence mask: bit 1 = status, bit 2 = info, bit 4 = file. buildPartial copies a field only
     * when its bit is set, and resetFields zeroes the whole mask.
     */
    public int bitField;
    public int status;
    /**
     * Declared Object so it can hold either a String from setInfo or the raw stored form that
     * mergeFileStatus copies out of a message. It starts as empty text.
     */
    public Object info = "";
    public Object file = "";

    public FileStatusBuilder() {
    }

    public FileStatusBuilder(Object builderParent) {
        super(MessageParents.of(builderParent));
    }

    @Override
    public final GeneratedMessageV3.Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object object) {
        return (FileStatusBuilder)super.addRepeatedField(fieldDescriptor, object);
    }

    @Override
    public final Message build() {
        // buildPartial never rejects any state. The check below is what makes build fail: it
        // throws the library's uninitialized-message exception with the partial result if that
        // message reports itself uninitialized.
        NotifyStatus notifyStatus = this.buildPartial();
        if (notifyStatus.isInitialized()) {
            return notifyStatus;
        }
        throw FileStatusBuilder.newUninitializedMessageException(notifyStatus);
    }

    @Override
    public final GeneratedMessageV3.Builder clear() {
        // resetFields also clears unknown fields through the superclass, so no value, presence bit
        // or unknown field survives a clear.
        this.resetFields();
        return this;
    }

    @Override
    public final GeneratedMessageV3.Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
        return (FileStatusBuilder)super.clearField(fieldDescriptor);
    }

    @Override
    public final GeneratedMessageV3.Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
        return (FileStatusBuilder)super.clearOneof(oneofDescriptor);
    }

    @Override
    public final GeneratedMessageV3.Builder clone() {
        return (FileStatusBuilder)super.clone();
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return NotifyStatus.getDefaultInstance();
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return FileServiceProto.fileResultDescriptor;
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return FileServiceProto.fileResultFieldAccessorTable.ensureFieldAccessorsInitialized(NotifyStatus.class, (Class) FileStatusBuilder.class);
    }

    @Override
    public final boolean isInitialized() {
        // No field is checked here, so any combination of set and unset fields is accepted.
        return true;
    }

    @Override
    public final AbstractMessage.Builder mergeFrom(Message message) {
        // A NotifyStatus takes the typed path below. Any other message falls back to the generic
        // descriptor-based merge.
        if (message instanceof NotifyStatus) {
            this.mergeFileStatus((NotifyStatus)message);
        } else {
            super.mergeFrom(message);
        }
        return this;
    }

    @Override
    public final AbstractMessage.Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        this.mergeStatusFromStream(codedInputStream, extensionRegistryLite);
        return this;
    }

    @Override
    public final GeneratedMessageV3.Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
        return (FileStatusBuilder)super.mergeUnknownFields(unknownFieldSet);
    }

    @Override
    public final GeneratedMessageV3.Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object object) {
        return (FileStatusBuilder)super.setField(fieldDescriptor, object);
    }

    @Override
    public final GeneratedMessageV3.Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object object) {
        return (FileStatusBuilder)super.setRepeatedField(fieldDescriptor, index, object);
    }

    @Override
    public final GeneratedMessageV3.Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
        return (FileStatusBuilder)super.setUnknownFields(unknownFieldSet);
    }

    @Override
    public final NotifyStatus buildPartial() {
        NotifyStatus notifyStatus = new NotifyStatus(this);
        int bits = this.bitField;
        // With no bit set the message keeps its defaults. For example, after only
        // setFile("a.txt"), bits is 4, so status and info stay 0 and empty in the built message.
        if (bits != 0) {
            if ((bits & 1) != 0) {
                NotifyStatus.setStatusField(notifyStatus, this.status);
            }
            if ((bits & 2) != 0) {
                NotifyStatus.setInfoField(notifyStatus, this.info);
            }
            if ((bits & 4) != 0) {
                NotifyStatus.setFileField(notifyStatus, this.file);
            }
        }
        // Tells the builder machinery that a message was produced from the current state.
        this.onBuilt();
        return notifyStatus;
    }

    public final void setStatus(int value) {
        this.status = value;
        // Setting the bit is what lets buildPartial copy the value, even when that value is 0.
        // onChanged then notifies any parent builder.
        this.bitField |= 1;
        this.onChanged();
    }

    public final void setInfo(String value) {
        this.info = value;
        this.bitField |= 2;
        this.onChanged();
    }

    public final void setFile(String value) {
        this.file = value;
        this.bitField |= 4;
        this.onChanged();
    }

    public final void resetFields() {
        // The superclass clear drops unknown fields. The lines below restore each field to its
        // default and forget all presence bits.
        super.clear();
        this.bitField = 0;
        this.status = 0;
        this.info = "";
        this.file = "";
    }

    public final void mergeFileStatus(NotifyStatus notifyStatus) {
        // Identity check: the shared default instance carries nothing to merge, so it is skipped
        // entirely, unknown fields included.
        if (notifyStatus == NotifyStatus.getDefaultInstance()) {
            return;
        }
        // Only non-default values overwrite. A source with status 0, or with empty info or file,
        // leaves the builder's current value in place.
        if (notifyStatus.getStatus() != 0) {
            this.status = notifyStatus.getStatus();
            this.bitField |= 1;
            this.onChanged();
        }
        if (!notifyStatus.getInfo().isEmpty()) {
            // Copies the message's stored field object rather than the getInfo() result, keeping
            // whatever form the message holds.
            this.info = NotifyStatus.getInfoField(notifyStatus);
            this.bitField |= 2;
            this.onChanged();
        }
        if (!notifyStatus.getFile().isEmpty()) {
            this.file = NotifyStatus.getFileField(notifyStatus);
            this.bitField |= 4;
            this.onChanged();
        }
        // Unknown fields of the source are merged after the known ones, then one more change
        // notification is sent.
        this.mergeUnknownFields(notifyStatus.getUnknownFields());
        this.onChanged();
    }

    public final void mergeStatusFromStream(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        // Forces a NullPointerException for a null registry before any input is read.
        extensionRegistryLite.getClass();
        boolean done = false;
        while (!done) {
            try {
                try {
                    int tag = codedInputStream.readTag();
                    // A tag of 0 marks end of input. It falls through to stop the loop, as does
                    // any unknown tag the superclass declines.
                    if (tag != 0) {
                        // Field tags: 8 = status, 18 = info, 26 = file.
                        if (tag == 8) {
                            // Tag 8 is field 1 with varint wire type (1 << 3 | 0). The bit is set
                            // even when the decoded value is 0.
                            this.status = codedInputStream.readInt32();
                            this.bitField |= 1;
                            continue;
                        }
                        if (tag == 18) {
                            // Tag 18 is field 2 with length-delimited wire type (2 << 3 | 2). Text
                            // that is not valid UTF-8 throws InvalidProtocolBufferException and
                            // ends parsing.
                            this.info = codedInputStream.readStringRequireUtf8();
                            this.bitField |= 2;
                            continue;
                        }
                        if (tag == 26) {
                            this.file = codedInputStream.readStringRequireUtf8();
                            this.bitField |= 4;
                            continue;
                        }
                        // Unrecognized tags are kept as unknown fields. A false return from the
                        // superclass, such as for an end-group tag, ends parsing.
                        if (super.parseUnknownField(codedInputStream, extensionRegistryLite, tag)) {
                            continue;
                        }
                    }
                    done = true;
                } catch (InvalidProtocolBufferException e) {
                    // Rethrows the underlying IOException when the protobuf exception wraps one,
                    // otherwise the protobuf exception itself.
                    throw e.unwrapIOException();
                }
            } catch (Throwable e) {
                // Fields parsed before the failure stay in the builder, so listeners are notified
                // of them before the error propagates.
                this.onChanged();
                throw e;
            }
        }
        this.onChanged();
    }
}
