/*
 * Protobuf message for a notification group with four optional message-typed fields: groupName
 * (StringValue, field 1), groupSummary and childrenInGroup (BoolValue, fields 2 and 3), and
 * groupLine (TitledText, field 4). Presence of each field is tracked in bitField0_, and the static
 * setters let GroupInfoBuilder fill in both the references and the bits. Serialization, size,
 * equality and hashing all read the same bits and touch only present fields plus the unknown-field
 * set. Size and hash are cached after their first computation. Parsing goes through the shared
 * PARSER; the parseFrom overloads differ only in the input form they accept.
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
import com.google.protobuf.Parser;
import com.google.protobuf.StringValue;
import com.google.protobuf.StringValueOrBuilder;


import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class GroupInfo extends GeneratedMessageV3 implements ChunkOrBuilder {
    /**
     * These are the field numbers that writeTo and getSerializedSize use. The presence bits follow
     * the same order, from bit 1 for field 1 to bit 8 for field 4.
     */
    public static final int CHILDRENINGROUP_FIELD_NUMBER = 3;
    public static final int GROUPLINE_FIELD_NUMBER = 4;
    public static final int GROUPNAME_FIELD_NUMBER = 1;
    public static final int GROUPSUMMARY_FIELD_NUMBER = 2;
    private static final long serialVersionUID = 0;
    /**
     * Shared empty message returned by getDefaultInstance, with no presence bits set; toBuilder
     * gives it a plain new builder without merging.
     */
    public static final GroupInfo DEFAULT_INSTANCE;
    public static final MessageParser PARSER;
    /**
     * Presence mask: 1 is groupName, 2 is groupSummary, 4 is childrenInGroup and 8 is groupLine.
     * The has* methods read only these bits, never the field references.
     */
    private int bitField0_;
    private BoolValue childrenInGroup_;
    private TitledText groupLine_;
    private StringValue groupName_;
    private BoolValue groupSummary_;
    /**
     * -1 means not yet checked and 1 means initialized; isInitialized only ever stores 1.
     */
    private byte memoizedIsInitialized = -1;

    static {
        GroupInfo groupInfo = new GroupInfo();
        DEFAULT_INSTANCE = groupInfo;
        PARSER = new MessageParser(8);
    }

    public GroupInfo(GeneratedMessageV3.Builder builder) {
        super(builder);
    }

    public GroupInfo() {
    }

    /**
     * Starts from an empty builder obtained through the default instance, then merges the given
     * message into it.
     */
    public static GroupInfoBuilder newBuilder(GroupInfo groupInfo) {
        GroupInfoBuilder builder = DEFAULT_INSTANCE.toBuilder();
        builder.mergeGroupInfo(groupInfo);
        return builder;
    }

    public static GroupInfo parseDelimitedFrom(InputStream inputStream) throws IOException {
        // Reads a varint length prefix, then that many bytes as one GroupInfo, so several messages
        // can be read back to back from one stream.
        return (GroupInfo) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
    }

    public static GroupInfo parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (GroupInfo) PARSER.parseFrom(byteBuffer);
    }

    /**
     * These static accessors on the private state are for GroupInfoBuilder. They do not reset
     * memoizedSize or memoizedHashCode, so they must run before either value is first computed.
     */
    public static int getBitField0(GroupInfo groupInfo) {
        return groupInfo.bitField0_;
    }

    public static boolean access$600() {
        return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    public static void setBitField0(GroupInfo groupInfo, int bitField0) {
        groupInfo.bitField0_ = bitField0;
    }

    public static void setChildrenInGroup(GroupInfo groupInfo, BoolValue childrenInGroup) {
        groupInfo.childrenInGroup_ = childrenInGroup;
    }

    public static void setGroupLine(GroupInfo groupInfo, TitledText groupLine) {
        groupInfo.groupLine_ = groupLine;
    }

    public static void setGroupName(GroupInfo groupInfo, StringValue groupName) {
        groupInfo.groupName_ = groupName;
    }

    public static void setGroupSummary(GroupInfo groupInfo, BoolValue groupSummary) {
        groupInfo.groupSummary_ = groupSummary;
    }

    public static GroupInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        // The descriptor comes from NotificationProto; hashCode seeds from it and field reflection
        // depends on it.
        return NotificationProto.groupInfoDescriptor;
    }

    public static Parser<GroupInfo> parser() {
        return PARSER;
    }

    @Override
    public boolean equals(Object obj) {
        // Presence is compared first and values only when present. So a message with groupName
        // unset differs from one holding an empty StringValue, even though getGroupName returns
        // equal defaults for both.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GroupInfo)) {
            // Any other object is handed to the base equals, which compares descriptors and field
            // values.
            return super.equals(obj);
        }
        GroupInfo groupInfo = (GroupInfo) obj;
        if (hasGroupName() != groupInfo.hasGroupName()) {
            return false;
        }
        if (hasGroupName() && !getGroupName().equals(groupInfo.getGroupName())) {
            return false;
        }
        if (hasGroupSummary() != groupInfo.hasGroupSummary()) {
            return false;
        }
        if (hasGroupSummary() && !getGroupSummary().equals(groupInfo.getGroupSummary())) {
            return false;
        }
        if (hasChildrenInGroup() != groupInfo.hasChildrenInGroup()) {
            return false;
        }
        if (hasChildrenInGroup() && !getChildrenInGroup().equals(groupInfo.getChildrenInGroup())) {
            return false;
        }
        if (hasGroupLine() != groupInfo.hasGroupLine()) {
            return false;
        }
        // The last field check is folded into one test that also requires equal unknown fields.
        if ((!hasGroupLine() || getGroupLine().equals(groupInfo.getGroupLine())) && getUnknownFields().equals(groupInfo.getUnknownFields())) {
            return true;
        }
        return false;
    }

    public BoolValue getChildrenInGroup() {
        BoolValue boolValue = this.childrenInGroup_;
        // Never returns null; an unset field yields the type's default instance. The other getters
        // below follow the same rule.
        return boolValue == null ? BoolValue.getDefaultInstance() : boolValue;
    }

    public BoolValueOrBuilder getChildrenInGroupOrBuilder() {
        BoolValue boolValue = this.childrenInGroup_;
        return boolValue == null ? BoolValue.getDefaultInstance() : boolValue;
    }

    @Override
    public GroupInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public TitledText getGroupLine() {
        TitledText messagingBundle = this.groupLine_;
        return messagingBundle == null ? TitledText.getDefaultInstance() : messagingBundle;
    }

    public MessagingBundleOrBuilder getGroupLineOrBuilder() {
        TitledText messagingBundle = this.groupLine_;
        return messagingBundle == null ? TitledText.getDefaultInstance() : messagingBundle;
    }

    public StringValue getGroupName() {
        StringValue stringValue = this.groupName_;
        return stringValue == null ? StringValue.getDefaultInstance() : stringValue;
    }

    public StringValueOrBuilder getGroupNameOrBuilder() {
        StringValue stringValue = this.groupName_;
        return stringValue == null ? StringValue.getDefaultInstance() : stringValue;
    }

    public BoolValue getGroupSummary() {
        BoolValue boolValue = this.groupSummary_;
        return boolValue == null ? BoolValue.getDefaultInstance() : boolValue;
    }

    public BoolValueOrBuilder getGroupSummaryOrBuilder() {
        BoolValue boolValue = this.groupSummary_;
        return boolValue == null ? BoolValue.getDefaultInstance() : boolValue;
    }

    @Override
    public Parser<GroupInfo> getParserForType() {
        return PARSER;
    }

    @Override
    public int getSerializedSize() {
        int computeMessageSize;
        // memoizedSize starts at -1, meaning not yet computed, and the first result is cached for
        // later calls.
        int memoizedSerializedSize = this.memoizedSize;
        if (memoizedSerializedSize != -1) {
            return memoizedSerializedSize;
        }
        int groupLineSize = 0;
        // Each present field adds its tag, a length varint and its body. Example: groupName
        // holding "ab" has a 4-byte body (tag, length 2, two bytes), so computeMessageSize(1, ...)
        // gives 1 + 1 + 4 = 6 bytes.
        if ((this.bitField0_ & 1) != 0) {
            computeMessageSize = CodedOutputStream.computeMessageSize(1, getGroupName());
        } else {
            computeMessageSize = 0;
        }
        if ((this.bitField0_ & 2) != 0) {
            computeMessageSize += CodedOutputStream.computeMessageSize(2, getGroupSummary());
        }
        if ((this.bitField0_ & 4) != 0) {
            computeMessageSize += CodedOutputStream.computeMessageSize(3, getChildrenInGroup());
        }
        if ((this.bitField0_ & 8) != 0) {
            groupLineSize = CodedOutputStream.computeMessageSize(4, getGroupLine());
        }
        // Unknown fields are counted so the total matches exactly what writeTo emits.
        int serializedSize = getUnknownFields().getSerializedSize() + (computeMessageSize + groupLineSize);
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    public boolean hasChildrenInGroup() {
        if ((this.bitField0_ & 4) != 0) {
            return true;
        }
        return false;
    }

    public boolean hasGroupLine() {
        if ((this.bitField0_ & 8) != 0) {
            return true;
        }
        return false;
    }

    public boolean hasGroupName() {
        if ((this.bitField0_ & 1) != 0) {
            return true;
        }
        return false;
    }

    public boolean hasGroupSummary() {
        if ((this.bitField0_ & 2) != 0) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int memoizedHash = this.memoizedHashCode;
        if (memoizedHash != 0) {
            return memoizedHash;
        }
        // The hash is seeded from the descriptor so it depends on the message type. Each present
        // field then mixes in its field number through the helper, followed by its value's hash.
        int hashCode = getDescriptor().hashCode() + 779;
        if (hasGroupName()) {
            hashCode = StringLogHelper.multiplyAddInt(hashCode, 37, 1, 53) + getGroupName().hashCode();
        }
        if (hasGroupSummary()) {
            hashCode = StringLogHelper.multiplyAddInt(hashCode, 37, 2, 53) + getGroupSummary().hashCode();
        }
        if (hasChildrenInGroup()) {
            hashCode = StringLogHelper.multiplyAddInt(hashCode, 37, 3, 53) + getChildrenInGroup().hashCode();
        }
        if (hasGroupLine()) {
            hashCode = StringLogHelper.multiplyAddInt(hashCode, 37, 4, 53) + getGroupLine().hashCode();
        }
        // A computed hash of 0 looks the same as "not cached", so in that case it is recomputed on
        // every call.
        int hashCode2 = getUnknownFields().hashCode() + (hashCode * 29);
        this.memoizedHashCode = hashCode2;
        return hashCode2;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return NotificationProto.groupInfoFieldAccessorTable.ensureFieldAccessorsInitialized(GroupInfo.class, (Class) GroupInfoBuilder.class);
    }

    @Override
    public final boolean isInitialized() {
        byte isInit = this.memoizedIsInitialized;
        if (isInit == 1) {
            return true;
        }
        if (isInit == 0) {
            return false;
        }
        // No branch here stores 0, so the first call caches 1 and every call returns true.
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public GroupInfoBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public GroupInfoBuilder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
        // The builder is tied to a parent, so changes made in this nested builder are reported to
        // the enclosing one.
        return new GroupInfoBuilder(builderParent);
    }

    @Override
    public GroupInfoBuilder toBuilder() {
        if (this == DEFAULT_INSTANCE) {
            return new GroupInfoBuilder();
        }
        GroupInfoBuilder groupInfoBuilder = new GroupInfoBuilder();
        groupInfoBuilder.mergeGroupInfo(this);
        return groupInfoBuilder;
    }

    @Override
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
        // Used by the protobuf library to create a new empty instance of this type.
        return new GroupInfo();
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Present fields are written in ascending field-number order, followed by any unknown
        // fields kept from parsing. This order and selection must stay consistent with
        // getSerializedSize.
        if ((this.bitField0_ & 1) != 0) {
            codedOutputStream.writeMessage(1, getGroupName());
        }
        if ((this.bitField0_ & 2) != 0) {
            codedOutputStream.writeMessage(2, getGroupSummary());
        }
        if ((this.bitField0_ & 4) != 0) {
            codedOutputStream.writeMessage(3, getChildrenInGroup());
        }
        if ((this.bitField0_ & 8) != 0) {
            codedOutputStream.writeMessage(4, getGroupLine());
        }
        getUnknownFields().writeTo(codedOutputStream);
    }

    public static GroupInfoBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Same as the single-argument parseDelimitedFrom, but resolves extension fields through the
     * given registry.
     */
    public static GroupInfo parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (GroupInfo) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static GroupInfo parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GroupInfo) PARSER.parseFrom(byteBuffer, extensionRegistryLite);
    }

    /**
     * The ByteString and byte-array overloads throw InvalidProtocolBufferException on malformed
     * data. The InputStream and CodedInputStream overloads go through parseWithIOException, which
     * reports read failures as IOException.
     */
    public static GroupInfo parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (GroupInfo) PARSER.parseFrom(byteString);
    }

    public static GroupInfo parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GroupInfo) PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static GroupInfo parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (GroupInfo) PARSER.parseFrom(bytes);
    }

    public static GroupInfo parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GroupInfo) PARSER.parseFrom(bytes, extensionRegistryLite);
    }

    public static GroupInfo parseFrom(InputStream inputStream) throws IOException {
        return (GroupInfo) GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
    }

    public static GroupInfo parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (GroupInfo) GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static GroupInfo parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (GroupInfo) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
    }

    public static GroupInfo parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (GroupInfo) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
    }
}
