/*
 * Builds StatusMessage values that have a single int32 field, number 1, whose presence is tracked
 * by bit 1 of bitField0_. Values come either from wire input through mergeFromStream or from
 * another StatusMessage through mergeFromMessage. buildPartial copies the status into a new
 * message only when bit 1 is set. The descriptor and reflection accessor table come from
 * InputServiceOuterClass.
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

public final class StatusMessageBuilder extends GeneratedMessageV3.Builder implements MessageOrBuilder {
    /**
     * Bit 1 marks that status_ was set by parsing or merging.
     */
    public int bitField0_;
    /**
     * Status value; it stays 0 until parsing or merging sets it.
     */
    public int status_;


    /**
     * Tag 8 is field 1 with varint wire type (1 << 3 | 0). A repeated occurrence overwrites the
     * earlier value, other tags are stored as unknown fields, and tag 0 ends the input.
     */
    public void mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        boolean done = false;
        while (!done) {
            try {
                try {
                    int tag = input.readTag();
                    if (tag != 0) {
                        if (tag == 8) {
                            this.status_ = input.readInt32();
                            this.bitField0_ |= 1;
                            continue;
                        }
                        if (super.parseUnknownField(input, extensionRegistry, tag)) {
                            continue;
                        }
                    }
                    done = true;
                } catch (InvalidProtocolBufferException e) {
                    // Rethrows the underlying IOException when the parse error wraps one.
                    throw e.unwrapIOException();
                }
            } catch (Throwable e) {
                // Notifies listeners even on failure, because a status read before the error has
                // already been stored.
                this.onChanged();
                throw e;
            }
        }
        this.onChanged();
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return InputServiceOuterClass.inputResultDescriptor;
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the reflection table to StatusMessage and this builder so descriptor-based access
        // works.
        return InputServiceOuterClass.inputResultFieldAccessorTable.ensureFieldAccessorsInitialized(StatusMessage.class, (Class) StatusMessageBuilder.class);
    }

    @Override
    public final boolean isInitialized() {
        // No required fields, so the builder is always complete.
        return true;
    }

    public final AbstractMessage.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        this.mergeFromStream(input, extensionRegistry);
        return this;
    }

    /**
     * With status_ = 7 and bit 1 set, the result gets status 7; with the bit clear, the result
     * keeps its default status.
     */
    public final StatusMessage buildPartial() {
        StatusMessage result = new StatusMessage(this);
        int from_bitField0_ = bitField0_;
        if (from_bitField0_ != 0 && (from_bitField0_ & 1) != 0) {
            int to_status = status_;
            StatusMessage.setStatus(result, to_status);
        }
        this.onBuilt();
        return result;
    }

    public final GeneratedMessageV3.Builder clear() {
        // Resets the inherited state, including unknown fields, before the local fields are
        // cleared.
        super.clear();
        this.bitField0_ = 0;
        this.status_ = 0;
        return this;
    }


    /**
     * StatusMessage takes the typed merge; any other message uses the inherited descriptor-based
     * merge.
     */
    public final AbstractMessage.Builder mergeFrom(Message other) {
        if (other instanceof StatusMessage) {
            this.mergeFromMessage((StatusMessage) other);
        } else {
            super.mergeFrom(other);
        }

        return this;

    }

    /**
     * The default instance is skipped. A status of 0 counts as absent, so merging it never
     * overwrites: this builder's status 5 merged with other's 0 stays 5, while other's 3 replaces
     * it and sets bit 1.
     */
    public final void mergeFromMessage(StatusMessage other) {

        if (other == StatusMessage.getDefaultInstance()) {
            return;
        }

        int status = other.getStatus();

        if (status != 0) {
            this.status_ = other.getStatus();
            this.bitField0_ |= 1;
            this.onChanged();
        }

        // Unknown fields from other are merged into this builder's unknown fields.
        super.mergeUnknownFields(other.getUnknownFields());

        this.onChanged();
    }


    /**
     * These overrides only narrow the return type of the inherited builder methods.
     */
    public final GeneratedMessageV3.Builder setField(Descriptors.FieldDescriptor field, Object value) {
        return (GeneratedMessageV3.Builder) super.setField(field, value);
    }


    public final GeneratedMessageV3.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
        return (GeneratedMessageV3.Builder) super.mergeUnknownFields(unknownFields);
    }


    public final GeneratedMessageV3.Builder setUnknownFields(UnknownFieldSet unknownFields) {
        return (GeneratedMessageV3.Builder) super.setUnknownFields(unknownFields);
    }


    public final GeneratedMessageV3.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
        return (GeneratedMessageV3.Builder) super.setRepeatedField(field, index, value);
    }


    public final GeneratedMessageV3.Builder clearField(Descriptors.FieldDescriptor field) {
        return (GeneratedMessageV3.Builder) super.clearField(field);
    }

    public final GeneratedMessageV3.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
        return (GeneratedMessageV3.Builder) super.clearOneof(oneof);
    }


    public final GeneratedMessageV3.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
        return (GeneratedMessageV3.Builder) super.addRepeatedField(field, value);
    }


    public final GeneratedMessageV3.Builder clone() {
        return (GeneratedMessageV3.Builder) super.clone();
    }


    public final Message getDefaultInstanceForType() {
        return StatusMessage.getDefaultInstance();
    }


    /**
     * Throws an uninitialized-message exception if the built message reports that it is
     * incomplete.
     */
    public final Message build() {
        StatusMessage result = this.buildPartial();

        if (!result.isInitialized()) {
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
    }

    public StatusMessageBuilder() {}

    /**
     * Wraps the given parent with MessageParents.of before handing it to the base builder.
     */
    public StatusMessageBuilder(Object parent) {
        super(MessageParents.of(parent));
    }


}
