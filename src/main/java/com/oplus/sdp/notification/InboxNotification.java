/*
 * Holds an immutable protobuf message with an optional title, an optional summary text and a list
 * of lines, each as a StringValue wrapper. bitField0_ records whether the two single fields are
 * present. The static setters let ExpandedContentBuilder fill a new instance directly. writeTo and
 * getSerializedSize walk the fields in number order and then add the unknown fields, while size
 * and hash are cached in inherited fields. MessageParser kind 21 also creates its builder through
 * newBuilder.
 */
package com.oplus.sdp.notification;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Parser;
import com.google.protobuf.StringValue;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Inbox-style notification body: expanded title (field 1, bit 1), expanded summary text (field
 * 2, bit 2) and the inbox lines (repeated field 3). ExpandedContentBuilder builds it.
 */
public final class InboxNotification extends GeneratedMessageV3 implements InboxNotificationOrBuilder {
    public static final int EXPANDEDTITLE_FIELD_NUMBER = 1;
    public static final int EXPANDEDSUMMARYTEXT_FIELD_NUMBER = 2;
    public static final int MESSAGES_FIELD_NUMBER = 3;
    private static final long serialVersionUID = 0;
    /**
     * Empty shared instance; newBuilder starts from it, and toBuilder compares against it by
     * identity.
     */
    public static final InboxNotification DEFAULT_INSTANCE = new InboxNotification();
    /**
     * Kind 21 makes MessageParser start each parse from InboxNotification.newBuilder.
     */
    public static final MessageParser PARSER = new MessageParser(21);
    private int bitField0_;
    private StringValue expandedTitle_;
    private StringValue expandedSummaryText_;
    /**
     * Starts as an immutable empty list; setMessages stores whatever list the builder passes, by
     * reference and without a copy.
     */
    private List<StringValue> messages_ = Collections.emptyList();
    private byte memoizedIsInitialized = -1;

    public InboxNotification() {
    }

    public InboxNotification(GeneratedMessageV3.Builder builder) {
        super(builder);
    }

    /**
     * Both accessors return the library flag that makes builders create nested field builders up
     * front.
     */
    public static boolean access$900() {
        return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    public static boolean access$1000() {
        return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    /**
     * These static accessors let the builder read and write the private fields directly.
     */
    public static int getBitField0(InboxNotification message) {
        return message.bitField0_;
    }

    public static void setBitField0(InboxNotification message, int bitField0) {
        message.bitField0_ = bitField0;
    }

    public static void setExpandedTitle(InboxNotification message, StringValue value) {
        message.expandedTitle_ = value;
    }

    public static void setExpandedSummaryText(InboxNotification message, StringValue value) {
        message.expandedSummaryText_ = value;
    }

    /**
     * The list is stored as given, so later changes to it through another reference show up in
     * this message.
     */
    public static void setMessages(InboxNotification message, List messages) {
        message.messages_ = messages;
    }

    public static List getInboxLinesOf(InboxNotification message) {
        return message.messages_;
    }

    public static InboxNotification getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return NotificationProto.inboxNotificationDescriptor;
    }

    public static Parser<InboxNotification> parser() {
        return PARSER;
    }

    public static ExpandedContentBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public InboxNotification getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser<InboxNotification> getParserForType() {
        return PARSER;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return NotificationProto.inboxNotificationFieldAccessorTable.ensureFieldAccessorsInitialized(InboxNotification.class, (Class) ExpandedContentBuilder.class);
    }

    @Override
    protected Object newInstance(UnusedPrivateParameter unused) {
        return new InboxNotification();
    }

    public boolean hasExpandedTitle() {
        return (this.bitField0_ & 1) != 0;
    }

    public StringValue getExpandedTitle() {
        // When the field was never assigned, the getter falls back to the StringValue default
        // instance, so it never returns null.
        return this.expandedTitle_ == null ? StringValue.getDefaultInstance() : this.expandedTitle_;
    }

    public boolean hasExpandedSummaryText() {
        return (this.bitField0_ & 2) != 0;
    }

    public StringValue getExpandedSummaryText() {
        return this.expandedSummaryText_ == null ? StringValue.getDefaultInstance() : this.expandedSummaryText_;
    }

    public List<StringValue> getMessagesList() {
        return this.messages_;
    }

    public int getMessagesCount() {
        return this.messages_.size();
    }

    public StringValue getMessages(int index) {
        // An index outside 0 to getMessagesCount()-1 throws from List.get.
        return this.messages_.get(index);
    }

    @Override
    public final boolean isInitialized() {
        // There are no required fields, so the first call settles on 1 and every call returns
        // true.
        if (this.memoizedIsInitialized == -1) {
            this.memoizedIsInitialized = 1;
        }
        return this.memoizedIsInitialized == 1;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // An unset title is skipped entirely, while a set but empty one is still written as field
        // 1.
        if ((this.bitField0_ & 1) != 0) {
            output.writeMessage(1, getExpandedTitle());
        }
        if ((this.bitField0_ & 2) != 0) {
            output.writeMessage(2, getExpandedSummaryText());
        }
        // Each line is written as its own field-3 entry, so an empty list writes nothing.
        for (StringValue line : this.messages_) {
            output.writeMessage(3, line);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size has not been computed yet; the cached value stays valid only because
        // the message does not change after it is built.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0_ & 1) != 0) {
            size += CodedOutputStream.computeMessageSize(1, getExpandedTitle());
        }
        if ((this.bitField0_ & 2) != 0) {
            size += CodedOutputStream.computeMessageSize(2, getExpandedSummaryText());
        }
        for (StringValue line : this.messages_) {
            // computeMessageSize counts the tag and the length prefix. For example, the line "hi"
            // is a 4-byte StringValue (tag, length 2, two bytes), plus 1 tag byte for field 3 and
            // 1 length byte, giving 6.
            size += CodedOutputStream.computeMessageSize(3, line);
        }
        size += getUnknownFields().getSerializedSize();
        this.memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof InboxNotification)) {
            // When the other object is not an InboxNotification, the superclass decides the
            // comparison.
            return super.equals(obj);
        }
        InboxNotification other = (InboxNotification) obj;
        // Presence is compared before value, so an unset title and a set but empty title are not
        // equal.
        return hasExpandedTitle() == other.hasExpandedTitle()
                && (!hasExpandedTitle() || getExpandedTitle().equals(other.getExpandedTitle()))
                && hasExpandedSummaryText() == other.hasExpandedSummaryText()
                && (!hasExpandedSummaryText() || getExpandedSummaryText().equals(other.getExpandedSummaryText()))
                && getMessagesList().equals(other.getMessagesList())
                && getUnknownFields().equals(other.getUnknownFields());
    }

    @Override
    public int hashCode() {
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        }
        // The hash mixes in each present field number with 37 and its value with 53, then the
        // unknown fields with 29; 0 means not yet computed, so a result of exactly 0 is recomputed
        // on every call.
        int hash = getDescriptor().hashCode() + 779;
        if (hasExpandedTitle()) {
            hash = (53 * ((37 * hash) + 1)) + getExpandedTitle().hashCode();
        }
        if (hasExpandedSummaryText()) {
            hash = (53 * ((37 * hash) + 2)) + getExpandedSummaryText().hashCode();
        }
        // An empty list adds nothing, so it hashes the same way as an absent field.
        if (getMessagesCount() > 0) {
            hash = (53 * ((37 * hash) + 3)) + getMessagesList().hashCode();
        }
        hash = (29 * hash) + getUnknownFields().hashCode();
        this.memoizedHashCode = hash;
        return hash;
    }

    @Override
    public ExpandedContentBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    protected ExpandedContentBuilder newBuilderForType(BuilderParent parent) {
        // A builder created with a parent reports its edits to that parent.
        return new ExpandedContentBuilder(parent);
    }

    @Override
    public ExpandedContentBuilder toBuilder() {
        ExpandedContentBuilder builder = new ExpandedContentBuilder();
        // Merging the default instance would add nothing, so it is skipped.
        if (this != DEFAULT_INSTANCE) {
            builder.mergeFromMessage(this);
        }
        return builder;
    }
}
