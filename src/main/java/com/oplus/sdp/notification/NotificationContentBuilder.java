/*
 * Mutable counterpart that assembles a NotificationContent. Each of the four fields lives in a
 * plain value field until its getXFieldBuilder is called. From then on a SingleFieldBuilderV3 owns
 * the value and the plain field is nulled. bitField0_ uses the same presence bits as the message.
 * Values arrive through readFields from the wire, through mergeFromContent from another message,
 * or through the reflective protobuf methods. buildPartial copies the present fields and their
 * bits into a new message, and resetFields returns everything to absent.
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

public final class NotificationContentBuilder extends GeneratedMessageV3.Builder implements ProtoOrBuilder {
    /**
     * Presence bits with the same layout as the message: 1 title, 2 summary text, 4 big large
     * icon, 8 big picture; resetFields clears them all.
     */
    public int bitField0_;
    public BytesValue bigLargeIcon_;
    /**
     * Once non-null, this holds the field's current value and bigLargeIcon_ is null, so readers
     * must check the builder first, as buildPartial does.
     */
    public SingleFieldBuilderV3 bigLargeIconBuilder;
    public BytesValue bigPicture_;
    public SingleFieldBuilderV3 bigPictureBuilder;
    public StringValue expandedSummaryText_;
    public SingleFieldBuilderV3 expandedSummaryTextBuilder;
    public StringValue expandedTitle_;
    public SingleFieldBuilderV3 expandedTitleBuilder;

    /**
     * Creates the field builder on first use, seeded with the current plain value or the default
     * BytesValue, then drops the plain reference so the value has a single owner.
     */
    public final SingleFieldBuilderV3 getBigLargeIconFieldBuilder() {
        if (this.bigLargeIconBuilder == null) {
            BytesValue bytesValue;
            if (this.bigLargeIconBuilder == null) {
                bytesValue = this.bigLargeIcon_;
                if (bytesValue == null) {
                    bytesValue = BytesValue.getDefaultInstance();
                }
            } else {
                bytesValue = (BytesValue) this.bigLargeIconBuilder.getMessage();
            }
            // getParentForChildren and isClean tie the nested builder to this one, so edits made
            // through it reach this builder's change tracking.
            this.bigLargeIconBuilder = new SingleFieldBuilderV3(bytesValue, getParentForChildren(), isClean());
            this.bigLargeIcon_ = null;
        }
        return this.bigLargeIconBuilder;
    }

    /**
     * Same lazy hand-over as the big-large-icon field builder, for field 4.
     */
    public final SingleFieldBuilderV3 getBigPictureFieldBuilder() {
        if (this.bigPictureBuilder == null) {
            BytesValue bytesValue;
            if (this.bigPictureBuilder == null) {
                bytesValue = this.bigPicture_;
                if (bytesValue == null) {
                    bytesValue = BytesValue.getDefaultInstance();
                }
            } else {
                bytesValue = (BytesValue) this.bigPictureBuilder.getMessage();
            }
            this.bigPictureBuilder = new SingleFieldBuilderV3(bytesValue, getParentForChildren(), isClean());
            this.bigPicture_ = null;
        }
        return this.bigPictureBuilder;
    }

    /**
     * Same lazy hand-over for field 2, seeded with the default StringValue when the field is
     * unset.
     */
    public final SingleFieldBuilderV3 getExpandedSummaryTextFieldBuilder() {
        if (this.expandedSummaryTextBuilder == null) {
            StringValue stringValue;
            if (this.expandedSummaryTextBuilder == null) {
                stringValue = this.expandedSummaryText_;
                if (stringValue == null) {
                    stringValue = StringValue.getDefaultInstance();
                }
            } else {
                stringValue = (StringValue) this.expandedSummaryTextBuilder.getMessage();
            }
            this.expandedSummaryTextBuilder = new SingleFieldBuilderV3(stringValue, getParentForChildren(), isClean());
            this.expandedSummaryText_ = null;
        }
        return this.expandedSummaryTextBuilder;
    }

    /**
     * Same lazy hand-over for field 1; readFields and mergeFromContent reach the title through
     * this when they need to merge into an existing value.
     */
    public final SingleFieldBuilderV3 getExpandedTitleFieldBuilder() {
        if (this.expandedTitleBuilder == null) {
            StringValue stringValue;
            if (this.expandedTitleBuilder == null) {
                stringValue = this.expandedTitle_;
                if (stringValue == null) {
                    stringValue = StringValue.getDefaultInstance();
                }
            } else {
                stringValue = (StringValue) this.expandedTitleBuilder.getMessage();
            }
            this.expandedTitleBuilder = new SingleFieldBuilderV3(stringValue, getParentForChildren(), isClean());
            this.expandedTitle_ = null;
        }
        return this.expandedTitleBuilder;
    }

    /**
     * Creating a field builder does not touch bitField0_, so a builder made here still reports
     * every field absent.
     */
    public NotificationContentBuilder() {
        if (NotificationContent.useFieldBuilders()) {
            getExpandedTitleFieldBuilder();
            getExpandedSummaryTextFieldBuilder();
            getBigLargeIconFieldBuilder();
            getBigPictureFieldBuilder();
        }
    }

    /**
     * Constructor for a builder that has a parent; it passes the parent to the superclass and
     * creates field builders on the same condition as the no-argument constructor.
     */
    public NotificationContentBuilder(Object builderParent) {
        super(MessageParents.of(builderParent));
        if (NotificationContent.useFieldBuilders()) {
            getExpandedTitleFieldBuilder();
            getExpandedSummaryTextFieldBuilder();
            getBigLargeIconFieldBuilder();
            getBigPictureFieldBuilder();
        }
    }

    @Override
    public final GeneratedMessageV3.Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object value) {
        // These overrides delegate to GeneratedMessageV3.Builder; each cast holds because the
        // superclass returns this builder.
        return (NotificationContentBuilder) super.setField(fieldDescriptor, value);
    }

    @Override
    public final GeneratedMessageV3.Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object value) {
        return (NotificationContentBuilder) super.addRepeatedField(fieldDescriptor, value);
    }

    @Override
    public final GeneratedMessageV3.Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
        return (NotificationContentBuilder) super.clearField(fieldDescriptor);
    }

    @Override
    public final GeneratedMessageV3.Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
        return (NotificationContentBuilder) super.clearOneof(oneofDescriptor);
    }

    @Override
    public final GeneratedMessageV3.Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object value) {
        return (NotificationContentBuilder) super.setRepeatedField(fieldDescriptor, index, value);
    }

    @Override
    public final GeneratedMessageV3.Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
        return (NotificationContentBuilder) super.setUnknownFields(unknownFieldSet);
    }

    @Override
    public final GeneratedMessageV3.Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
        return (NotificationContentBuilder) super.mergeUnknownFields(unknownFieldSet);
    }

    /**
     * A NotificationContent is merged field by field through mergeFromContent; any other message
     * type goes to the superclass's descriptor-driven merge.
     */
    @Override
    public final AbstractMessage.Builder mergeFrom(Message message) {
        if (message instanceof NotificationContent) {
            mergeFromContent((NotificationContent) message);
        } else {
            super.mergeFrom(message);
        }
        return this;
    }

    @Override
    public final GeneratedMessageV3.Builder clear() {
        resetFields();
        return this;
    }

    public final void resetFields() {
        // The superclass clear resets the state it keeps, such as unknown fields; each field is
        // then nulled and any field builder disposed and dropped, so the next getXFieldBuilder
        // starts again from the default value.
        super.clear();
        this.bitField0_ = 0;
        this.expandedTitle_ = null;
        SingleFieldBuilderV3 titleBuilder = this.expandedTitleBuilder;
        if (titleBuilder != null) {
            titleBuilder.dispose();
            this.expandedTitleBuilder = null;
        }
        this.expandedSummaryText_ = null;
        SingleFieldBuilderV3 summaryTextBuilder = this.expandedSummaryTextBuilder;
        if (summaryTextBuilder != null) {
            summaryTextBuilder.dispose();
            this.expandedSummaryTextBuilder = null;
        }
        this.bigLargeIcon_ = null;
        SingleFieldBuilderV3 largeIconBuilder = this.bigLargeIconBuilder;
        if (largeIconBuilder != null) {
            largeIconBuilder.dispose();
            this.bigLargeIconBuilder = null;
        }
        this.bigPicture_ = null;
        SingleFieldBuilderV3 pictureBuilder = this.bigPictureBuilder;
        if (pictureBuilder != null) {
            pictureBuilder.dispose();
            this.bigPictureBuilder = null;
        }
    }

    @Override
    public final GeneratedMessageV3.Builder clone() {
        return (NotificationContentBuilder) super.clone();
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return NotificationProto.DESCRIPTOR;
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return NotificationContent.getDefaultInstance();
    }

    @Override
    public final Message build() {
        // buildPartial does the copying; build only adds the initialization check, which throws
        // UninitializedMessageException when it fails.
        NotificationContent buildPartial = buildPartial();
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
    }

    @Override
    public final NotificationContent buildPartial() {
        SingleFieldBuilderV3 titleBuilder;
        SingleFieldBuilderV3 summaryTextBuilder;
        SingleFieldBuilderV3 largeIconBuilder;
        SingleFieldBuilderV3 pictureBuilder;
        // The message starts with every bit clear; fields and bits are copied in below only when
        // set here.
        NotificationContent notificationContent = new NotificationContent(this);
        int fromBits = this.bitField0_;
        // With no bits set the new message keeps all fields null and bitField0_ = 0.
        if (fromBits != 0) {
            // toBits starts with bit 1 when the title is present, and the other bits are OR-ed in
            // below; for example fromBits = 6 copies the summary text and the big large icon and
            // gives toBits = 6.
            int toBits = ((fromBits & 1) != 0 ? 1 : 0) | 0;
            if ((fromBits & 1) != 0) {
                titleBuilder = this.expandedTitleBuilder;
                // A field builder, when present, owns the value and is built; otherwise the plain
                // value is used as it is.
                StringValue title = titleBuilder == null ? this.expandedTitle_ : (StringValue) titleBuilder.build();
                NotificationContent.setExpandedTitle(notificationContent, title);
            }
            if ((fromBits & 2) != 0) {
                toBits |= 2;
                summaryTextBuilder = this.expandedSummaryTextBuilder;
                StringValue summaryText = summaryTextBuilder == null ? this.expandedSummaryText_ : (StringValue) summaryTextBuilder.build();
                NotificationContent.setExpandedSummaryText(notificationContent, summaryText);
            }
            if ((fromBits & 4) != 0) {
                toBits |= 4;
                largeIconBuilder = this.bigLargeIconBuilder;
                BytesValue largeIcon = largeIconBuilder == null ? this.bigLargeIcon_ : (BytesValue) largeIconBuilder.build();
                NotificationContent.setBigLargeIcon(notificationContent, largeIcon);
            }
            if ((fromBits & 8) != 0) {
                toBits |= 8;
                pictureBuilder = this.bigPictureBuilder;
                BytesValue picture = pictureBuilder == null ? this.bigPicture_ : (BytesValue) pictureBuilder.build();
                NotificationContent.setBigPicture(notificationContent, picture);
            }
            // The new message's current bits are read and OR-ed with toBits, because setBitField0
            // overwrites.
            int bitField0 = NotificationContent.getBitField0(notificationContent);
            NotificationContent.setBitField0(notificationContent, bitField0 | toBits);
        }
        // Tells GeneratedMessageV3.Builder that a message has been produced from the current
        // state.
        onBuilt();
        return notificationContent;
    }

    @Override
    public final AbstractMessage.Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        readFields(codedInputStream, extensionRegistryLite);
        return this;
    }

    public final void readFields(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        // Calling getClass on the registry throws NullPointerException for a null registry before
        // any input is consumed.
        extensionRegistryLite.getClass();
        boolean done = false;
        while (!done) {
            try {
                try {
                    // Tags 10, 18, 26 and 34 are the length-delimited fields 1 to 4.
                    int readTag = codedInputStream.readTag();
                    // readTag returns 0 at the end of input, which ends the loop normally.
                    if (readTag == 0) {
                        done = true;
                    } else if (readTag == 10) {
                        codedInputStream.readMessage(getExpandedTitleFieldBuilder().getBuilder(), extensionRegistryLite);
                        // The bit is set only after readMessage returns; a repeated occurrence of
                        // field 1 is merged into the same nested builder.
                        this.bitField0_ |= 1;
                    } else if (readTag == 18) {
                        codedInputStream.readMessage(getExpandedSummaryTextFieldBuilder().getBuilder(), extensionRegistryLite);
                        this.bitField0_ |= 2;
                    } else if (readTag == 26) {
                        codedInputStream.readMessage(getBigLargeIconFieldBuilder().getBuilder(), extensionRegistryLite);
                        this.bitField0_ |= 4;
                    } else if (readTag == 34) {
                        codedInputStream.readMessage(getBigPictureFieldBuilder().getBuilder(), extensionRegistryLite);
                        this.bitField0_ |= 8;
                    } else if (!super.parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
                        // Other tags are kept as unknown fields; a false return from
                        // parseUnknownField also ends this message.
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // unwrapIOException turns an InvalidProtocolBufferException that wraps a
                    // stream IOException back into that IOException before it is rethrown.
                    throw e.unwrapIOException();
                }
            } catch (Throwable e) {
                // On any failure, change listeners are still notified about the fields already
                // read before the error propagates.
                onChanged();
                throw e;
            }
        }
        onChanged();
    }

    public final void mergeFromContent(NotificationContent notificationContent) {
        // The default instance carries nothing, so it is skipped by identity without marking the
        // builder changed.
        if (notificationContent != NotificationContent.getDefaultInstance()) {
            if (notificationContent.hasExpandedTitle()) {
                StringValue expandedTitle = notificationContent.getExpandedTitle();
                if (this.expandedTitleBuilder == null) {
                    // If this builder already holds a non-default title, the incoming value is
                    // merged into it through the field builder rather than replacing it; otherwise
                    // the incoming message is stored as is.
                    if ((this.bitField0_ & 1) != 0 && this.expandedTitle_ != null
                            && this.expandedTitle_ != StringValue.getDefaultInstance()) {
                        this.bitField0_ |= 1;
                        onChanged();
                        ((StringValue.Builder) getExpandedTitleFieldBuilder().getBuilder()).mergeFrom(expandedTitle);
                    } else {
                        this.expandedTitle_ = expandedTitle;
                    }
                } else {
                    this.expandedTitleBuilder.mergeFrom(expandedTitle);
                    this.bitField0_ |= 1;
                }
                // When the value was stored in the plain field, this marks it present; for
                // example, merging a title into an empty builder stores it above and sets bit 1
                // here.
                if (this.expandedTitle_ != null) {
                    this.bitField0_ |= 1;
                    onChanged();
                }
            }
            if (notificationContent.hasExpandedSummaryText()) {
                StringValue expandedSummaryText = notificationContent.getExpandedSummaryText();
                if (this.expandedSummaryTextBuilder == null) {
                    if ((this.bitField0_ & 2) != 0 && this.expandedSummaryText_ != null
                            && this.expandedSummaryText_ != StringValue.getDefaultInstance()) {
                        this.bitField0_ |= 2;
                        onChanged();
                        ((StringValue.Builder) getExpandedSummaryTextFieldBuilder().getBuilder()).mergeFrom(expandedSummaryText);
                    } else {
                        this.expandedSummaryText_ = expandedSummaryText;
                    }
                } else {
                    this.expandedSummaryTextBuilder.mergeFrom(expandedSummaryText);
                    this.bitField0_ |= 2;
                }
                if (this.expandedSummaryText_ != null) {
                    this.bitField0_ |= 2;
                    onChanged();
                }
            }
            if (notificationContent.hasBigLargeIcon()) {
                BytesValue bigLargeIcon = notificationContent.getBigLargeIcon();
                if (this.bigLargeIconBuilder == null) {
                    if ((this.bitField0_ & 4) != 0 && this.bigLargeIcon_ != null
                            && this.bigLargeIcon_ != BytesValue.getDefaultInstance()) {
                        this.bitField0_ |= 4;
                        onChanged();
                        ((BytesValue.Builder) getBigLargeIconFieldBuilder().getBuilder()).mergeFrom(bigLargeIcon);
                    } else {
                        this.bigLargeIcon_ = bigLargeIcon;
                    }
                } else {
                    this.bigLargeIconBuilder.mergeFrom(bigLargeIcon);
                    this.bitField0_ |= 4;
                }
                if (this.bigLargeIcon_ != null) {
                    this.bitField0_ |= 4;
                    onChanged();
                }
            }
            if (notificationContent.hasBigPicture()) {
                BytesValue bigPicture = notificationContent.getBigPicture();
                if (this.bigPictureBuilder == null) {
                    if ((this.bitField0_ & 8) != 0 && this.bigPicture_ != null
                            && this.bigPicture_ != BytesValue.getDefaultInstance()) {
                        this.bitField0_ |= 8;
                        onChanged();
                        ((BytesValue.Builder) getBigPictureFieldBuilder().getBuilder()).mergeFrom(bigPicture);
                    } else {
                        this.bigPicture_ = bigPicture;
                    }
                } else {
                    this.bigPictureBuilder.mergeFrom(bigPicture);
                    this.bitField0_ |= 8;
                }
                if (this.bigPicture_ != null) {
                    this.bitField0_ |= 8;
                    onChanged();
                }
            }
            // Unknown fields of the source are merged too, so data this type doesn't know survives
            // a round trip through the builder.
            super.mergeUnknownFields(notificationContent.getUnknownFields());
            onChanged();
        }
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return NotificationProto.FIELD_ACCESSOR_TABLE.ensureFieldAccessorsInitialized(NotificationContent.class, (Class) NotificationContentBuilder.class);
    }

    @Override
    public final boolean isInitialized() {
        // No field is required, so the builder always reports itself initialized.
        return true;
    }
}
