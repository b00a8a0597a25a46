/*
 * Builds ProgressValue messages that hold three optional wrapper-typed fields: indeterminate as a
 * BoolValue, and value and max as Int32Value. Each field lives either as a plain message or, once
 * requested, inside a lazily created SingleFieldBuilderV3 that then becomes its only holder.
 * Setting, merging from another ProgressValue and parsing wire data all flag fields in bitField,
 * using bits 1, 2 and 4. buildPartial turns those flags into the message's own presence bits. Most
 * overrides just cast inherited results back to this builder type.
 */
package com.oplus.sdp.notification;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.BoolValue;
import com.google.protobuf.BoolValueOrBuilder;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Int32Value;
import com.google.protobuf.Int32ValueOrBuilder;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class RangeValueBuilder extends GeneratedMessageV3.Builder implements NotifyStatusOrBuilder {
    /**
     * Presence mask: bit 1 = indeterminate, bit 2 = value, bit 4 = max. Unlike a scalar default, a
     * flagged field here is reported as present in the built message.
     */
    public int bitField;
    public BoolValue indeterminate;
    /**
     * Once created, this sub-builder replaces indeterminate, which is then kept null. Read the
     * field through whichever of the two is non-null.
     */
    public SingleFieldBuilderV3<BoolValue, BoolValue.Builder, BoolValueOrBuilder> indeterminateBuilder;
    public Int32Value value;
    /**
     * Same pairing as for indeterminate: value is nulled when this sub-builder is created, and
     * buildPartial prefers the sub-builder when it exists.
     */
    public SingleFieldBuilderV3<Int32Value, Int32Value.Builder, Int32ValueOrBuilder> valueBuilder;
    public Int32Value max;
    public SingleFieldBuilderV3<Int32Value, Int32Value.Builder, Int32ValueOrBuilder> maxBuilder;

    public RangeValueBuilder() {
        // When the library asks for field builders up front, all three sub-builders are created
        // now instead of lazily on first access.
        if (ProgressValue.alwaysUseFieldBuilders()) {
            this.getIndeterminateFieldBuilder();
            this.getValueFieldBuilder();
            this.getMaxFieldBuilder();
        }
    }

    public RangeValueBuilder(Object builderParent) {
        super(MessageParents.of(builderParent));
        if (ProgressValue.alwaysUseFieldBuilders()) {
            this.getIndeterminateFieldBuilder();
            this.getValueFieldBuilder();
            this.getMaxFieldBuilder();
        }
    }

    @Override
    public final GeneratedMessageV3.Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object object) {
        return (RangeValueBuilder)super.addRepeatedField(fieldDescriptor, object);
    }

    @Override
    public final Message build() {
        // Build fails only if the built message reports itself uninitialized. buildPartial itself
        // accepts any state.
        ProgressValue progressValue = this.buildPartial();
        if (progressValue.isInitialized()) {
            return progressValue;
        }
        throw RangeValueBuilder.newUninitializedMessageException(progressValue);
    }

    @Override
    public final GeneratedMessageV3.Builder clear() {
        this.resetFields();
        return this;
    }

    @Override
    public final GeneratedMessageV3.Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
        return (RangeValueBuilder)super.clearField(fieldDescriptor);
    }

    @Override
    public final GeneratedMessageV3.Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
        return (RangeValueBuilder)super.clearOneof(oneofDescriptor);
    }

    @Override
    public final GeneratedMessageV3.Builder clone() {
        return (RangeValueBuilder)super.clone();
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return ProgressValue.getDefaultInstance();
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return NotificationProto.progressValueDescriptor;
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return NotificationProto.progressValueFieldAccessorTable.ensureFieldAccessorsInitialized(ProgressValue.class, (Class) RangeValueBuilder.class);
    }

    @Override
    public final boolean isInitialized() {
        // No field is checked, so an empty builder is accepted too.
        return true;
    }

    @Override
    public final AbstractMessage.Builder mergeFrom(Message message) {
        // Typed merge for ProgressValue. Anything else goes through the superclass's
        // descriptor-based merge.
        if (message instanceof ProgressValue) {
            this.mergeRangeValue((ProgressValue)message);
        } else {
            super.mergeFrom(message);
        }
        return this;
    }

    @Override
    public final AbstractMessage.Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        this.mergeRangeFromStream(codedInputStream, extensionRegistryLite);
        return this;
    }

    @Override
    public final GeneratedMessageV3.Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
        return (RangeValueBuilder)super.mergeUnknownFields(unknownFieldSet);
    }

    @Override
    public final GeneratedMessageV3.Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object object) {
        return (RangeValueBuilder)super.setField(fieldDescriptor, object);
    }

    @Override
    public final GeneratedMessageV3.Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object object) {
        return (RangeValueBuilder)super.setRepeatedField(fieldDescriptor, index, object);
    }

    @Override
    public final GeneratedMessageV3.Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
        return (RangeValueBuilder)super.setUnknownFields(unknownFieldSet);
    }

    @Override
    public final ProgressValue buildPartial() {
        ProgressValue progressValue = new ProgressValue(this);
        // presentBits collects the message-side presence flags. For example, builderBits 5
        // (indeterminate and max set) gives presentBits 5, and value is left unset on the message.
        int presentBits = 0;
        int builderBits = this.bitField;
        if (builderBits != 0) {
            if ((builderBits & 1) != 0) {
                SingleFieldBuilderV3<BoolValue, BoolValue.Builder, BoolValueOrBuilder> singleFieldBuilderV3 = this.indeterminateBuilder;
                // A live sub-builder wins over the plain field. Calling build() on it yields a
                // message holding its current contents.
                ProgressValue.setIndeterminate(progressValue, singleFieldBuilderV3 == null ? this.indeterminate : singleFieldBuilderV3.build());
                presentBits = 1;
            }
            if ((builderBits & 2) != 0) {
                SingleFieldBuilderV3<Int32Value, Int32Value.Builder, Int32ValueOrBuilder> singleFieldBuilderV3 = this.valueBuilder;
                ProgressValue.setValue(progressValue, singleFieldBuilderV3 == null ? this.value : singleFieldBuilderV3.build());
                presentBits |= 2;
            }
            if ((builderBits & 4) != 0) {
                SingleFieldBuilderV3<Int32Value, Int32Value.Builder, Int32ValueOrBuilder> singleFieldBuilderV3 = this.maxBuilder;
                ProgressValue.setMax(progressValue, singleFieldBuilderV3 == null ? this.max : singleFieldBuilderV3.build());
                presentBits |= 4;
            }
            // ORs into the bits the message already has rather than replacing them, so flags set
            // while constructing the message are kept.
            ProgressValue.setBitField0(progressValue, presentBits | ProgressValue.getBitField0(progressValue));
        }
        this.onBuilt();
        return progressValue;
    }

    public final void resetFields() {
        // Clears unknown fields in the superclass first, then drops every value, sub-builder and
        // presence flag.
        super.clear();
        this.bitField = 0;
        this.indeterminate = null;
        SingleFieldBuilderV3<BoolValue, BoolValue.Builder, BoolValueOrBuilder> indeterminateFieldBuilder = this.indeterminateBuilder;
        if (indeterminateFieldBuilder != null) {
            // dispose detaches the sub-builder from this parent, so later edits to it no longer
            // notify this builder. The reference is then dropped so the next access creates a
            // fresh one.
            indeterminateFieldBuilder.dispose();
            this.indeterminateBuilder = null;
        }
        this.value = null;
        SingleFieldBuilderV3<Int32Value, Int32Value.Builder, Int32ValueOrBuilder> valueFieldBuilder = this.valueBuilder;
        if (valueFieldBuilder != null) {
            valueFieldBuilder.dispose();
            this.valueBuilder = null;
        }
        this.max = null;
        SingleFieldBuilderV3<Int32Value, Int32Value.Builder, Int32ValueOrBuilder> maxFieldBuilder = this.maxBuilder;
        if (maxFieldBuilder != null) {
            maxFieldBuilder.dispose();
            this.maxBuilder = null;
        }
    }

    public final SingleFieldBuilderV3<BoolValue, BoolValue.Builder, BoolValueOrBuilder> getIndeterminateFieldBuilder() {
        // Lazily creates the sub-builder, seeding it with the current plain value or, when none is
        // held, the BoolValue default instance.
        if (this.indeterminateBuilder == null) {
            BoolValue boolValue;
            SingleFieldBuilderV3<BoolValue, BoolValue.Builder, BoolValueOrBuilder> singleFieldBuilderV3 = this.indeterminateBuilder;
            if (singleFieldBuilderV3 == null) {
                boolValue = this.indeterminate;
                if (boolValue == null) {
                    boolValue = BoolValue.getDefaultInstance();
                }
            } else {
                boolValue = singleFieldBuilderV3.getMessage();
            }
            // getParentForChildren links the sub-builder to this builder so its edits raise change
            // notifications here. isClean passes on this builder's current clean state.
            this.indeterminateBuilder = new SingleFieldBuilderV3<BoolValue, BoolValue.Builder, BoolValueOrBuilder>(boolValue, this.getParentForChildren(), this.isClean());
            // The plain field is cleared so the sub-builder is the single holder. buildPartial and
            // the merge code choose between the two by checking for null.
            this.indeterminate = null;
        }
        return this.indeterminateBuilder;
    }

    public final SingleFieldBuilderV3<Int32Value, Int32Value.Builder, Int32ValueOrBuilder> getMaxFieldBuilder() {
        // Same lazy pattern as getIndeterminateFieldBuilder, applied to max, with the Int32Value
        // default instance as the fallback seed.
        if (this.maxBuilder == null) {
            Int32Value int32Value;
            SingleFieldBuilderV3<Int32Value, Int32Value.Builder, Int32ValueOrBuilder> singleFieldBuilderV3 = this.maxBuilder;
            if (singleFieldBuilderV3 == null) {
                int32Value = this.max;
                if (int32Value == null) {
                    int32Value = Int32Value.getDefaultInstance();
                }
            } else {
                int32Value = singleFieldBuilderV3.getMessage();
            }
            this.maxBuilder = new SingleFieldBuilderV3<Int32Value, Int32Value.Builder, Int32ValueOrBuilder>(int32Value, this.getParentForChildren(), this.isClean());
            this.max = null;
        }
        return this.maxBuilder;
    }

    public final SingleFieldBuilderV3<Int32Value, Int32Value.Builder, Int32ValueOrBuilder> getValueFieldBuilder() {
        // Same lazy pattern again, applied to value.
        if (this.valueBuilder == null) {
            Int32Value int32Value;
            SingleFieldBuilderV3<Int32Value, Int32Value.Builder, Int32ValueOrBuilder> singleFieldBuilderV3 = this.valueBuilder;
            if (singleFieldBuilderV3 == null) {
                int32Value = this.value;
                if (int32Value == null) {
                    int32Value = Int32Value.getDefaultInstance();
                }
            } else {
                int32Value = singleFieldBuilderV3.getMessage();
            }
            this.valueBuilder = new SingleFieldBuilderV3<Int32Value, Int32Value.Builder, Int32ValueOrBuilder>(int32Value, this.getParentForChildren(), this.isClean());
            this.value = null;
        }
        return this.valueBuilder;
    }

    public final void mergeRangeValue(ProgressValue progressValue) {
        // Identity check against the shared default instance. It holds no field and no unknown
        // data, so there is nothing to merge.
        if (progressValue == ProgressValue.getDefaultInstance()) {
            return;
        }
        // Only fields the source marks present take part. An absent field leaves the builder's
        // field untouched.
        if (progressValue.hasIndeterminate()) {
            BoolValue boolValue = progressValue.getIndeterminate();
            SingleFieldBuilderV3<BoolValue, BoolValue.Builder, BoolValueOrBuilder> singleFieldBuilderV3 = this.indeterminateBuilder;
            if (singleFieldBuilderV3 == null) {
                int bits = this.bitField;
                // When a non-default value is already flagged, the two are combined field by field
                // through a new sub-builder. Otherwise the incoming message simply replaces the
                // plain value.
                if ((bits & 1) != 0) {
                    BoolValue boolValue2 = this.indeterminate;
                    if (boolValue2 != null && boolValue2 != BoolValue.getDefaultInstance()) {
                        this.bitField |= 1;
                        this.onChanged();
                        this.getIndeterminateFieldBuilder().getBuilder().mergeFrom(boolValue);
                    } else {
                        this.indeterminate = boolValue;
                    }
                } else {
                    this.indeterminate = boolValue;
                }
            } else {
                // With a sub-builder already live, the incoming message is merged into it instead.
                singleFieldBuilderV3.mergeFrom(boolValue);
            }
            if (this.indeterminate != null) {
                this.bitField |= 1;
                this.onChanged();
            }
        }
        if (progressValue.hasValue()) {
            Int32Value int32Value = progressValue.getValue();
            SingleFieldBuilderV3<Int32Value, Int32Value.Builder, Int32ValueOrBuilder> singleFieldBuilderV3 = this.valueBuilder;
            if (singleFieldBuilderV3 == null) {
                int bits = this.bitField;
                // Example: the builder holds value Int32Value 7 and the source carries 9. Since 7
                // is flagged and not the default instance, a sub-builder is seeded with 7, and
                // merging 9 into it yields 9.
                if ((bits & 2) != 0) {
                    Int32Value int32Value2 = this.value;
                    if (int32Value2 != null && int32Value2 != Int32Value.getDefaultInstance()) {
                        this.bitField |= 2;
                        this.onChanged();
                        this.getValueFieldBuilder().getBuilder().mergeFrom(int32Value);
                    } else {
                        this.value = int32Value;
                    }
                } else {
                    this.value = int32Value;
                }
            } else {
                singleFieldBuilderV3.mergeFrom(int32Value);
            }
            if (this.value != null) {
                this.bitField |= 2;
                this.onChanged();
            }
        }
        if (progressValue.hasMax()) {
            Int32Value int32Value = progressValue.getMax();
            SingleFieldBuilderV3<Int32Value, Int32Value.Builder, Int32ValueOrBuilder> singleFieldBuilderV3 = this.maxBuilder;
            if (singleFieldBuilderV3 == null) {
                int bits = this.bitField;
                if ((bits & 4) != 0) {
                    Int32Value int32Value3 = this.max;
                    if (int32Value3 != null && int32Value3 != Int32Value.getDefaultInstance()) {
                        this.bitField |= 4;
                        this.onChanged();
                        this.getMaxFieldBuilder().getBuilder().mergeFrom(int32Value);
                    } else {
                        this.max = int32Value;
                    }
                } else {
                    this.max = int32Value;
                }
            } else {
                singleFieldBuilderV3.mergeFrom(int32Value);
            }
            if (this.max != null) {
                this.bitField |= 4;
                this.onChanged();
            }
        }
        // Source unknown fields are merged last, followed by one more change notification.
        this.mergeUnknownFields(progressValue.getUnknownFields());
        this.onChanged();
    }

    public final void mergeRangeFromStream(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        // Forces a NullPointerException for a null registry before any input is read.
        extensionRegistryLite.getClass();
        boolean done = false;
        while (!done) {
            try {
                try {
                    int tag = codedInputStream.readTag();
                    // Tag 0 is end of input. It ends the loop, as does any unknown tag the
                    // superclass refuses.
                    if (tag != 0) {
                        // Field tags: 10 = indeterminate, 18 = value, 26 = max.
                        if (tag == 10) {
                            // Tag 10 is field 1 with length-delimited wire type (1 << 3 | 2).
                            // readMessage merges into the sub-builder, so a field repeated in the
                            // input combines with the earlier occurrence instead of replacing it.
                            codedInputStream.readMessage(this.getIndeterminateFieldBuilder().getBuilder(), extensionRegistryLite);
                            this.bitField |= 1;
                            continue;
                        }
                        if (tag == 18) {
                            // Tag 18 is field 2 and tag 26 is field 3, both length-delimited. Each
                            // read forces its sub-builder to exist, so the matching plain field is
                            // null after parsing.
                            codedInputStream.readMessage(this.getValueFieldBuilder().getBuilder(), extensionRegistryLite);
                            this.bitField |= 2;
                            continue;
                        }
                        if (tag == 26) {
                            codedInputStream.readMessage(this.getMaxFieldBuilder().getBuilder(), extensionRegistryLite);
                            this.bitField |= 4;
                            continue;
                        }
                        // Unknown tags are stored as unknown fields, so they are carried into the
                        // built message.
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
                // Sub-builders may already hold partly parsed data, so listeners are notified
                // before the error propagates.
                this.onChanged();
                throw e;
            }
        }
        this.onChanged();
    }
}
