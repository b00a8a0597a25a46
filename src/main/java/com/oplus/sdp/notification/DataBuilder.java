/*
 * Builds ClipboardData messages that carry one bytes payload, field 1, whose presence is tracked
 * by bit 1 of bitField0_. Callers fill the builder through setData, through mergeFrom with a
 * ClipboardData or a generic Message, or through readFrom on a CodedInputStream. They then call
 * build or buildPartial, which copy the set value into a new ClipboardData. Each mutating path
 * calls onChanged, so a parent supplied at construction is told of the change.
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

public final class DataBuilder extends GeneratedMessageV3.Builder implements MessageOrBuilder {
    /**
     * Bit 1 means data_ was set by setData, a merge or parsing. clear resets the mask to 0, and
     * buildPartial copies data_ only while the bit is on.
     */
    public int bitField0_;
    /**
     * Payload held until build. It starts as the shared ByteString.EMPTY, and clear resets it to
     * that instance.
     */
    public ByteString data_ = ByteString.EMPTY;

    public DataBuilder() {
    }

    /**
     * The object returned by MessageParents.of becomes the base builder's parent, which is what
     * onChanged notifies.
     */
    public DataBuilder(Object builderParent) {
        super(MessageParents.of(builderParent));
    }

    @Override
    public final GeneratedMessageV3.Builder clear() {
        super.clear();
        this.bitField0_ = 0;
        this.data_ = ByteString.EMPTY;
        return this;
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return InputServiceOuterClass.inputDataDescriptor;
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return ClipboardData.getDefaultInstance();
    }

    @Override
    public final Message build() {
        // Throws the standard uninitialized-message exception when the built ClipboardData reports
        // itself incomplete. The builder's own isInitialized always returns true.
        ClipboardData msg = buildPartial();
        if (msg.isInitialized()) {
            return msg;
        }
        throw AbstractMessage.Builder.newUninitializedMessageException(msg);
    }

    @Override
    public final ClipboardData buildPartial() {
        ClipboardData result = new ClipboardData(this);
        int i = this.bitField0_;
        // The i != 0 test is a quick exit before bit 1 is checked. With bitField0_ = 0, the result
        // keeps whatever data value the ClipboardData constructor gave it.
        if (i != 0 && (i & 1) != 0) {
            ClipboardData.setData(result, this.data_);
        }
        onBuilt();
        return result;
    }

    @Override
    public final GeneratedMessageV3.Builder clone() {
        return (DataBuilder) super.clone();
    }

    /**
     * Stores the reference as given and sets bit 1. Unlike the merge path, no null check is made
     * here.
     */
    public final void setData(ByteString value) {
        this.data_ = value;
        this.bitField0_ |= 1;
        onChanged();
    }

    @Override
    public final GeneratedMessageV3.Builder setField(Descriptors.FieldDescriptor field, Object value) {
        return (DataBuilder) super.setField(field, value);
    }

    @Override
    public final GeneratedMessageV3.Builder clearField(Descriptors.FieldDescriptor field) {
        return (DataBuilder) super.clearField(field);
    }

    @Override
    public final GeneratedMessageV3.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
        return (DataBuilder) super.clearOneof(oneof);
    }

    @Override
    public final GeneratedMessageV3.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
        return (DataBuilder) super.setRepeatedField(field, index, value);
    }

    @Override
    public final GeneratedMessageV3.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
        return (DataBuilder) super.addRepeatedField(field, value);
    }

    @Override
    public final AbstractMessage.Builder mergeFrom(Message other) {
        if (other instanceof ClipboardData) {
            mergeFrom((ClipboardData) other);
        } else {
            super.mergeFrom(other);
        }
        return this;
    }

    public final void mergeFrom(ClipboardData other) {
        // Merging the shared default instance, matched by identity, does nothing and even skips
        // the unknown-field merge.
        if (other == ClipboardData.getDefaultInstance()) {
            return;
        }
        // The check compares references with ByteString.EMPTY, so any payload that is not that
        // shared instance overwrites data_. The other message's presence is not consulted.
        if (other.getData() != ByteString.EMPTY) {
            ByteString value = other.getData();
            // getClass on a null value throws NullPointerException before data_ is touched.
            value.getClass();
            this.data_ = value;
            this.bitField0_ |= 1;
            onChanged();
        }
        // Unknown fields from other are added to this builder's own set rather than replacing it.
        super.mergeUnknownFields(other.getUnknownFields());
        onChanged();
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final AbstractMessage.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        readFrom(input, extensionRegistry);
        return this;
    }

    public final void readFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        // Calling getClass makes a null registry fail with NullPointerException before any bytes
        // are read.
        extensionRegistry.getClass();
        boolean done = false;
        while (!done) {
            try {
                try {
                    int tag = input.readTag();
                    // readTag returns 0 at end of input, which ends the loop.
                    if (tag == 0) {
                        done = true;
                    } else if (tag != 10) {
                        if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                    } else {
                        // If field 1 appears more than once in the stream, each occurrence
                        // replaces the earlier bytes, so the last one wins.
                        this.data_ = input.readBytes();
                        this.bitField0_ |= 1;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Parse errors that wrap an IOException are rethrown as that IOException.
                    throw e.unwrapIOException();
                }
            } catch (Throwable th) {
                // onChanged runs even when reading fails, so the parent sees the fields read
                // before the exception propagates.
                onChanged();
                throw th;
            }
        }
        onChanged();
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return InputServiceOuterClass.inputDataFieldAccessorTable.ensureFieldAccessorsInitialized(ClipboardData.class, (Class) DataBuilder.class);
    }

    @Override
    public final GeneratedMessageV3.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
        return (DataBuilder) super.mergeUnknownFields(unknownFields);
    }

    @Override
    public final GeneratedMessageV3.Builder setUnknownFields(UnknownFieldSet unknownFields) {
        return (DataBuilder) super.setUnknownFields(unknownFields);
    }
}
