/*
 * Holds a protobuf message with two fields: field 1 is a repeated list of TextDrawable messages
 * and field 2 is an optional AppInfo person. Parsing, equality, hashing and serialization follow
 * the GeneratedMessageV3 contract. Instances are created through MessagingBundleBuilder, which
 * fills the private fields through the static setters here. Serialized size and hash code are
 * computed on first use and then cached, so the fields must not change once a message is in use.
 * Bit 1 of bitFlags is the only record that a person was set; getPerson never returns null.
 */
package com.oplus.sdp.notification;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import com.oplus.sdp.blur.StringLogHelper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class MessagingBundle extends GeneratedMessageV3 implements NotificationContentOrBuilder {
    /**
     * The shared empty message; the builder's mergeBundle and toBuilder compare against it by
     * identity to skip work.
     */
    public static final MessagingBundle DEFAULT_INSTANCE = new MessagingBundle();
    /**
     * Every parseFrom overload, parser() and getParserForType go through this single parser.
     */
    public static final MessageParser PARSER = new MessageParser(12);
    /**
     * These numbers are the ones passed to computeMessageSize and writeMessage below, giving wire
     * tags 10 and 18 on the encoded stream.
     */
    public static final int MESSAGINGMESSAGE_FIELD_NUMBER = 1;
    public static final int PERSON_FIELD_NUMBER = 2;
    private static final long serialVersionUID = 0;
    /**
     * Bit value 1 means the person field is present; only MessagingBundleBuilder.buildPartial sets
     * it, through setBitFlags.
     */
    private int bitFlags;
    /**
     * The no-argument constructor starts this as an empty list, and buildPartial always replaces
     * it, so it is not null once a message is in use.
     */
    private List<TextDrawable> messagingMessages;
    /**
     * Holds -1 until isInitialized runs and 1 afterwards; no code here stores 0.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * This may be null even when a person is present in theory, so readers go through getPerson,
     * which substitutes the default AppInfo.
     */
    private AppInfo person;

    public static MessagingBundle getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessagingBundle parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (MessagingBundle) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
    }

    public static MessagingBundle parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (MessagingBundle) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static MessagingBundle parseFrom(InputStream inputStream) throws IOException {
        return (MessagingBundle) GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
    }

    public static MessagingBundle parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (MessagingBundle) GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static MessagingBundle parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (MessagingBundle) PARSER.parseFrom(byteBuffer, extensionRegistryLite);
    }

    /**
     * These static accessors let MessagingBundleBuilder read and write the private fields.
     * setMessagingList stores the list it is given by reference.
     */
    public static int getBitFlags(MessagingBundle messagingBundle) {
        return messagingBundle.bitFlags;
    }

    /**
     * Exposes protobuf's alwaysUseFieldBuilders flag; the builder checks it when it is created and
     * when it merges to decide whether to create field builders eagerly.
     */
    public static boolean alwaysUseFieldBuildersOnCreate() {
        return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    public static boolean alwaysUseFieldBuildersOnMerge() {
        return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    public static List getMessagingList(MessagingBundle messagingBundle) {
        return messagingBundle.messagingMessages;
    }

    public static void setBitFlags(MessagingBundle messagingBundle, int flags) {
        messagingBundle.bitFlags = flags;
    }

    public static void setMessagingList(MessagingBundle messagingBundle, List list) {
        messagingBundle.messagingMessages = list;
    }

    public static void setPerson(MessagingBundle messagingBundle, AppInfo appInfo) {
        messagingBundle.person = appInfo;
    }

    /**
     * This constructor is used only by buildPartial, which then sets the list, person and bits
     * through the static setters.
     */
    public MessagingBundle(GeneratedMessageV3.Builder builder) {
        super(builder);
    }

    public static MessagingBundle parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (MessagingBundle) PARSER.parseFrom(byteBuffer);
    }

    public static MessagingBundle parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (MessagingBundle) PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static MessagingBundle parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (MessagingBundle) PARSER.parseFrom(data, extensionRegistryLite);
    }

    public static MessagingBundle parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (MessagingBundle) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
    }

    public static Parser<MessagingBundle> parser() {
        return PARSER;
    }

    /**
     * Used for DEFAULT_INSTANCE and newInstance, so an unpopulated message reports zero messages
     * instead of failing on a null list.
     */
    public MessagingBundle() {
        this.messagingMessages = Collections.emptyList();
    }

    public static MessagingBundle parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (MessagingBundle) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
    }

    public static MessagingBundle parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (MessagingBundle) PARSER.parseFrom(byteString);
    }

    public static MessagingBundle parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (MessagingBundle) PARSER.parseFrom(data);
    }

    public static MessagingBundleBuilder newBuilder() {
        // toBuilder on the default instance returns a fresh, empty builder without doing any
        // merge.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static MessagingBundleBuilder newBuilder(MessagingBundle messagingBundle) {
        // Copies all fields of the given bundle into a new builder through mergeBundle, including
        // its unknown fields.
        MessagingBundleBuilder builder = DEFAULT_INSTANCE.toBuilder();
        builder.mergeBundle(messagingBundle);
        return builder;
    }

    @Override
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
        return new MessagingBundle();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return NotificationProto.messagingBundleDescriptor;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // Protobuf reflection uses this table to reach fields by descriptor; the two classes
        // passed in must be the matching message and builder pair.
        return NotificationProto.fieldAccessorTable.ensureFieldAccessorsInitialized(MessagingBundle.class, (Class) MessagingBundleBuilder.class);
    }

    @Override
    public final boolean isInitialized() {
        // The message has no required fields, so the first call caches 1 and every call returns
        // true.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public MessagingBundleBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public MessagingBundleBuilder newBuilderForType(
            GeneratedMessageV3.BuilderParent builderParent) {
        return new MessagingBundleBuilder(builderParent);
    }

    @Override
    public MessagingBundleBuilder toBuilder() {
        MessagingBundleBuilder builder;
        // For any instance other than the default, the new builder receives a merged copy of this
        // message's fields.
        if (this == DEFAULT_INSTANCE) {
            builder = new MessagingBundleBuilder();
        } else {
            builder = new MessagingBundleBuilder();
            builder.mergeBundle(this);
        }
        return builder;
    }

    @Override
    public MessagingBundle getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser<MessagingBundle> getParserForType() {
        return PARSER;
    }

    @Override
    public int getSerializedSize() {
        // A value of -1 means the size has not been computed yet; after the first call the cached
        // size is returned even if fields were changed by the static setters afterwards.
        int cached = this.memoizedSize;
        if (cached != -1) {
            return cached;
        }
        int size = 0;
        for (int i3 = 0; i3 < this.messagingMessages.size(); i3++) {
            // Each entry costs one tag byte, a length varint and its body; for example, a 5-byte
            // TextDrawable adds 1 + 1 + 5 = 7.
            size += CodedOutputStream.computeMessageSize(1, this.messagingMessages.get(i3));
        }
        // The person is counted only when its presence bit is set, which mirrors the check in
        // writeTo so that the size and the bytes written agree.
        if ((this.bitFlags & 1) != 0) {
            size += CodedOutputStream.computeMessageSize(2, getPerson());
        }
        int serializedSize = size + getUnknownFields().getSerializedSize();
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MessagingBundle)) {
            // Any other message type falls back to GeneratedMessageV3's descriptor-based
            // comparison.
            return super.equals(obj);
        }
        MessagingBundle messagingBundle = (MessagingBundle) obj;
        // The lists must match element by element and both sides must agree on whether a person is
        // present before the person itself is compared.
        if (!getMessagingMessageList().equals(messagingBundle.getMessagingMessageList()) || hasPerson() != messagingBundle.hasPerson()) {
            return false;
        }
        // When neither side has a person, the stored person values are not compared at all, so
        // only the lists and unknown fields decide equality.
        if ((!hasPerson() || getPerson().equals(messagingBundle.getPerson()))
                && getUnknownFields().equals(messagingBundle.getUnknownFields())) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means not yet computed, so a hash that happens to come out as 0 is
        // recomputed on every call.
        int cached = this.memoizedHashCode;
        if (cached != 0) {
            return cached;
        }
        int hashCode = getDescriptor().hashCode() + 779;
        // An empty list adds nothing to the hash, just as an absent person does, so two bundles
        // that are equal under equals get equal hashes.
        if (getMessagingMessageCount() > 0) {
            // StringLogHelper.multiplyAddInt combines the running hash with the field number
            // before the list's own hash is added.
            hashCode = getMessagingMessageList().hashCode() + StringLogHelper.multiplyAddInt(hashCode, 37, 1, 53);
        }
        if (hasPerson()) {
            hashCode = getPerson().hashCode() + StringLogHelper.multiplyAddInt(hashCode, 37, 2, 53);
        }
        // Unknown fields are mixed in last, so two bundles that differ only in unknown fields hash
        // differently, consistent with equals.
        int hashCode2 = (hashCode * 29) + getUnknownFields().hashCode();
        this.memoizedHashCode = hashCode2;
        return hashCode2;
    }

    public TextDrawable getMessagingMessage(int index) {
        return this.messagingMessages.get(index);
    }

    public int getMessagingMessageCount() {
        return this.messagingMessages.size();
    }

    public List<TextDrawable> getMessagingMessageList() {
        return this.messagingMessages;
    }

    public ClipboardDataOrBuilder getMessagingMessageOrBuilder(int index) {
        return this.messagingMessages.get(index);
    }

    public List<? extends ClipboardDataOrBuilder> getMessagingMessageOrBuilderList() {
        return this.messagingMessages;
    }

    public AppInfo getPerson() {
        // Never returns null: when no person is stored, it returns the default AppInfo, so callers
        // must use hasPerson to tell whether one was set.
        AppInfo appInfo = this.person;
        return appInfo == null ? AppInfo.getDefaultInstance() : appInfo;
    }

    public AppInfoOrBuilder getPersonOrBuilder() {
        AppInfo appInfo = this.person;
        return appInfo == null ? AppInfo.getDefaultInstance() : appInfo;
    }

    public boolean hasPerson() {
        // Presence comes only from the bit and not from whether the person field is null.
        return (this.bitFlags & 1) != 0;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Entries are written in list order under field 1, then the person under field 2 if its
        // bit is set, then any unknown fields; getSerializedSize counts the same parts.
        for (int i = 0; i < this.messagingMessages.size(); i++) {
            codedOutputStream.writeMessage(1, this.messagingMessages.get(i));
        }
        if ((this.bitFlags & 1) != 0) {
            codedOutputStream.writeMessage(2, getPerson());
        }
        getUnknownFields().writeTo(codedOutputStream);
    }
}
