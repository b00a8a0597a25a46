/*
 * Builds AppInfo messages that hold two optional nested values: a StringValue name at field 1 and
 * a BytesValue icon at field 2. Values come in through reflective setters, through mergeAppInfo
 * when another AppInfo is merged, or through mergeFromStream when wire data is parsed. Each value
 * is kept either as a plain message in name or icon, or inside a SingleFieldBuilderV3 that is
 * created on demand. Creating that builder moves the plain value into it and nulls the plain
 * field, so buildPartial reads from the builder whenever one exists. bitField0 records which of
 * the two values are present.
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

public final class AppInfoBuilder extends GeneratedMessageV3.Builder implements AppInfoOrBuilder {
    /**
     * Presence bits: 0x1 means a name is recorded and 0x2 means an icon is recorded; the merge and
     * parse paths set them and buildPartial reads them.
     */
    public int bitField0;

    /**
     * Null until getNameFieldBuilder runs; from then on it owns the name value and the plain name
     * field is left null.
     */
    public SingleFieldBuilderV3 nameBuilder;
    public StringValue name;

    /**
     * Null until getIconFieldBuilder runs; from then on it owns the icon value and the plain icon
     * field is left null.
     */
    public SingleFieldBuilderV3 iconBuilder;
    public BytesValue icon;

    /**
     * When AppInfo.alwaysUseFieldBuilders() is true, both field builders are created at once and
     * seeded with default values, rather than on first nested access.
     */
    public AppInfoBuilder() {
        if (AppInfo.alwaysUseFieldBuilders()) {
            getNameFieldBuilder();
            getIconFieldBuilder();
        }
    }

    /**
     * Hands the parent to the base builder, wrapped by MessageParents.of, so that change
     * notifications from this builder reach that parent.
     */
    public AppInfoBuilder(Object parent) {
        super(MessageParents.of(parent));
        if (AppInfo.alwaysUseFieldBuilders()) {
            getNameFieldBuilder();
            getIconFieldBuilder();
        }
    }

    /**
     * This override and the similar ones below delegate to the base builder and only narrow the
     * returned builder to AppInfoBuilder.
     */
    @Override
    public final GeneratedMessageV3.Builder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
        return (AppInfoBuilder) super.addRepeatedField(field, value);
    }

    /**
     * Runs buildPartial and throws the standard uninitialized-message exception if the result
     * reports itself incomplete.
     */
    @Override
    public final Message build() {
        AppInfo result = buildPartial();
        if (!result.isInitialized()) {
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final GeneratedMessageV3.Builder clearField(final Descriptors.FieldDescriptor field) {
        return (AppInfoBuilder) super.clearField(field);
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return AppInfo.getDefaultInstance();
    }

    @Override
    public final AbstractMessage.Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        mergeFromStream(input, extensionRegistry);
        return this;
    }

    @Override
    public final GeneratedMessageV3.Builder setField(final Descriptors.FieldDescriptor field, final Object value) {
        return (AppInfoBuilder) super.setField(field, value);
    }

    @Override
    public final GeneratedMessageV3.Builder setRepeatedField(final Descriptors.FieldDescriptor field, final int index, final Object value) {
        return (AppInfoBuilder) super.setRepeatedField(field, index, value);
    }

    @Override
    public final GeneratedMessageV3.Builder setUnknownFields(final UnknownFieldSet unknownFields) {
        return (AppInfoBuilder) super.setUnknownFields(unknownFields);
    }

    /**
     * Goes through resetFields rather than only the base clear, so the presence bits, the plain
     * values and any field builders are dropped as well.
     */
    @Override
    public final GeneratedMessageV3.Builder clear() {
        resetFields();
        return this;
    }

    @Override
    public final GeneratedMessageV3.Builder clearOneof(final Descriptors.OneofDescriptor oneof) {
        return (AppInfoBuilder) super.clearOneof(oneof);
    }

    @Override
    public final GeneratedMessageV3.Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
        return (AppInfoBuilder) super.mergeUnknownFields(unknownFields);
    }

    @Override
    public final GeneratedMessageV3.Builder clone() {
        return (AppInfoBuilder) super.clone();
    }

    /**
     * An AppInfo is merged field by field through mergeAppInfo; any other message type falls back
     * to the base builder's reflective merge.
     */
    @Override
    public final AbstractMessage.Builder mergeFrom(final Message other) {
        if (other instanceof AppInfo) {
            mergeAppInfo((AppInfo) other);
        } else {
            super.mergeFrom(other);
        }
        return this;
    }

    /**
     * Merging the default instance changes nothing. Otherwise each field present in app is
     * combined with the current one, app's unknown fields are added, and a change is signalled.
     */
    public final void mergeAppInfo(final AppInfo app) {
        if (app == AppInfo.getDefaultInstance()) {
            return;
        }

        if (app.hasName()) {
            StringValue name = app.getName();
            // With no field builder, app's name replaces the current one when no name is recorded
            // or the recorded one is null or the default. In the other case a field builder is
            // created, which absorbs the current name, and app's name is merged into it.
            if (nameBuilder == null) {
                if ((bitField0 & 0x00000001) != 0x00000001 || this.name == null || this.name == StringValue.getDefaultInstance()) {
                    this.name = name;
                } else {
                    bitField0 |= 0x00000001;
                    onChanged();
                    ((StringValue.Builder) getNameFieldBuilder().getBuilder()).mergeFrom(name);
                }
            } else {
                // A field builder already owns the value, so app's name is merged straight into
                // it.
                nameBuilder.mergeFrom(name);
                bitField0 |= 0x00000001;
            }
            // Marks the name present whenever the plain field ended up holding a value, as it does
            // after the replace branch above.
            if (this.name != null) {
                bitField0 |= 0x00000001;
                onChanged();
            }
        }

        // Same merge rules as for the name, applied to the icon field, its builder and bit 0x2.
        if (app.hasIcon()) {
            BytesValue icon = app.getIcon();
            if (iconBuilder == null) {
                if ((bitField0 & 0x00000002) != 0x00000002 || this.icon == null || this.icon == BytesValue.getDefaultInstance()) {
                    this.icon = icon;
                } else {
                    bitField0 |= 0x00000002;
                    onChanged();
                    ((BytesValue.Builder) getIconFieldBuilder().getBuilder()).mergeFrom(icon);
                }
            } else {
                iconBuilder.mergeFrom(icon);
                bitField0 |= 0x00000002;
            }
            if (this.icon != null) {
                bitField0 |= 0x00000002;
                onChanged();
            }
        }

        // Unknown fields from app are merged in, not swapped in, so unknown fields already on this
        // builder are kept.
        super.mergeUnknownFields(app.getUnknownFields());
        onChanged();
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return NotificationProto.appInfoDescriptor;
    }

    /**
     * Reads tags until readTag returns 0 at the end of input, or until the base parser refuses a
     * tag such as an end-group marker. A tag is (field << 3) | wireType, so 10 is field 1 and 18
     * is field 2, both length-delimited. Each known field is read into its field builder, merging
     * with any existing value, and its bit is set; any other tag is kept as an unknown field.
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
                            input.readMessage((getNameFieldBuilder()).getBuilder(), extensionRegistry);
                            this.bitField0 |= 0x00000001;
                            break;
                        }
                        case 18: {
                            input.readMessage((getIconFieldBuilder()).getBuilder(), extensionRegistry);
                            this.bitField0 |= 0x00000002;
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
                    // Rethrows the underlying IOException when the parse error wraps one, and
                    // otherwise the parse error itself.
                    throw e.unwrapIOException();
                }
            } catch (Throwable e) {
                // Notifies the parent even when parsing fails, because fields read before the
                // failure stay in this builder.
                onChanged();
                throw e;
            }
        }
        onChanged();
    }

    /**
     * Binds the reflective accessor table to AppInfo and this builder class on first use;
     * reflective getField and setField calls go through it.
     */
    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return NotificationProto.appInfoFieldAccessorTable.ensureFieldAccessorsInitialized(AppInfo.class, (Class) AppInfoBuilder.class);

    }

    /**
     * Clears base state such as unknown fields, zeroes the presence bits and drops both values.
     * Each field builder is disposed so it is detached from this builder before the reference is
     * dropped.
     */
    public final void resetFields() {
        super.clear();
        bitField0 = 0;
        name = null;
        if (nameBuilder != null) {
            nameBuilder.dispose();
            nameBuilder = null;
        }
        icon = null;
        if (iconBuilder != null) {
            iconBuilder.dispose();
            iconBuilder = null;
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
     * Copies only the fields whose bit is set, taking each value from its field builder when one
     * exists, then ORs the copied bits into the result's bit field. Example: with bitField0 = 0x2
     * only the icon is copied and 0x2 is added to the result's bits; with 0 nothing is copied.
     */
    @Override
    public final AppInfo buildPartial() {
        AppInfo result = new AppInfo(this);
        int from_bitField0_ = bitField0;
        int to_bitField0_ = 0;

        if (from_bitField0_ != 0) {
            if ((from_bitField0_ & 0x00000001) != 0) {
                AppInfo.setName(result, nameBuilder == null ? this.name : (StringValue) nameBuilder.build());
                to_bitField0_ |= 0x00000001;
            }
            if ((from_bitField0_ & 0x00000002) != 0) {
                AppInfo.setIcon(result, iconBuilder == null ? this.icon : (BytesValue) iconBuilder.build());
                to_bitField0_ |= 0x00000002;
            }
            AppInfo.setBitField0(result, AppInfo.getBitField0(result) | to_bitField0_);
        }
        onBuilt();
        return result;
    }

    /**
     * Creates the builder on first call, seeded with the current name or the default StringValue
     * and tied to this builder's parent-for-children and clean state, then nulls the plain field
     * so the builder is the only holder of the value.
     */
    public final SingleFieldBuilderV3 getNameFieldBuilder() {
        if (nameBuilder == null) {
            nameBuilder = new SingleFieldBuilderV3<>(nameBuilder == null ? (name == null ? StringValue.getDefaultInstance() : name) :(StringValue)nameBuilder.getMessage(), getParentForChildren(), isClean());
            name = null;
        }
        return nameBuilder;
    }

    /**
     * Icon counterpart of getNameFieldBuilder, seeded with the current icon or the default
     * BytesValue.
     */
    public final SingleFieldBuilderV3 getIconFieldBuilder() {
        if (iconBuilder == null) {
            iconBuilder = new SingleFieldBuilderV3<>(iconBuilder == null ? (icon == null ? BytesValue.getDefaultInstance() : icon) :(BytesValue)iconBuilder.getMessage(), getParentForChildren(), isClean());
            icon = null;
        }
        return iconBuilder;
    }
}
