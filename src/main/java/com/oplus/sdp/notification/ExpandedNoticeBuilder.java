/*
 * Builds ExpandedText messages that have three optional StringValue fields, numbered 1, 2 and 3.
 * Presence is tracked in bitField0_ as bits 1, 2 and 4. Each field's value lives either in a plain
 * StringValue or in a lazily created SingleFieldBuilderV3; once the builder exists, the plain
 * value is set to null. Values arrive from a CodedInputStream through mergeFromStream or from
 * another message through mergeFromMessage. buildPartial then copies the fields that have their
 * bit set into a new ExpandedText.
 */
package com.oplus.sdp.notification;

import com.google.protobuf.AbstractMessage;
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

public final class ExpandedNoticeBuilder extends GeneratedMessageV3.Builder implements NotificationOrBuilder {
    /**
     * Presence bits: 1 is the title, 2 the summary text and 4 bitText; buildPartial copies only
     * the fields whose bit is set.
     */
    public int bitField0_;
    /**
     * Holds the title only while expandedTitleBuilder_ is null; the same pairing applies to the
     * other two fields below.
     */
    public StringValue expandedTitle_;
    public SingleFieldBuilderV3 expandedTitleBuilder_;
    public StringValue expandedSummaryText_;
    public SingleFieldBuilderV3 expandedSummaryTextBuilder_;
    public StringValue bitText_;
    public SingleFieldBuilderV3 bitTextBuilder_;

    /**
     * Reads tags until the end of input: 10, 18 and 26 are fields 1, 2 and 3 as length-delimited
     * messages (field number shifted left by 3, OR wire type 2). Any other tag is kept as an
     * unknown field, and a false result from parseUnknownField ends the loop.
     */
    public void mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        // Rejects a null registry before any input is consumed.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        boolean done = false;

        while (!done) {
            try {
                try {
                    int tag = input.readTag();
                    if (tag != 0) {
                        if (tag == 10) {
                            // readMessage merges into the field builder, so a field that appears
                            // twice is combined rather than replaced.
                            input.readMessage(this.getExpandedTitleFieldBuilder().getBuilder(), extensionRegistry);
                            this.bitField0_ |= 1;
                            continue;
                        }
                        if (tag == 18) {
                            input.readMessage(this.getExpandedSummaryTextFieldBuilder().getBuilder(), extensionRegistry);
                            this.bitField0_ |= 2;
                            continue;
                        }
                        if (tag == 26) {
                            input.readMessage(this.getBitTextFieldBuilder().getBuilder(), extensionRegistry);
                            this.bitField0_ |= 4;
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
                // Parent listeners are notified even when parsing fails partway, because fields
                // read before the failure have already changed this builder.
                this.onChanged();
                throw e;
            }
        }
        this.onChanged();
    }

    public ExpandedNoticeBuilder() {
        super();

        // When ExpandedText.isAlwaysUseFieldBuilders() returns true, all three field builders are created
        // eagerly.
        if (ExpandedText.isAlwaysUseFieldBuilders()) {
            this.getExpandedTitleFieldBuilder();
            this.getExpandedSummaryTextFieldBuilder();
            this.getBitTextFieldBuilder();
        }
    }

    public ExpandedNoticeBuilder(Object parent) {
        // Wraps the given parent with MessageParents.of before handing it to the base builder;
        // field builders are created eagerly under the same condition as in the no-argument
        // constructor.
        super(MessageParents.of(parent));

        if (ExpandedText.isAlwaysUseFieldBuilders()) {
            this.getExpandedTitleFieldBuilder();
            this.getExpandedSummaryTextFieldBuilder();
            this.getBitTextFieldBuilder();
        }
    }

    public final Descriptors.Descriptor getDescriptorForType() {
        // Descriptor comes from NotificationProto and must match the message type that
        // ExpandedText uses.
        return NotificationProto.expandedTextDescriptor;
    }

    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return NotificationProto.expandedTextFieldAccessorTable.ensureFieldAccessorsInitialized(ExpandedText.class, (Class) ExpandedNoticeBuilder.class);
    }

    /**
     * No required fields, so every state counts as complete.
     */
    public final boolean isInitialized() {
        return true;
    }

    public final AbstractMessage.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        this.mergeFromStream(input, extensionRegistry);
        return this;
    }

    /**
     * Copies each field whose bit is set, preferring the field builder's build() over the plain
     * value. For example, bitField0_ = 5 copies the title and bitText and ORs 5 into the result's
     * bits; bitField0_ = 0 leaves the result with all defaults.
     */
    public final ExpandedText buildPartial() {
        ExpandedText result = new ExpandedText(this);
        int from_bitField0_ = this.bitField0_;

        if (from_bitField0_ != 0) {
            int to_bitField0_;
            if ((from_bitField0_ & 1) != 0) {
                SingleFieldBuilderV3 titleBuilder = this.expandedTitleBuilder_;
                ExpandedText.setExpandedTitle(result, titleBuilder == null ? this.expandedTitle_ : (StringValue) titleBuilder.build());
                to_bitField0_ = 1;
            } else {
                to_bitField0_ = 0;
            }

            if ((from_bitField0_ & 2) != 0) {
                SingleFieldBuilderV3 summaryBuilder = this.expandedSummaryTextBuilder_;
                ExpandedText.setExpandedSummaryText(result, summaryBuilder == null ? this.expandedSummaryText_ : (StringValue) summaryBuilder.build());
                to_bitField0_ |= 2;
            }

            if ((from_bitField0_ & 4) != 0) {
                SingleFieldBuilderV3 bitBuilder = this.bitTextBuilder_;
                ExpandedText.setBitText(result, bitBuilder == null ? this.bitText_ : (StringValue) bitBuilder.build());
                to_bitField0_ |= 4;
            }

            // ORing keeps any bits the result already had and adds the copied ones.
            ExpandedText.setBitField(result, ExpandedText.getBitField(result) | to_bitField0_);
        }
        // Tells the base builder that a message has been built from its current state.
        this.onBuilt();

        return result;
    }


    /**
     * Clears the inherited state and all three fields; dispose detaches each field builder from
     * this builder before it is dropped, so later getters create new ones.
     */
    public final void resetFields() {
        super.clear();
        this.bitField0_ = 0;
        this.expandedTitle_ = null;
        SingleFieldBuilderV3 fieldBuilder = this.expandedTitleBuilder_;
        if (fieldBuilder != null) {
            fieldBuilder.dispose();
            this.expandedTitleBuilder_ = null;
        }

        this.expandedSummaryText_ = null;
        fieldBuilder = this.expandedSummaryTextBuilder_;
        if (fieldBuilder != null) {
            fieldBuilder.dispose();
            this.expandedSummaryTextBuilder_ = null;
        }

        this.bitText_ = null;
        fieldBuilder = this.bitTextBuilder_;
        if (fieldBuilder != null) {
            fieldBuilder.dispose();
            this.bitTextBuilder_ = null;
        }
    }

    /**
     * Creates the title builder on first use, seeded with the plain value or the StringValue
     * default, then sets the plain value to null so the builder alone holds the title from then
     * on.
     */
    public final SingleFieldBuilderV3 getExpandedTitleFieldBuilder() {
        SingleFieldBuilderV3 fieldBuilder = this.expandedTitleBuilder_;
        if (fieldBuilder == null) {
            StringValue value;
            if (fieldBuilder == null) {
                value = this.expandedTitle_;
                if (value == null) {
                    value = StringValue.getDefaultInstance();
                }
            } else {
                value = (StringValue) fieldBuilder.getMessage();
            }


            // isClean tells the new field builder whether this builder has pending changes, which
            // it uses when deciding to notify the parent.
            this.expandedTitleBuilder_ = new SingleFieldBuilderV3(value, this.getParentForChildren(), this.isClean());
            this.expandedTitle_ = null;
        }

        return this.expandedTitleBuilder_;
    }


    /**
     * Same lazy hand-off as the title builder, for the summary text.
     */
    public final SingleFieldBuilderV3 getExpandedSummaryTextFieldBuilder() {
        SingleFieldBuilderV3 fieldBuilder = this.expandedSummaryTextBuilder_;
        if (fieldBuilder == null) {
            StringValue value;
            if (fieldBuilder == null) {
                value = this.expandedSummaryText_;
                if (value == null) {
                    value = StringValue.getDefaultInstance();
                }
            } else {
                value = (StringValue) fieldBuilder.getMessage();
            }

            var parent = this.getParentForChildren();
            this.expandedSummaryTextBuilder_ = new SingleFieldBuilderV3(value, parent, this.isClean());
            this.expandedSummaryText_ = null;
        }

        return this.expandedSummaryTextBuilder_;
    }


    /**
     * Same lazy hand-off as the title builder, for bitText.
     */
    public final SingleFieldBuilderV3 getBitTextFieldBuilder() {
        SingleFieldBuilderV3 fieldBuilder = this.bitTextBuilder_;
        if (fieldBuilder == null) {
            StringValue value;
            if (fieldBuilder == null) {
                value = this.bitText_;
                if (value == null) {
                    value = StringValue.getDefaultInstance();
                }
            } else {
                value = (StringValue) fieldBuilder.getMessage();
            }

            var parent = this.getParentForChildren();
            this.bitTextBuilder_ = new SingleFieldBuilderV3(value, parent, this.isClean());
            this.bitText_ = null;
        }

        return this.bitTextBuilder_;
    }




    public final Message getDefaultInstanceForType() {
        return ExpandedText.getDefaultInstance();
    }

    /**
     * Builds, then throws an uninitialized-message exception if the result reports that it is
     * incomplete.
     */
    public final Message build() {
        ExpandedText result = this.buildPartial();
        if (!result.isInitialized()) {
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }

        return (Message) result;
    }

    /**
     * ExpandedText takes the typed field-by-field path; any other message goes through the
     * inherited descriptor-based merge.
     */
    public final AbstractMessage.Builder mergeFrom(Message other) {
        if (other instanceof ExpandedText) {
            this.mergeFromMessage((ExpandedText) other);
        } else {
            super.mergeFrom(other);
        }

        return this;
    }



    /**
     * Skips the default instance. For each field present in other: an existing field builder
     * merges the value; an already-set non-default plain value is moved into a new builder and
     * merged; otherwise the value replaces the plain value. For example, with bit 1 clear and no
     * builder, expandedTitle_ becomes other's title and bit 1 is set below.
     */
    public final void mergeFromMessage(ExpandedText other) {

        if (other == ExpandedText.getDefaultInstance()) {
            return;
        }
        if (other.hasExpandedTitle()) {
            StringValue value = other.getExpandedTitle();

            SingleFieldBuilderV3 fieldBuilder = this.expandedTitleBuilder_;
            if (fieldBuilder == null) {
                if ((this.bitField0_ & 1) != 0) {
                    StringValue expandedTitle = this.expandedTitle_;

                    // getExpandedTitleFieldBuilder moves the current title into a builder first,
                    // so the two values are combined by the StringValue merge, where a non-empty
                    // incoming string replaces the existing one.
                    if (expandedTitle != null && expandedTitle != StringValue.getDefaultInstance()) {
                        this.bitField0_ |= 1;
                        this.onChanged();
                        ((StringValue.Builder) getExpandedTitleFieldBuilder().getBuilder()).mergeFrom(value);
                    } else {
                        this.expandedTitle_ = value;
                    }
                } else {
                    this.expandedTitle_ = value;
                }
            } else {

                fieldBuilder.mergeFrom(value);
            }

            // Sets the bit when the plain value holds the merged title.
            if (this.expandedTitle_ != null) {
                this.bitField0_ |= 1;
                this.onChanged();
            }

        }

        if (other.hasExpandedSummaryText()) {
            StringValue value = other.getExpandedSummaryText();


            SingleFieldBuilderV3 fieldBuilder = this.expandedSummaryTextBuilder_;
            if (fieldBuilder == null) {
                if ((this.bitField0_ & 2) != 0) {
                    StringValue expandedSummaryText = this.expandedSummaryText_;

                    // Same merge rules as the title, for field 2 and bit 2.
                    if (expandedSummaryText != null && expandedSummaryText != StringValue.getDefaultInstance()) {
                        this.bitField0_ |= 2;
                        this.onChanged();
                        ((StringValue.Builder) getExpandedSummaryTextFieldBuilder().getBuilder()).mergeFrom(value);
                    } else {
                        this.expandedSummaryText_ = value;
                    }
                } else {
                    this.expandedSummaryText_ = value;
                }
            } else {

                fieldBuilder.mergeFrom(value);
            }

            if (this.expandedSummaryText_ != null) {
                this.bitField0_ |= 2;
                this.onChanged();
            }

        }

        if (other.hasBitText()) {
            StringValue value = other.getBitText();

            SingleFieldBuilderV3 fieldBuilder = this.bitTextBuilder_;
            if (fieldBuilder == null) {
                if ((this.bitField0_ & 4) != 0) {
                    StringValue bitText = this.bitText_;

                    // Same merge rules as the title, for field 3 and bit 4.
                    if (bitText != null && bitText != StringValue.getDefaultInstance()) {
                        this.bitField0_ |= 4;
                        this.onChanged();
                        ((StringValue.Builder) getBitTextFieldBuilder().getBuilder()).mergeFrom(value);
                    } else {
                        this.bitText_ = value;
                    }
                } else {
                    this.bitText_ = value;
                }
            } else {

                fieldBuilder.mergeFrom(value);
            }
            if (this.bitText_ != null) {
                this.bitField0_ |= 4;
                this.onChanged();
            }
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


    public final GeneratedMessageV3.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
        return (GeneratedMessageV3.Builder) super.clearOneof(oneof);
    }

    /**
     * Delegates to resetFields, which also drops the field builders.
     */
    public final GeneratedMessageV3.Builder clear() {
        this.resetFields();
        return this;
    }


    public final GeneratedMessageV3.Builder clearField(Descriptors.FieldDescriptor field) {
        return (GeneratedMessageV3.Builder) super.clearField(field);
    }


    public final GeneratedMessageV3.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
        return (GeneratedMessageV3.Builder) super.addRepeatedField(field, value);
    }


    /**
     * Delegates to the inherited clone and returns the result typed as GeneratedMessageV3.Builder.
     */
    public final GeneratedMessageV3.Builder clone() {
        return (GeneratedMessageV3.Builder) super.clone();
    }


}
