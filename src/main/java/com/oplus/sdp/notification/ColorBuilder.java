/*
 * Collects a title and a text, each a StringValue, and turns them into a TitledText. Values come
 * either from another TitledText through mergeTitledText or from wire bytes through mergeFrom.
 * Both paths set a presence bit and merge into a value already held instead of replacing it.
 * buildPartial copies across only the fields whose bit is set, and clear resets the bits and both
 * values so the builder can be reused.
 */
package com.oplus.sdp.notification;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.StringValue;

import java.io.IOException;

/**
 * Builder of TitledText (title = field 1, text = field 2, both StringValue). Bit 1 marks title
 * and bit 2 marks text as present.
 */
public final class ColorBuilder extends GeneratedMessageV3.Builder<ColorBuilder> {
    /**
     * Presence bits stay set until clear(), so buildPartial copies a field whose bit is set even
     * when its StringValue holds an empty string.
     */
    public int bitField0_;
    public StringValue title_;
    public StringValue text_;

    public ColorBuilder() {
    }

    public ColorBuilder(Object builderParent) {
        super(MessageParents.of(builderParent));
    }

    @Override
    public ColorBuilder clear() {
        super.clear();
        this.bitField0_ = 0;
        this.title_ = null;
        this.text_ = null;
        return this;
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return NotificationProto.titledTextDescriptor;
    }

    @Override
    public TitledText getDefaultInstanceForType() {
        return TitledText.getDefaultInstance();
    }

    @Override
    public TitledText build() {
        // If the finished message reports itself uninitialized, this throws
        // UninitializedMessageException instead of returning it; buildPartial makes no such check.
        TitledText result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        throw AbstractMessage.Builder.newUninitializedMessageException(result);
    }

    @Override
    public TitledText buildPartial() {
        TitledText result = new TitledText(this);
        if ((this.bitField0_ & 1) != 0) {
            TitledText.setTitle(result, this.title_);
        }
        if ((this.bitField0_ & 2) != 0) {
            TitledText.setText(result, this.text_);
        }
        // ORs the builder's bits into the result so hasTitle and hasText match what was copied;
        // for example, bits 2 over a result holding 0 give 2, so only text reads as present.
        TitledText.setBitField0(result, TitledText.getBitField0(result) | this.bitField0_);
        onBuilt();
        return result;
    }

    @Override
    public ColorBuilder mergeFrom(Message other) {
        if (other instanceof TitledText) {
            mergeTitledText((TitledText) other);
        } else {
            super.mergeFrom(other);
        }
        return this;
    }

    /**
     * Present fields of other are merged into the ones already set; absent ones are left alone.
     */
    public ColorBuilder mergeTitledText(TitledText other) {
        // Identity check against the shared default: merging it would add nothing, so the method
        // returns early and also skips onChanged.
        if (other == TitledText.getDefaultInstance()) {
            return this;
        }
        if (other.hasTitle()) {
            // When a title is already held, the two StringValues merge by protobuf rules: an
            // incoming "b" over "a" gives "b", while an incoming empty string leaves "a" in place.
            this.title_ = (this.bitField0_ & 1) != 0 && this.title_ != null
                    ? StringValue.newBuilder(this.title_).mergeFrom(other.getTitle()).build() : other.getTitle();
            this.bitField0_ |= 1;
        }
        if (other.hasText()) {
            this.text_ = (this.bitField0_ & 2) != 0 && this.text_ != null
                    ? StringValue.newBuilder(this.text_).mergeFrom(other.getText()).build() : other.getText();
            this.bitField0_ |= 2;
        }
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    @Override
    public boolean isInitialized() {
        // Checks no field, so build() depends only on TitledText.isInitialized.
        return true;
    }

    /**
     * Tag 10 is field 1 and tag 18 is field 2; other tags are kept as unknown fields.
     */
    @Override
    public ColorBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        try {
            boolean done = false;
            while (!done) {
                // A tag is the field number shifted left by 3 plus wire type 2 for
                // length-delimited data, so field 1 gives 10 and field 2 gives 18; zero means the
                // input has ended.
                int tag = input.readTag();
                if (tag == 0) {
                    done = true;
                } else if (tag == 10) {
                    StringValue value = input.readMessage(StringValue.parser(), extensionRegistry);
                    this.title_ = (this.bitField0_ & 1) != 0 && this.title_ != null
                            ? StringValue.newBuilder(this.title_).mergeFrom(value).build() : value;
                    this.bitField0_ |= 1;
                } else if (tag == 18) {
                    StringValue value = input.readMessage(StringValue.parser(), extensionRegistry);
                    this.text_ = (this.bitField0_ & 2) != 0 && this.text_ != null
                            ? StringValue.newBuilder(this.text_).mergeFrom(value).build() : value;
                    this.bitField0_ |= 2;
                } else if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                    done = true;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Rethrows the IOException that a parse error wraps, if it wraps one, so callers see
            // the underlying I/O failure.
            throw e.unwrapIOException();
        } finally {
            // Runs even when parsing fails, so a parent builder learns of fields merged before the
            // error.
            onChanged();
        }
        return this;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return NotificationProto.titledTextFieldAccessorTable.ensureFieldAccessorsInitialized(TitledText.class, (Class) ColorBuilder.class);
    }
}
