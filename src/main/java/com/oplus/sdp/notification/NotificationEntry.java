/*
 * Protocol-buffer message with nine optional fields: package name, pinned, ongoing, key, header
 * view, contracted child, expanded child, group state and custom-content flag, each a wrapper or
 * nested message. Presence lives in bitField0_, where field number n uses bit 1 << (n - 1), and
 * serialization, size, equality and hashing all read those bits rather than checking for null. The
 * public static setters store values without touching bitField0_, so whoever fills a message must
 * also set the matching bit through setBitField0. Size and hash are cached after first use, and
 * all parsing goes through the shared PARSER.
 */
package com.oplus.sdp.notification;

import com.oplus.sdp.blur.StringLogHelper;
import com.google.protobuf.BoolValue;
import com.google.protobuf.BoolValueOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.StringValue;
import com.google.protobuf.StringValueOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class NotificationEntry extends GeneratedMessageV3 implements MessageOrBuilder {

    /**
     * Wire field numbers; each also fixes the presence bit, so KEY_FIELD_NUMBER 4 maps to bit 1 <<
     * 3 = 8 in bitField0_.
     */
    public static final int CONTRACTEDCHILD_FIELD_NUMBER = 6;
    public static final int EXPANDEDCHILD_FIELD_NUMBER = 7;
    public static final int GROUPSTATE_FIELD_NUMBER = 8;
    public static final int HEADERVIEW_FIELD_NUMBER = 5;
    public static final int ISCUSTOMCONTENT_FIELD_NUMBER = 9;
    public static final int KEY_FIELD_NUMBER = 4;
    public static final int ONGOING_FIELD_NUMBER = 3;
    public static final int PINNED_FIELD_NUMBER = 2;
    public static final int PKGNAME_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0;
    /**
     * Shared empty message with no bits set; its getters return library defaults, and toBuilder
     * gives it a fresh builder instead of merging.
     */
    public static final NotificationEntry DEFAULT_INSTANCE = new NotificationEntry();
    /**
     * Shared by every parseFrom overload and returned by both parser() and getParserForType.
     */
    public static final MessageParser PARSER = new MessageParser(14);
    /**
     * Presence mask for the nine fields, from 1 for pkgName up to 256 for isCustomContent. A field
     * whose bit is clear is neither written nor compared, even if its value is stored.
     */
    private int bitField0_;
    private ContractedInfo contractedChild_;
    private NotificationStyleProto expandedChild_;
    private GroupInfo groupState_;
    private NotificationInfo headerView_;
    private BoolValue isCustomContent_;
    private StringValue key_;
    private BoolValue onGoing_;
    private BoolValue pinned_;
    private StringValue pkgName_;
    /**
     * Tri-state cache for isInitialized: -1 means not yet checked, 1 means initialized, 0 means
     * not.
     */
    private byte memoizedIsInitialized = -1;

    public NotificationEntry(GeneratedMessageV3.Builder builder) {
        super(builder);
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return NotificationProto.notificationDescriptor;
    }

    /**
     * Exposes the private presence mask so other code, such as a builder, can read it before
     * adding bits with setBitField0.
     */
    public static int getBitField0(NotificationEntry builder_) {
        return builder_.bitField0_;
    }

    /**
     * Passes through the library-wide flag that makes nested field builders be created eagerly.
     */
    public static boolean isAlwaysUseFieldBuilders() {
        return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    public static NotificationEntry getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public NotificationEntry getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<NotificationEntry> parser() {
        return PARSER;
    }

    @Override
    public Parser<NotificationEntry> getParserForType() {
        return PARSER;
    }

    /**
     * Replaces the whole mask, so a caller adding one field must OR its bit into getBitField0
     * first. For example, adding key to a mask of 1 needs 1 | 8 = 9.
     */
    public static void setBitField0(NotificationEntry builder_, int value) {
        builder_.bitField0_ = value;
    }

    /**
     * Stores the value only. hasContractedChild stays false until bit 32 is set, and the cached
     * size and hash are not reset, so call this before either is computed.
     */
    public static void setContractedChild(NotificationEntry builder_, ContractedInfo value) {
        builder_.contractedChild_ = value;
    }

    public static void setExpandedChild(NotificationEntry builder_, NotificationStyleProto value) {
        builder_.expandedChild_ = value;
    }

    public static void setGroupState(NotificationEntry builder_, GroupInfo value) {
        builder_.groupState_ = value;
    }

    public static void setHeaderView(NotificationEntry builder_, NotificationInfo value) {
        builder_.headerView_ = value;
    }

    public static void setIsCustomContent(NotificationEntry builder_, BoolValue value) {
        builder_.isCustomContent_ = value;
    }

    public static void setKey(NotificationEntry builder_, StringValue value) {
        builder_.key_ = value;
    }

    public static void setOnGoing(NotificationEntry builder_, BoolValue value) {
        builder_.onGoing_ = value;
    }

    public static void setPinned(NotificationEntry builder_, BoolValue value) {
        builder_.pinned_ = value;
    }

    public static void setPkgName(NotificationEntry builder_, StringValue value) {
        builder_.pkgName_ = value;
    }

    public NotificationEntry() {
    }

    @Override
    public FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the descriptor's reflective accessors to this class and CardInfoBuilder; the table
        // is set up once and reused on later calls.
        return NotificationProto.notificationFieldAccessorTable.ensureFieldAccessorsInitialized(NotificationEntry.class, (Class) CardInfoBuilder.class);
    }

    @Override
    public final boolean isInitialized() {
        // No required fields are checked, so the first call caches 1 and every later call returns
        // true from the cache.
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
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        // Used by the library's reflective machinery to make empty instances of this type.
        return new NotificationEntry();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields go out in ascending field-number order, each only when its bit is set. With
        // bitField0_ = 33 (1 + 32), only pkgName and contractedChild are written. Unknown fields
        // kept from parsing are appended last, so they survive a round trip.
        if ((this.bitField0_ & 1) != 0) {
            output.writeMessage(1, getPkgName());
        }
        if ((this.bitField0_ & 2) != 0) {
            output.writeMessage(2, getPinned());
        }
        if ((this.bitField0_ & 4) != 0) {
            output.writeMessage(3, getOnGoing());
        }
        if ((this.bitField0_ & 8) != 0) {
            output.writeMessage(4, getKey());
        }
        if ((this.bitField0_ & 16) != 0) {
            output.writeMessage(5, getHeaderView());
        }
        if ((this.bitField0_ & 32) != 0) {
            output.writeMessage(6, getContractedChild());
        }
        if ((this.bitField0_ & 64) != 0) {
            output.writeMessage(7, getExpandedChild());
        }
        if ((this.bitField0_ & 0x80) != 0) {
            output.writeMessage(8, getGroupState());
        }
        if ((this.bitField0_ & 256) != 0) {
            output.writeMessage(9, getIsCustomContent());
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // A value of -1 means not yet computed. Once cached in memoizedSize, the result ignores
        // later changes made through the static setters.
        int serializedSize = this.memoizedSize;
        if (serializedSize != -1) {
            return serializedSize;
        }
        // For each field whose bit is set, adds the tag, the length prefix and the nested message
        // size, matching exactly what writeTo emits. Unknown fields are added after that.
        int size = (this.bitField0_ & 1) != 0 ? 0 + CodedOutputStream.computeMessageSize(1, getPkgName()) : 0;
        if ((this.bitField0_ & 2) != 0) {
            size += CodedOutputStream.computeMessageSize(2, getPinned());
        }
        if ((this.bitField0_ & 4) != 0) {
            size += CodedOutputStream.computeMessageSize(3, getOnGoing());
        }
        if ((this.bitField0_ & 8) != 0) {
            size += CodedOutputStream.computeMessageSize(4, getKey());
        }
        if ((this.bitField0_ & 16) != 0) {
            size += CodedOutputStream.computeMessageSize(5, getHeaderView());
        }
        if ((this.bitField0_ & 32) != 0) {
            size += CodedOutputStream.computeMessageSize(6, getContractedChild());
        }
        if ((this.bitField0_ & 64) != 0) {
            size += CodedOutputStream.computeMessageSize(7, getExpandedChild());
        }
        if ((this.bitField0_ & 0x80) != 0) {
            size += CodedOutputStream.computeMessageSize(8, getGroupState());
        }
        if ((this.bitField0_ & 256) != 0) {
            size += CodedOutputStream.computeMessageSize(9, getIsCustomContent());
        }
        int serializedSize2 = size + getUnknownFields().getSerializedSize();
        this.memoizedSize = serializedSize2;
        return serializedSize2;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // A different message type is left to the superclass comparison.
        if (!(obj instanceof NotificationEntry)) {
            return super.equals(obj);
        }
        NotificationEntry other = (NotificationEntry) obj;
        // Presence is compared before value, so an unset field and a set field holding the default
        // value are not equal.
        if (hasPkgName() != other.hasPkgName()) {
            return false;
        }
        if (hasPkgName() && !getPkgName().equals(other.getPkgName())) {
            return false;
        }
        if (hasPinned() != other.hasPinned()) {
            return false;
        }
        if (hasPinned() && !getPinned().equals(other.getPinned())) {
            return false;
        }
        if (hasOnGoing() != other.hasOnGoing()) {
            return false;
        }
        if (hasOnGoing() && !getOnGoing().equals(other.getOnGoing())) {
            return false;
        }
        if (hasKey() != other.hasKey()) {
            return false;
        }
        if (hasKey() && !getKey().equals(other.getKey())) {
            return false;
        }
        if (hasHeaderView() != other.hasHeaderView()) {
            return false;
        }
        if (hasHeaderView() && !getHeaderView().equals(other.getHeaderView())) {
            return false;
        }
        if (hasContractedChild() != other.hasContractedChild()) {
            return false;
        }
        if (hasContractedChild() && !getContractedChild().equals(other.getContractedChild())) {
            return false;
        }
        if (hasExpandedChild() != other.hasExpandedChild()) {
            return false;
        }
        if (hasExpandedChild() && !getExpandedChild().equals(other.getExpandedChild())) {
            return false;
        }
        if (hasGroupState() != other.hasGroupState()) {
            return false;
        }
        if (hasGroupState() && !getGroupState().equals(other.getGroupState())) {
            return false;
        }
        if (hasIsCustomContent() != other.hasIsCustomContent()) {
            return false;
        }
        if (hasIsCustomContent() && !getIsCustomContent().equals(other.getIsCustomContent())) {
            return false;
        }
        // Unknown fields take part in equality, so messages that differ only in unrecognized wire
        // data are unequal.
        return getUnknownFields().equals(other.getUnknownFields());
    }

    @Override
    public int hashCode() {
        // Zero means not yet computed, so a hash that happens to come out as 0 is recomputed on
        // each call.
        int cached = this.memoizedHashCode;
        if (cached != 0) {
            return cached;
        }
        // Seeds from the descriptor hash plus 779. For each present field, it passes the running
        // hash, 37, the field number and 53 to StringLogHelper.multiplyAddInt and adds the field's
        // own hash to the result. Absent fields contribute nothing.
        int hashCode = getDescriptor().hashCode() + 779;
        if (hasPkgName()) {
            hashCode = StringLogHelper.multiplyAddInt(hashCode, 37, 1, 53) + getPkgName().hashCode();
        }
        if (hasPinned()) {
            hashCode = StringLogHelper.multiplyAddInt(hashCode, 37, 2, 53) + getPinned().hashCode();
        }
        if (hasOnGoing()) {
            hashCode = StringLogHelper.multiplyAddInt(hashCode, 37, 3, 53) + getOnGoing().hashCode();
        }
        if (hasKey()) {
            hashCode = StringLogHelper.multiplyAddInt(hashCode, 37, 4, 53) + getKey().hashCode();
        }
        if (hasHeaderView()) {
            hashCode = StringLogHelper.multiplyAddInt(hashCode, 37, 5, 53) + getHeaderView().hashCode();
        }
        if (hasContractedChild()) {
            hashCode = StringLogHelper.multiplyAddInt(hashCode, 37, 6, 53) + getContractedChild().hashCode();
        }
        if (hasExpandedChild()) {
            hashCode = StringLogHelper.multiplyAddInt(hashCode, 37, 7, 53) + getExpandedChild().hashCode();
        }
        if (hasGroupState()) {
            hashCode = StringLogHelper.multiplyAddInt(hashCode, 37, 8, 53) + getGroupState().hashCode();
        }
        if (hasIsCustomContent()) {
            hashCode = StringLogHelper.multiplyAddInt(hashCode, 37, 9, 53) + getIsCustomContent().hashCode();
        }
        // Unknown fields are mixed in last with multiplier 29, matching their role in equals.
        int result = hashCode * 29 + getUnknownFields().hashCode();
        this.memoizedHashCode = result;
        return result;
    }

    /**
     * Returns the stored value whenever it is non-null, even if bit 32 is clear, and the default
     * instance otherwise. Callers therefore never get null and need hasContractedChild to detect
     * absence.
     */
    public ContractedInfo getContractedChild() {
        ContractedInfo contractedInfo = this.contractedChild_;
        if (contractedInfo == null) {
            return ContractedInfo.getDefaultInstance();
        }
        return contractedInfo;
    }

    /**
     * Same null fallback as getContractedChild, returned under the read-only view type.
     */
    public SettingsOrBuilder getContractedChildOrBuilder() {
        ContractedInfo contractedInfo = this.contractedChild_;
        if (contractedInfo == null) {
            return ContractedInfo.getDefaultInstance();
        }
        return contractedInfo;
    }

    public NotificationStyleProto getExpandedChild() {
        NotificationStyleProto notificationStyleProto = this.expandedChild_;
        if (notificationStyleProto == null) {
            return NotificationStyleProto.getDefaultInstance();
        }
        return notificationStyleProto;
    }

    public PayloadOrBuilder getExpandedChildOrBuilder() {
        NotificationStyleProto notificationStyleProto = this.expandedChild_;
        if (notificationStyleProto == null) {
            return NotificationStyleProto.getDefaultInstance();
        }
        return notificationStyleProto;
    }

    public GroupInfo getGroupState() {
        GroupInfo groupInfo = this.groupState_;
        if (groupInfo == null) {
            return GroupInfo.getDefaultInstance();
        }
        return groupInfo;
    }

    public ChunkOrBuilder getGroupStateOrBuilder() {
        GroupInfo groupInfo = this.groupState_;
        if (groupInfo == null) {
            return GroupInfo.getDefaultInstance();
        }
        return groupInfo;
    }

    public NotificationInfo getHeaderView() {
        NotificationInfo notificationInfo = this.headerView_;
        if (notificationInfo == null) {
            return NotificationInfo.getDefaultInstance();
        }
        return notificationInfo;
    }

    public FileTransferInfoOrBuilder getHeaderViewOrBuilder() {
        NotificationInfo notificationInfo = this.headerView_;
        if (notificationInfo == null) {
            return NotificationInfo.getDefaultInstance();
        }
        return notificationInfo;
    }

    /**
     * An absent value reads as BoolValue's default, whose value is false, so only
     * hasIsCustomContent tells an explicit false apart from no value.
     */
    public BoolValue getIsCustomContent() {
        BoolValue boolValue = this.isCustomContent_;
        if (boolValue == null) {
            return BoolValue.getDefaultInstance();
        }
        return boolValue;
    }

    public BoolValueOrBuilder getIsCustomContentOrBuilder() {
        BoolValue boolValue = this.isCustomContent_;
        if (boolValue == null) {
            return BoolValue.getDefaultInstance();
        }
        return boolValue;
    }

    /**
     * An absent key reads as StringValue's default instance; hasKey separates that from an
     * explicitly set value.
     */
    public StringValue getKey() {
        StringValue stringValue = this.key_;
        if (stringValue == null) {
            return StringValue.getDefaultInstance();
        }
        return stringValue;
    }

    public StringValueOrBuilder getKeyOrBuilder() {
        StringValue stringValue = this.key_;
        if (stringValue == null) {
            return StringValue.getDefaultInstance();
        }
        return stringValue;
    }

    public BoolValue getOnGoing() {
        BoolValue boolValue = this.onGoing_;
        if (boolValue == null) {
            return BoolValue.getDefaultInstance();
        }
        return boolValue;
    }

    public BoolValueOrBuilder getOnGoingOrBuilder() {
        BoolValue boolValue = this.onGoing_;
        if (boolValue == null) {
            return BoolValue.getDefaultInstance();
        }
        return boolValue;
    }

    public BoolValue getPinned() {
        BoolValue boolValue = this.pinned_;
        if (boolValue == null) {
            return BoolValue.getDefaultInstance();
        }
        return boolValue;
    }

    public BoolValueOrBuilder getPinnedOrBuilder() {
        BoolValue boolValue = this.pinned_;
        if (boolValue == null) {
            return BoolValue.getDefaultInstance();
        }
        return boolValue;
    }

    public StringValue getPkgName() {
        StringValue stringValue = this.pkgName_;
        if (stringValue == null) {
            return StringValue.getDefaultInstance();
        }
        return stringValue;
    }

    public StringValueOrBuilder getPkgNameOrBuilder() {
        StringValue stringValue = this.pkgName_;
        if (stringValue == null) {
            return StringValue.getDefaultInstance();
        }
        return stringValue;
    }

    /**
     * Presence is read only from bitField0_, never from whether contractedChild_ is null.
     */
    public boolean hasContractedChild() {
        return (this.bitField0_ & 32) != 0;
    }

    public boolean hasExpandedChild() {
        return (this.bitField0_ & 64) != 0;
    }

    public boolean hasGroupState() {
        return (this.bitField0_ & 0x80) != 0;
    }

    public boolean hasHeaderView() {
        return (this.bitField0_ & 16) != 0;
    }

    public boolean hasIsCustomContent() {
        return (this.bitField0_ & 256) != 0;
    }

    public boolean hasKey() {
        return (this.bitField0_ & 8) != 0;
    }

    public boolean hasOnGoing() {
        return (this.bitField0_ & 4) != 0;
    }

    public boolean hasPinned() {
        return (this.bitField0_ & 2) != 0;
    }

    public boolean hasPkgName() {
        return (this.bitField0_ & 1) != 0;
    }

    /**
     * Parses one complete message from the bytes and throws InvalidProtocolBufferException on
     * malformed input.
     */
    public static NotificationEntry parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (NotificationEntry) PARSER.parseFrom(data);
    }

    public static NotificationEntry parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (NotificationEntry) PARSER.parseFrom(data, extensionRegistry);
    }

    public static NotificationEntry parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (NotificationEntry) PARSER.parseFrom(data);
    }

    public static NotificationEntry parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (NotificationEntry) PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Stream variants go through parseWithIOException, which surfaces read failures as IOException
     * instead of wrapping them.
     */
    public static NotificationEntry parseFrom(InputStream input) throws IOException {
        return (NotificationEntry) GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static NotificationEntry parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (NotificationEntry) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then only that many bytes, so several messages can share
     * one stream.
     */
    public static NotificationEntry parseDelimitedFrom(InputStream input) throws IOException {
        return (NotificationEntry) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static NotificationEntry parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (NotificationEntry) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static NotificationEntry parseFrom(CodedInputStream input) throws IOException {
        return (NotificationEntry) GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static NotificationEntry parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (NotificationEntry) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static NotificationEntry parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (NotificationEntry) PARSER.parseFrom(byteBuffer);
    }

    public static NotificationEntry parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (NotificationEntry) PARSER.parseFrom(byteBuffer, extensionRegistry);
    }

    @Override
    public CardInfoBuilder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Starts from the default instance, so the new builder has no fields set.
     */
    public static CardInfoBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies the prototype's set fields into a fresh builder and leaves the prototype unchanged.
     */
    public static CardInfoBuilder newBuilder(NotificationEntry prototype) {
        CardInfoBuilder builder = DEFAULT_INSTANCE.toBuilder();
        builder.mergeFrom(prototype);
        return builder;
    }

    @Override
    public CardInfoBuilder toBuilder() {
        // The default instance has nothing to merge, so it skips mergeFrom and returns an empty
        // builder directly.
        NotificationEntry notificationEntry = DEFAULT_INSTANCE;
        if (this != notificationEntry) {
            CardInfoBuilder builder = new CardInfoBuilder();
            builder.mergeFrom(this);
            return builder;
        }
        return new CardInfoBuilder();
    }

    @Override
    public CardInfoBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        // Builder attached to a parent builder, for editing this message as a nested field of
        // another.
        return new CardInfoBuilder(parent);
    }
}
