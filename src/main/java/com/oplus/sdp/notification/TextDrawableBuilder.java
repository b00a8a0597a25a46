/*
 * Mutable builder for TextDrawable that holds each of its two fields either as a plain message in
 * text_ or drawable_, or inside a SingleFieldBuilderV3. getTextFieldBuilder and
 * getDrawableFieldBuilder move a plain value into a new field builder and null the plain slot, so
 * after that the value lives in the field builder alone. Bits 1 and 2 of bitField0_ record which
 * fields are set. buildPartial reads whichever holder is active and passes the values and bits
 * into a new TextDrawable through its static setters. Merging from a message and parsing from a
 * stream both write into these holders and then call onChanged.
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

public final class TextDrawableBuilder extends GeneratedMessageV3.Builder implements ClipboardDataOrBuilder {
    /**
     * Bit 1 marks text as set and bit 2 marks drawable as set; clearFields resets both.
     */
    public int bitField0_;
    /**
     * Plain text value, used while textBuilder_ is null. getTextFieldBuilder sets it to null when
     * it takes the value over.
     */
    public StringValue text_;
    /**
     * Nested builder for text. Once non-null, it is the holder that buildPartial, merges and
     * parsing use.
     */
    public SingleFieldBuilderV3 textBuilder_;
    public BytesValue drawable_;
    public SingleFieldBuilderV3 drawableBuilder_;

    public TextDrawableBuilder() {
        // When TextDrawable.access$1700 returns true, both field builders are created at once, so
        // text_ and drawable_ stay null from the start.
        if (TextDrawable.access$1700()) {
            getTextFieldBuilder();
            getDrawableFieldBuilder();
        }
    }

    public TextDrawableBuilder(Object builderParent) {
        super(MessageParents.of(builderParent));
        if (TextDrawable.access$1700()) {
            getTextFieldBuilder();
            getDrawableFieldBuilder();
        }
    }

    @Override
    public final GeneratedMessageV3.Builder clear() {
        clearFields();
        return this;
    }

    public final void clearFields() {
        // The base clear drops unknown fields. Each nested builder is disposed before it is
        // dropped, so it stops reporting changes to this builder.
        super.clear();
        this.bitField0_ = 0;
        this.text_ = null;
        SingleFieldBuilderV3 singleFieldBuilderV3 = this.textBuilder_;
        if (singleFieldBuilderV3 != null) {
            singleFieldBuilderV3.dispose();
            this.textBuilder_ = null;
        }
        this.drawable_ = null;
        SingleFieldBuilderV3 singleFieldBuilderV32 = this.drawableBuilder_;
        if (singleFieldBuilderV32 != null) {
            singleFieldBuilderV32.dispose();
            this.drawableBuilder_ = null;
        }
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return NotificationProto.textDrawableDescriptor;
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return TextDrawable.getDefaultInstance();
    }

    @Override
    public final Message build() {
        TextDrawable msg = buildPartial();
        if (msg.isInitialized()) {
            return msg;
        }
        throw AbstractMessage.Builder.newUninitializedMessageException(msg);
    }

    @Override
    public final TextDrawable buildPartial() {
        TextDrawable result = new TextDrawable(this);
        int i = this.bitField0_;
        // With no bits set, no field is copied and the result keeps its constructor state.
        if (i != 0) {
            int to_bitField0_ = 0;
            if ((i & 1) != 0) {
                SingleFieldBuilderV3 builder = this.textBuilder_;
                // An active field builder is built so that nested edits are captured; otherwise
                // the plain value, which may be null, is stored.
                TextDrawable.setTextValue(result, builder == null ? this.text_ : (StringValue) builder.build());
                to_bitField0_ = 1;
            }
            if ((i & 2) != 0) {
                SingleFieldBuilderV3 builder2 = this.drawableBuilder_;
                TextDrawable.setDrawableValue(result, builder2 == null ? this.drawable_ : (BytesValue) builder2.build());
                to_bitField0_ |= 2;
            }
            // The bits gathered here are ORed into the mask the new message already has. For
            // example, text alone gives to_bitField0_ = 1, drawable alone gives 2, and both give
            // 3.
            TextDrawable.setBitField0(result, TextDrawable.getBitField0(result) | to_bitField0_);
        }
        onBuilt();
        return result;
    }

    @Override
    public final GeneratedMessageV3.Builder clone() {
        return (TextDrawableBuilder) super.clone();
    }

    @Override
    public final GeneratedMessageV3.Builder setField(Descriptors.FieldDescriptor field, Object value) {
        return (TextDrawableBuilder) super.setField(field, value);
    }

    @Override
    public final GeneratedMessageV3.Builder clearField(Descriptors.FieldDescriptor field) {
        return (TextDrawableBuilder) super.clearField(field);
    }

    @Override
    public final GeneratedMessageV3.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
        return (TextDrawableBuilder) super.clearOneof(oneof);
    }

    @Override
    public final GeneratedMessageV3.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
        return (TextDrawableBuilder) super.setRepeatedField(field, index, value);
    }

    @Override
    public final GeneratedMessageV3.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
        return (TextDrawableBuilder) super.addRepeatedField(field, value);
    }

    @Override
    public final AbstractMessage.Builder mergeFrom(Message other) {
        if (other instanceof TextDrawable) {
            mergeFrom((TextDrawable) other);
        } else {
            super.mergeFrom(other);
        }
        return this;
    }

    public final void mergeFrom(TextDrawable other) {
        // The shared default instance, matched by identity, has nothing to merge and is skipped
        // along with its unknown fields.
        if (other == TextDrawable.getDefaultInstance()) {
            return;
        }
        if (other.hasText()) {
            StringValue value = other.getText();
            SingleFieldBuilderV3 singleFieldBuilderV3 = this.textBuilder_;
            if (singleFieldBuilderV3 == null) {
                // With no field builder yet, a text already set to a non-default value is merged
                // field by field through a new field builder. An unset or default text is simply
                // replaced by other's value.
                if ((this.bitField0_ & 1) != 0) {
                    StringValue stringValue = this.text_;
                    if (stringValue != null && stringValue != StringValue.getDefaultInstance()) {
                        // The bit is set here because getTextFieldBuilder, called next, moves
                        // text_ into the new builder and nulls it.
                        this.bitField0_ |= 1;
                        onChanged();
                        ((StringValue.Builder) getTextFieldBuilder().getBuilder()).mergeFrom(value);
                    } else {
                        this.text_ = value;
                    }
                } else {
                    this.text_ = value;
                }
            } else {
                // When a field builder is already active, other's text is merged into it.
                singleFieldBuilderV3.mergeFrom(value);
            }
            // text_ is non-null only while the value is held as a plain message, so this sets the
            // bit for the two replace branches.
            if (this.text_ != null) {
                this.bitField0_ |= 1;
                onChanged();
            }
        }
        // Drawable is merged by the same rules as text, using bit 2 and drawableBuilder_.
        if (other.hasDrawable()) {
            BytesValue value = other.getDrawable();
            SingleFieldBuilderV3 singleFieldBuilderV3 = this.drawableBuilder_;
            if (singleFieldBuilderV3 == null) {
                if ((this.bitField0_ & 2) != 0) {
                    BytesValue bytesValue = this.drawable_;
                    if (bytesValue != null && bytesValue != BytesValue.getDefaultInstance()) {
                        this.bitField0_ |= 2;
                        onChanged();
                        ((BytesValue.Builder) getDrawableFieldBuilder().getBuilder()).mergeFrom(value);
                    } else {
                        this.drawable_ = value;
                    }
                } else {
                    this.drawable_ = value;
                }
            } else {
                singleFieldBuilderV3.mergeFrom(value);
            }
            if (this.drawable_ != null) {
                this.bitField0_ |= 2;
                onChanged();
            }
        }
        // Unknown fields from other are added to this builder's own set.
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
        // getClass makes a null registry fail with NullPointerException before anything is read.
        extensionRegistry.getClass();
        boolean done = false;
        while (!done) {
            try {
                try {
                    int tag = input.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 10) {
                        // readMessage merges into the field builder, so a field that occurs twice
                        // in the stream has its contents merged rather than replaced.
                        input.readMessage(getTextFieldBuilder().getBuilder(), extensionRegistry);
                        this.bitField0_ |= 1;
                    } else if (tag != 18) {
                        // Other tags are kept as unknown fields, and a false return, as for an
                        // end-group tag, ends parsing.
                        if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                    } else {
                        input.readMessage(getDrawableFieldBuilder().getBuilder(), extensionRegistry);
                        this.bitField0_ |= 2;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Parse errors that wrap an IOException are rethrown as that IOException.
                    throw e.unwrapIOException();
                }
            } catch (Throwable th) {
                // onChanged also runs on failure, so the parent learns of the fields read before
                // the exception.
                onChanged();
                throw th;
            }
        }
        onChanged();
    }

    public final SingleFieldBuilderV3 getTextFieldBuilder() {
        SingleFieldBuilderV3 singleFieldBuilderV3 = this.textBuilder_;
        // Created on first use and seeded from text_, or from the empty StringValue when text_ is
        // null. Later calls return the same builder.
        if (singleFieldBuilderV3 == null) {
            StringValue value;
            if (singleFieldBuilderV3 == null) {
                value = this.text_;
                if (value == null) {
                    value = StringValue.getDefaultInstance();
                }
            } else {
                value = (StringValue) singleFieldBuilderV3.getMessage();
            }
            // isClean tells the nested builder whether this builder has unreported changes. text_
            // is then nulled so the value lives only in the field builder.
            this.textBuilder_ = new SingleFieldBuilderV3<>(value, getParentForChildren(), isClean());
            this.text_ = null;
        }
        return this.textBuilder_;
    }

    public final SingleFieldBuilderV3 getDrawableFieldBuilder() {
        // Works the same way as getTextFieldBuilder, seeded from drawable_ or from the empty
        // BytesValue.
        SingleFieldBuilderV3 singleFieldBuilderV3 = this.drawableBuilder_;
        if (singleFieldBuilderV3 == null) {
            BytesValue value;
            if (singleFieldBuilderV3 == null) {
                value = this.drawable_;
                if (value == null) {
                    value = BytesValue.getDefaultInstance();
                }
            } else {
                value = (BytesValue) singleFieldBuilderV3.getMessage();
            }
            this.drawableBuilder_ = new SingleFieldBuilderV3<>(value, getParentForChildren(), isClean());
            this.drawable_ = null;
        }
        return this.drawableBuilder_;
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return NotificationProto.textDrawableFieldAccessorTable.ensureFieldAccessorsInitialized(TextDrawable.class, (Class) TextDrawableBuilder.class);
    }

    @Override
    public final GeneratedMessageV3.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
        return (TextDrawableBuilder) super.mergeUnknownFields(unknownFields);
    }

    @Override
    public final GeneratedMessageV3.Builder setUnknownFields(UnknownFieldSet unknownFields) {
        return (TextDrawableBuilder) super.setUnknownFields(unknownFields);
    }
}
