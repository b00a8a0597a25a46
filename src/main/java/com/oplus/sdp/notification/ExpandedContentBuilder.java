/*
 * Builds InboxNotification protobuf messages that carry an expanded title, an expanded summary
 * text and a repeated list of StringValue lines. Each singular value lives either in a plain
 * StringValue field or, once its field-builder getter has run, in a SingleFieldBuilderV3 that
 * takes over the value and leaves the plain field null; the line list works the same way with a
 * RepeatedFieldBuilderV3. Data comes in through mergeFromMessage or mergeFromStream, which the
 * mergeFrom overrides call, and goes out through buildPartial, which copies values and presence
 * bits into a new InboxNotification. bitField0_ is the state that all of these read and update.
 */
package com.oplus.sdp.notification;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.StringValue;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ExpandedContentBuilder extends GeneratedMessageV3.Builder implements InboxNotificationOrBuilder {
    // Bit 1: expanded title set, bit 2: expanded summary text set, bit 4: messages_ is a mutable list owned by this builder.
    public int bitField0_;
    public StringValue expandedSummaryText_;
    public SingleFieldBuilderV3 expandedSummaryTextBuilder_;
    public StringValue expandedTitle_;
    public SingleFieldBuilderV3 expandedTitleBuilder_;
    public RepeatedFieldBuilderV3 messagesBuilder_;
    public List messages_ = Collections.emptyList();

    public ExpandedContentBuilder() {
        // When InboxNotification.access$900() returns true, all three field builders are created
        // now instead of on first use.
        if (InboxNotification.access$900()) {
            getExpandedTitleFieldBuilder();
            getExpandedSummaryTextFieldBuilder();
            getMessagesFieldBuilder();
        }
    }

    /**
     * Works like the no-argument constructor, but hands the parent, converted by
     * MessageParents.of, to the superclass.
     */
    public ExpandedContentBuilder(Object builderParent) {
        super(MessageParents.of(builderParent));
        if (InboxNotification.access$900()) {
            getExpandedTitleFieldBuilder();
            getExpandedSummaryTextFieldBuilder();
            getMessagesFieldBuilder();
        }
    }

    /**
     * The builder is created once and seeded with the stored summary, or the default StringValue
     * if none is stored. The plain field is then nulled, so from here on the builder is the only
     * holder of the value and every reader must go through it.
     */
    public final SingleFieldBuilderV3 getExpandedSummaryTextFieldBuilder() {
        SingleFieldBuilderV3 summaryTextBuilder = this.expandedSummaryTextBuilder_;
        if (summaryTextBuilder == null) {
            StringValue summaryText;
            if (summaryTextBuilder == null) {
                summaryText = this.expandedSummaryText_;
                if (summaryText == null) {
                    summaryText = StringValue.getDefaultInstance();
                }
            } else {
                summaryText = (StringValue) summaryTextBuilder.getMessage();
            }
            // isClean() tells the new child builder whether this builder has unsaved changes,
            // which decides whether it reports its own edits upward.
            this.expandedSummaryTextBuilder_ = new SingleFieldBuilderV3<>(summaryText, getParentForChildren(), isClean());
            this.expandedSummaryText_ = null;
        }
        return this.expandedSummaryTextBuilder_;
    }

    /**
     * Same lazy hand-over as the summary builder: seeded from expandedTitle_ or the default
     * instance, after which expandedTitle_ stays null.
     */
    public final SingleFieldBuilderV3 getExpandedTitleFieldBuilder() {
        SingleFieldBuilderV3 titleBuilder = this.expandedTitleBuilder_;
        if (titleBuilder == null) {
            StringValue title;
            if (titleBuilder == null) {
                title = this.expandedTitle_;
                if (title == null) {
                    title = StringValue.getDefaultInstance();
                }
            } else {
                title = (StringValue) titleBuilder.getMessage();
            }
            this.expandedTitleBuilder_ = new SingleFieldBuilderV3<>(title, getParentForChildren(), isClean());
            this.expandedTitle_ = null;
        }
        return this.expandedTitleBuilder_;
    }

    /**
     * Bit 4 tells the repeated builder whether messages_ is a list this builder owns and may
     * change, or one shared with a built message that it must copy before editing.
     */
    public final RepeatedFieldBuilderV3 getMessagesFieldBuilder() {
        if (this.messagesBuilder_ == null) {
            this.messagesBuilder_ = new RepeatedFieldBuilderV3<>(this.messages_, (this.bitField0_ & 4) != 0, getParentForChildren(), isClean());
            // messages_ is nulled so that later code checks messagesBuilder_ first and never edits
            // a list the builder now manages.
            this.messages_ = null;
        }
        return this.messagesBuilder_;
    }

    /**
     * Merges with protobuf rules: a set singular field in the input is combined with the current
     * value, and input lines are appended after the existing ones. The shared default instance has
     * nothing to merge, so it returns at once without marking the builder changed.
     */
    public final void mergeFromMessage(InboxNotification inboxNotification) {
        if (inboxNotification == InboxNotification.getDefaultInstance()) {
            return;
        }
        if (inboxNotification.hasExpandedTitle()) {
            StringValue expandedTitle = inboxNotification.getExpandedTitle();
            SingleFieldBuilderV3 titleBuilder = this.expandedTitleBuilder_;
            if (titleBuilder == null) {
                // A title is merged field by field through the builder only when one is already
                // stored and differs from the default instance; otherwise the incoming title
                // simply replaces it.
                if ((this.bitField0_ & 1) != 0) {
                    StringValue currentTitle = this.expandedTitle_;
                    if (currentTitle != null && currentTitle != StringValue.getDefaultInstance()) {
                        this.bitField0_ |= 1;
                        onChanged();
                        ((StringValue.Builder) getExpandedTitleFieldBuilder().getBuilder()).mergeFrom(expandedTitle);
                    } else {
                        this.expandedTitle_ = expandedTitle;
                    }
                } else {
                    this.expandedTitle_ = expandedTitle;
                }
            } else {
                titleBuilder.mergeFrom(expandedTitle);
            }
            if (this.expandedTitle_ != null) {
                this.bitField0_ |= 1;
                onChanged();
            }
        }
        if (inboxNotification.hasExpandedSummaryText()) {
            StringValue expandedSummaryText = inboxNotification.getExpandedSummaryText();
            SingleFieldBuilderV3 summaryTextBuilder = this.expandedSummaryTextBuilder_;
            if (summaryTextBuilder == null) {
                // Same choice as for the title: merge into a stored non-default summary, otherwise
                // take the incoming value as is.
                if ((this.bitField0_ & 2) != 0) {
                    StringValue currentSummaryText = this.expandedSummaryText_;
                    if (currentSummaryText != null && currentSummaryText != StringValue.getDefaultInstance()) {
                        this.bitField0_ |= 2;
                        onChanged();
                        ((StringValue.Builder) getExpandedSummaryTextFieldBuilder().getBuilder()).mergeFrom(expandedSummaryText);
                    } else {
                        this.expandedSummaryText_ = expandedSummaryText;
                    }
                } else {
                    this.expandedSummaryText_ = expandedSummaryText;
                }
            } else {
                summaryTextBuilder.mergeFrom(expandedSummaryText);
            }
            if (this.expandedSummaryText_ != null) {
                this.bitField0_ |= 2;
                onChanged();
            }
        }
        // While no repeated builder exists, lines are merged on the plain list with copy-on-write.
        // For example, with an empty local list and 2 incoming lines, messages_ becomes the
        // incoming list itself and bit 4 is cleared. A later add then copies it into a new
        // ArrayList of 3 instead of changing the source message.
        if (this.messagesBuilder_ == null) {
            if (!InboxNotification.getInboxLinesOf(inboxNotification).isEmpty()) {
                if (this.messages_.isEmpty()) {
                    this.messages_ = InboxNotification.getInboxLinesOf(inboxNotification);
                    this.bitField0_ &= -5;
                } else {
                    // The list is copied to an ArrayList before the first addAll unless this
                    // builder already owns it.
                    if ((this.bitField0_ & 4) == 0) {
                        this.messages_ = new ArrayList(this.messages_);
                        this.bitField0_ |= 4;
                    }
                    this.messages_.addAll(InboxNotification.getInboxLinesOf(inboxNotification));
                }
                onChanged();
            }
        } else if (!InboxNotification.getInboxLinesOf(inboxNotification).isEmpty()) {
            // An empty repeated builder is dropped and replaced by the incoming list so the lines
            // are shared instead of copied. A builder is created again only if
            // InboxNotification.access$1000() returns true.
            if (this.messagesBuilder_.isEmpty()) {
                this.messagesBuilder_.dispose();
                this.messagesBuilder_ = null;
                this.messages_ = InboxNotification.getInboxLinesOf(inboxNotification);
                this.bitField0_ &= -5;
                this.messagesBuilder_ = InboxNotification.access$1000() ? getMessagesFieldBuilder() : null;
            } else {
                this.messagesBuilder_.addAllMessages(InboxNotification.getInboxLinesOf(inboxNotification));
            }
        }
        // Unknown fields from the source are kept, so data this builder does not model survives
        // the merge.
        super.mergeUnknownFields(inboxNotification.getUnknownFields());
        onChanged();
    }

    /**
     * Reads tag after tag until the stream ends (tag 0) or parseUnknownField returns false. Each
     * tag is the field number shifted left by 3, OR-ed with wire type 2 (length-delimited): 10 is
     * field 1 (title), 18 is field 2 (summary) and 26 is field 3 (one line).
     */
    public final void mergeFromStream(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        // Calling getClass() makes a null registry fail here with NullPointerException before any
        // input is read.
        extensionRegistryLite.getClass();
        boolean done = false;
        while (!done) {
            try {
                try {
                    int readTag = codedInputStream.readTag();
                    if (readTag != 0) {
                        if (readTag == 10) {
                            // Reading into the builder merges repeated occurrences of field 1
                            // instead of replacing them, matching protobuf rules for singular
                            // message fields.
                            codedInputStream.readMessage(getExpandedTitleFieldBuilder().getBuilder(), extensionRegistryLite);
                            this.bitField0_ |= 1;
                            continue;
                        }
                        if (readTag == 18) {
                            codedInputStream.readMessage(getExpandedSummaryTextFieldBuilder().getBuilder(), extensionRegistryLite);
                            this.bitField0_ |= 2;
                            continue;
                        }
                        if (readTag == 26) {
                            // Each tag 26 adds exactly one line. A stream with three such tags
                            // adds three entries, in order.
                            StringValue message = codedInputStream.readMessage(StringValue.parser(), extensionRegistryLite);
                            RepeatedFieldBuilderV3 messagesBuilder = this.messagesBuilder_;
                            if (messagesBuilder == null) {
                                if ((this.bitField0_ & 4) == 0) {
                                    this.messages_ = new ArrayList(this.messages_);
                                    this.bitField0_ |= 4;
                                }
                                this.messages_.add(message);
                                continue;
                            }
                            messagesBuilder.addMessage(message);
                            continue;
                        }
                        // Unrecognised tags are kept as unknown fields. A false return stops
                        // parsing, for example at an end-group tag.
                        if (super.parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
                            continue;
                        }
                    }
                    done = true;
                } catch (InvalidProtocolBufferException e) {
                    // unwrapIOException rethrows the underlying IOException when one is wrapped
                    // inside the protobuf exception.
                    throw e.unwrapIOException();
                }
            } catch (Throwable throwable) {
                // onChanged still runs on failure, so fields merged before the error are reported
                // before the exception propagates.
                onChanged();
                throw throwable;
            }
        }
        onChanged();
    }

    /**
     * Returns every field to its empty state. The single-field builders are disposed and dropped,
     * but an existing repeated builder is only cleared and stays in use.
     */
    public final void resetAll() {
        super.clear();
        this.bitField0_ = 0;
        this.expandedTitle_ = null;
        SingleFieldBuilderV3 titleBuilder = this.expandedTitleBuilder_;
        if (titleBuilder != null) {
            titleBuilder.dispose();
            this.expandedTitleBuilder_ = null;
        }
        this.expandedSummaryText_ = null;
        SingleFieldBuilderV3 summaryTextBuilder = this.expandedSummaryTextBuilder_;
        if (summaryTextBuilder != null) {
            summaryTextBuilder.dispose();
            this.expandedSummaryTextBuilder_ = null;
        }
        RepeatedFieldBuilderV3 messagesBuilder = this.messagesBuilder_;
        if (messagesBuilder == null) {
            this.messages_ = Collections.emptyList();
        } else {
            this.messages_ = null;
            messagesBuilder.clear();
        }
        // After a reset the line list is never owned, so the next add copies it first.
        this.bitField0_ &= -5;
    }

    /**
     * This and the later one-line overrides delegate to the superclass; the cast only narrows the
     * returned builder to this type.
     */
    @Override
    public final GeneratedMessageV3.Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object value) {
        return (ExpandedContentBuilder) super.addRepeatedField(fieldDescriptor, value);
    }

    @Override
    public final Message build() {
        // Only the whole message's isInitialized() decides whether the result is returned or an
        // uninitialized-message exception is thrown.
        InboxNotification buildPartial = buildPartial();
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
    }

    @Override
    public final InboxNotification buildPartial() {
        // The constructor receives this builder; values and presence bits are then filled in
        // through the static setters below.
        InboxNotification inboxNotification = new InboxNotification(this);
        RepeatedFieldBuilderV3 messagesBuilder = this.messagesBuilder_;
        if (messagesBuilder == null) {
            // An owned list is frozen into an unmodifiable view and bit 4 is cleared. The message
            // and this builder then share one read-only list, and the next add copies it instead
            // of changing the built message.
            if ((this.bitField0_ & 4) != 0) {
                this.messages_ = Collections.unmodifiableList(this.messages_);
                this.bitField0_ &= -5;
            }
            InboxNotification.setMessages(inboxNotification, this.messages_);
        } else {
            InboxNotification.setMessages(inboxNotification, messagesBuilder.build());
        }
        // Only bits 1 and 2 are passed on, and they are OR-ed into what the message already holds.
        // For example, bits 7 gives builtBits 3, and bit 4 never reaches the message.
        int bits = this.bitField0_;
        if (bits != 0) {
            int builtBits = 0;
            if ((bits & 1) != 0) {
                SingleFieldBuilderV3 titleBuilder = this.expandedTitleBuilder_;
                // The value comes from the builder when one exists, because its getter has nulled
                // the plain field.
                InboxNotification.setExpandedTitle(inboxNotification, titleBuilder == null ? this.expandedTitle_ : (StringValue) titleBuilder.build());
                builtBits = 1;
            }
            if ((bits & 2) != 0) {
                SingleFieldBuilderV3 summaryTextBuilder = this.expandedSummaryTextBuilder_;
                InboxNotification.setExpandedSummaryText(inboxNotification, summaryTextBuilder == null ? this.expandedSummaryText_ : (StringValue) summaryTextBuilder.build());
                builtBits |= 2;
            }
            InboxNotification.setBitField0(inboxNotification, InboxNotification.getBitField0(inboxNotification) | builtBits);
        }
        onBuilt();
        return inboxNotification;
    }

    @Override
    public final GeneratedMessageV3.Builder clear() {
        // clear shares its logic with resetAll and returns this builder for chaining.
        resetAll();
        return this;
    }

    @Override
    public final GeneratedMessageV3.Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
        return (ExpandedContentBuilder) super.clearField(fieldDescriptor);
    }

    @Override
    public final GeneratedMessageV3.Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
        return (ExpandedContentBuilder) super.clearOneof(oneofDescriptor);
    }

    @Override
    public final GeneratedMessageV3.Builder clone() {
        return (ExpandedContentBuilder) super.clone();
    }

    @Override
    public final Message getDefaultInstanceForType() {
        // Returns the default InboxNotification, the same instance mergeFromMessage returns early
        // on.
        return InboxNotification.getDefaultInstance();
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return NotificationProto.inboxNotificationDescriptor;
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // Links the descriptor's fields to the accessors of InboxNotification and this builder for
        // reflective get, set and clear calls.
        return NotificationProto.inboxNotificationFieldAccessorTable.ensureFieldAccessorsInitialized(InboxNotification.class, (Class) ExpandedContentBuilder.class);
    }

    @Override
    public final boolean isInitialized() {
        // No required fields are checked, so a builder always reports itself initialized.
        return true;
    }

    @Override
    public final AbstractMessage.Builder mergeFrom(Message message) {
        // An InboxNotification takes the typed merge path. Any other message falls back to the
        // superclass's reflective, descriptor-driven merge.
        if (message instanceof InboxNotification) {
            mergeFromMessage((InboxNotification) message);
        } else {
            super.mergeFrom(message);
        }
        return this;
    }

    @Override
    public final AbstractMessage.Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        // Parsing appends to the current state; it does not clear the builder first.
        mergeFromStream(codedInputStream, extensionRegistryLite);
        return this;
    }

    @Override
    public final GeneratedMessageV3.Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
        return (ExpandedContentBuilder) super.mergeUnknownFields(unknownFieldSet);
    }

    @Override
    public final GeneratedMessageV3.Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object value) {
        return (ExpandedContentBuilder) super.setField(fieldDescriptor, value);
    }

    @Override
    public final GeneratedMessageV3.Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object value) {
        return (ExpandedContentBuilder) super.setRepeatedField(fieldDescriptor, index, value);
    }

    @Override
    public final GeneratedMessageV3.Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
        return (ExpandedContentBuilder) super.setUnknownFields(unknownFieldSet);
    }
}
