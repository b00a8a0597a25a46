/*
 * Builds ContractedInfo messages with four optional nested fields: a title and content as
 * StringValue, a large icon as BytesValue, and a ProgressValue. Values arrive through reflective
 * setters, through mergeNotificationInfo when another ContractedInfo is merged, or through
 * mergeFromStream when wire data is parsed. Each field is held either as a plain message or inside
 * a SingleFieldBuilderV3 created on demand, and bitField0 marks which fields are present.
 * buildPartial copies only the flagged fields into a new ContractedInfo.
 */
package com.oplus.sdp.notification;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.BytesValue;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.StringValue;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class NotificationInfoBuilder extends GeneratedMessageV3.Builder implements SettingsOrBuilder {
    /**
     * Title, content and large icon each pair a builder with a plain value; once the builder
     * exists, the plain field is nulled and the builder owns the value.
     */
    public SingleFieldBuilderV3 contractedTitleBuilder;
    public StringValue contractedTitle;
    public SingleFieldBuilderV3 contractedContentBuilder;
    public StringValue contractedContent;
    public SingleFieldBuilderV3 largeIconBuilder;
    public BytesValue largeIcon;

    /**
     * Progress follows the same pairing, but its builder's inner builder is a RangeValueBuilder,
     * which the merge path casts to.
     */
    public SingleFieldBuilderV3 progressBuilder;
    public ProgressValue progress;

    /**
     * Presence bits: 0x1 title, 0x2 content, 0x4 large icon, 0x8 progress.
     */
    public int bitField0;

    /**
     * When ContractedInfo.isAlwaysUseFieldBuilders() is true, all four field builders are created
     * up front with default seeds instead of lazily.
     */
    public NotificationInfoBuilder() {
        if (ContractedInfo.isAlwaysUseFieldBuilders()) {
            getContractedTitleFieldBuilder();
            getContractedContentFieldBuilder();
            getLargeIconFieldBuilder();
            getProgressFieldBuilder();
        }
    }

    /**
     * Passes the parent, wrapped by MessageParents.of, to the base builder so that changes made
     * here are reported to it.
     */
    public NotificationInfoBuilder(Object parent) {
        super(MessageParents.of(parent));
        if (ContractedInfo.isAlwaysUseFieldBuilders()) {
            getContractedTitleFieldBuilder();
            getContractedContentFieldBuilder();
            getLargeIconFieldBuilder();
            getProgressFieldBuilder();
        }
    }

    /**
     * This override and the similar ones below delegate to the base builder and only narrow the
     * returned builder to NotificationInfoBuilder.
     */
    @Override
    public final GeneratedMessageV3.Builder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
        return (NotificationInfoBuilder) super.addRepeatedField(field, value);
    }

    /**
     * Runs buildPartial and throws the standard uninitialized-message exception if the result
     * reports itself incomplete.
     */
    @Override
    public final Message build() {
        ContractedInfo result = buildPartial();
        if (!result.isInitialized()) {
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final GeneratedMessageV3.Builder clearField(final Descriptors.FieldDescriptor field) {
        return (NotificationInfoBuilder) super.clearField(field);
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return ContractedInfo.getDefaultInstance();
    }

    /**
     * Parses wire data through mergeFromStream and returns this builder for chaining.
     */
    @Override
    public final AbstractMessage.Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        mergeFromStream(input, extensionRegistry);
        return this;
    }

    @Override
    public final GeneratedMessageV3.Builder setField(final Descriptors.FieldDescriptor field, final Object value) {
        return (NotificationInfoBuilder) super.setField(field, value);
    }

    @Override
    public final GeneratedMessageV3.Builder setRepeatedField(final Descriptors.FieldDescriptor field, final int index, final Object value) {
        return (NotificationInfoBuilder) super.setRepeatedField(field, index, value);
    }

    @Override
    public final GeneratedMessageV3.Builder setUnknownFields(final UnknownFieldSet unknownFields) {
        return (NotificationInfoBuilder) super.setUnknownFields(unknownFields);
    }

    /**
     * Uses resetFields so that the presence bits, plain values and all four field builders are
     * cleared together with the base state.
     */
    @Override
    public final GeneratedMessageV3.Builder clear() {
        resetFields();
        return this;
    }

    @Override
    public final GeneratedMessageV3.Builder clearOneof(final Descriptors.OneofDescriptor oneof) {
        return (NotificationInfoBuilder) super.clearOneof(oneof);
    }

    @Override
    public final GeneratedMessageV3.Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
        return (NotificationInfoBuilder) super.mergeUnknownFields(unknownFields);
    }

    @Override
    public final GeneratedMessageV3.Builder clone() {
        return (NotificationInfoBuilder) super.clone();
    }

    /**
     * A ContractedInfo takes the field-by-field path in mergeNotificationInfo; any other message
     * type uses the base builder's reflective merge.
     */
    @Override
    public final AbstractMessage.Builder mergeFrom(final Message other) {
        if (other instanceof ContractedInfo) {
            mergeNotificationInfo((ContractedInfo) other);
        } else {
            super.mergeFrom(other);
        }

        return this;
    }

    /**
     * Merging the default instance does nothing. Otherwise each field present in contractedInfo is
     * combined with the current one in the order title, content, large icon, progress; then its
     * unknown fields are merged in and a change is signalled.
     */
    public final void mergeNotificationInfo (final ContractedInfo contractedInfo) {
        if (contractedInfo == ContractedInfo.getDefaultInstance()) {
            return;
        }

        if (contractedInfo.hasContractedTitle()) {
            StringValue title = contractedInfo.getContractedTitle();
            // Without a field builder, the incoming title replaces the current one when bit 0x1 is
            // clear or the current title is null or the default. Otherwise a field builder is
            // created from the current title and the incoming one is merged into it, so set
            // subfields in the incoming title overwrite.
            if (contractedTitleBuilder == null) {
                if ((bitField0 & 0x00000001) != 0x00000001 || contractedTitle == null || contractedTitle == StringValue.getDefaultInstance()) {
                    contractedTitle = title;
                } else {
                    bitField0 |= 0x00000001;
                    onChanged();
                    ((StringValue.Builder) getContractedTitleFieldBuilder().getBuilder()).mergeFrom(title);
                }
            } else {
                // With a field builder already present, the incoming title is merged straight into
                // it.
                contractedTitleBuilder.mergeFrom(title);
                bitField0 |= 0x00000001;
            }
            // Marks the title present whenever the plain field holds a value, which covers the
            // replace branch above.
            if (contractedTitle != null) {
                bitField0 |= 0x00000001;
                onChanged();
            }
        }

        // Same merge rules for content, using contractedContentBuilder and bit 0x2.
        if (contractedInfo.hasContractedContent()) {
            StringValue content = contractedInfo.getContractedContent();
            if (contractedContentBuilder == null) {
                if ((bitField0 & 0x00000002) != 0x00000002 || contractedContent == null || contractedContent == StringValue.getDefaultInstance()) {
                    contractedContent = content;
                } else {
                    bitField0 |= 0x00000002;
                    onChanged();
                    ((StringValue.Builder) getContractedContentFieldBuilder().getBuilder()).mergeFrom(content);
                }
            } else {
                contractedContentBuilder.mergeFrom(content);
                bitField0 |= 0x00000002;
            }
            if (contractedContent != null) {
                bitField0 |= 0x00000002;
                onChanged();
            }
        }

        // Same merge rules for the large icon, using largeIconBuilder and bit 0x4.
        if (contractedInfo.hasLargeIcon()) {
            BytesValue icon = contractedInfo.getLargeIcon();
            if (largeIconBuilder == null) {
                if ((bitField0 & 0x00000004) != 0x00000004 || largeIcon == null || largeIcon == BytesValue.getDefaultInstance()) {
                    largeIcon = icon;
                } else {
                    bitField0 |= 0x00000004;
                    onChanged();
                    ((BytesValue.Builder) getLargeIconFieldBuilder().getBuilder()).mergeFrom(icon);
                }
            } else {
                largeIconBuilder.mergeFrom(icon);
                bitField0 |= 0x00000004;
            }
            if (largeIcon != null) {
                bitField0 |= 0x00000004;
                onChanged();
            }
        }

        // Progress uses bit 0x8 and the same branch structure as the fields above.
        if (contractedInfo.hasProgress()) {
            ProgressValue progress = contractedInfo.getProgress();
            if (progressBuilder == null) {
                // Same rule as the title, but an existing progress is merged through
                // RangeValueBuilder.mergeRangeValue.
                if ((bitField0 & 0x00000008) != 0x00000008 || this.progress == null || this.progress == ProgressValue.getDefaultInstance()) {
                    this.progress = progress;
                } else {
                    bitField0 |= 0x00000008;
                    onChanged();
                    ((RangeValueBuilder) getProgressFieldBuilder().getBuilder()).mergeRangeValue(progress);
                }
            } else {
                // An existing progress builder takes the incoming value through its own mergeFrom.
                progressBuilder.mergeFrom(progress);
                bitField0 |= 0x00000008;
            }
            if (this.progress != null) {
                bitField0 |= 0x00000008;
                onChanged();
            }
        }

        // Unknown fields from contractedInfo are added to those already on this builder rather
        // than replacing them.
        super.mergeUnknownFields(contractedInfo.getUnknownFields());
        onChanged();
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return NotificationProto.contractedInfoDescriptor;
    }

    /**
     * Reads tags until readTag returns 0 at the end of input, or until the base parser refuses a
     * tag. Tags follow (field << 3) | wireType with wire type 2, length-delimited: 10, 18, 26 and
     * 34 are fields 1 to 4. Each known field is read into its field builder, merging with any
     * earlier occurrence, and its bit is set; other tags are kept as unknown fields.
     */
    public final void mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        // Throws NullPointerException for a null registry before any input is read.
        extensionRegistry.getClass();
        boolean done = false;
        while (!done) {
            try {
                try {
                    int fieldAndWireType = input.readTag();
                    switch (fieldAndWireType) {
                        case 0: {
                            done = true;
                            break;
                        }
                        case 10: {
                            input.readMessage((getContractedTitleFieldBuilder()).getBuilder(), extensionRegistry);
                            this.bitField0 |= 0x00000001;
                            break;
                        }
                        case 18: {
                            input.readMessage((getContractedContentFieldBuilder()).getBuilder(), extensionRegistry);
                            this.bitField0 |= 0x00000002;
                            break;
                        }
                        case 26: {
                            input.readMessage((getLargeIconFieldBuilder()).getBuilder(), extensionRegistry);
                            this.bitField0 |= 0x00000004;
                            break;
                        }
                        // Example: 34 = (4 << 3) | 2, so field 4 is read into the progress builder
                        // and bit 0x8 is set.
                        case 34: {
                            input.readMessage((getProgressFieldBuilder()).getBuilder(), extensionRegistry);
                            this.bitField0 |= 0x00000008;
                            break;
                        }
                        default : {
                            if (!super.parseUnknownField(input, extensionRegistry, fieldAndWireType)) {
                                done = true;
                            }
                            break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Rethrows the wrapped IOException if there is one, and otherwise the parse
                    // error itself.
                    throw e.unwrapIOException();
                }
            } catch (Throwable e) {
                // Notifies the parent even on failure, since fields parsed before the error remain
                // in this builder.
                onChanged();
                throw e;
            }
        }
        onChanged();
    }

    /**
     * Binds the reflective accessor table to ContractedInfo and this builder class on first use.
     */
    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return NotificationProto.contractedInfoFieldAccessorTable.ensureFieldAccessorsInitialized(ContractedInfo.class, (Class) NotificationInfoBuilder.class);

    }

    /**
     * Clears base state, zeroes all presence bits and drops the four plain values; each existing
     * field builder is disposed to detach it from this builder before being dropped.
     */
    public final void resetFields() {
        super.clear();
        bitField0 = 0;
        contractedTitle = null;
        if (contractedTitleBuilder != null) {
            contractedTitleBuilder.dispose();
            contractedTitleBuilder = null;
        }
        contractedContent = null;
        if (contractedContentBuilder != null) {
            contractedContentBuilder.dispose();
            contractedContentBuilder = null;
        }
        largeIcon = null;
        if (largeIconBuilder != null) {
            largeIconBuilder.dispose();
            largeIconBuilder = null;
        }
        progress = null;
        if (progressBuilder != null) {
            progressBuilder.dispose();
            progressBuilder = null;
        }
    }

    /**
     * The builder declares no required fields, so it always reports itself complete.
     */
    @Override
    public final boolean isInitialized() {
        return true;
    }

    /**
     * Copies each field whose bit is set, preferring the built value of its field builder when one
     * exists, and ORs the copied bits into the result's bit field. Example: bitField0 = 0x9 copies
     * the title and the progress and adds 0x9; with 0 the result keeps only what its constructor
     * set.
     */
    @Override
    public final ContractedInfo buildPartial() {
        ContractedInfo result = new ContractedInfo(this);
        int from_bitField0_ = bitField0;
        int to_bitField0_ = 0;

        if (from_bitField0_ != 0) {
            if ((from_bitField0_ & 0x00000001) != 0) {
                ContractedInfo.setContractedTitle(result, contractedTitleBuilder == null ? this.contractedTitle : (StringValue) contractedTitleBuilder.build());
                to_bitField0_ |= 0x00000001;
            }
            if ((from_bitField0_ & 0x00000002) != 0) {
                ContractedInfo.setContractedContent(result, contractedContentBuilder == null ? this.contractedContent : (StringValue) contractedContentBuilder.build());
                to_bitField0_ |= 0x00000002;
            }
            if ((from_bitField0_ & 0x00000004) != 0) {
                ContractedInfo.setLargeIcon(result, largeIconBuilder == null ? this.largeIcon : (BytesValue) largeIconBuilder.build());
                to_bitField0_ |= 0x00000004;
            }
            if ((from_bitField0_ & 0x00000008) != 0) {
                ContractedInfo.setProgress(result, progressBuilder == null ? this.progress : (ProgressValue) progressBuilder.build());
                to_bitField0_ |= 0x00000008;
            }
            ContractedInfo.setBitField(result, ContractedInfo.getBitField(result) | to_bitField0_);
        }
        onBuilt();
        return result;
    }

    /**
     * Creates the title builder on first call, seeded with the current title or the default
     * StringValue and tied to this builder's parent-for-children and clean state, then nulls the
     * plain field.
     */
    public final SingleFieldBuilderV3 getContractedTitleFieldBuilder() {
        if (contractedTitleBuilder == null) {
            contractedTitleBuilder = new SingleFieldBuilderV3<>(contractedTitleBuilder == null ? (contractedTitle == null ? StringValue.getDefaultInstance() : contractedTitle) :(StringValue)contractedTitleBuilder.getMessage(), getParentForChildren(), isClean());
            contractedTitle = null;
        }
        return contractedTitleBuilder;
    }

    /**
     * Content counterpart of getContractedTitleFieldBuilder.
     */
    public final SingleFieldBuilderV3 getContractedContentFieldBuilder() {
        if (contractedContentBuilder == null) {
            contractedContentBuilder = new SingleFieldBuilderV3<>(contractedContentBuilder == null ? (contractedContent == null ? StringValue.getDefaultInstance() : contractedContent) : (StringValue)contractedContentBuilder.getMessage(), getParentForChildren(), isClean());
            contractedContent = null;
        }
        return contractedContentBuilder;
    }

    /**
     * Large-icon counterpart, seeded with the current icon or the default BytesValue.
     */
    public final SingleFieldBuilderV3 getLargeIconFieldBuilder() {
        if (largeIconBuilder == null) {
            largeIconBuilder = new SingleFieldBuilderV3<>(largeIconBuilder == null ? (largeIcon == null ? BytesValue.getDefaultInstance() : largeIcon) : (BytesValue)largeIconBuilder.getMessage(), getParentForChildren(), isClean());
            largeIcon = null;
        }
        return largeIconBuilder;
    }

    /**
     * Progress counterpart, seeded with the current progress or the default ProgressValue; the
     * merge path casts its inner builder to RangeValueBuilder.
     */
    public final SingleFieldBuilderV3 getProgressFieldBuilder() {
        if (progressBuilder == null) {
            progressBuilder = new SingleFieldBuilderV3<>(progressBuilder == null ? (progress == null ? ProgressValue.getDefaultInstance() : progress) : (ProgressValue)progressBuilder.getMessage(), getParentForChildren(), isClean());
            progress = null;
        }
        return progressBuilder;
    }
}
