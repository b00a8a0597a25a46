/*
 * Holds a protobuf message with four optional wrapped fields: a title and content as StringValue,
 * a large icon as BytesValue, and a ProgressValue. It also handles the message's equality,
 * hashing, sizing, writing and parsing. Presence is kept in bitField0_, one bit per field (1
 * title, 2 content, 4 icon, 8 progress), and has*, equals, hashCode, getSerializedSize and writeTo
 * read those bits rather than testing references for null. A NotificationInfoBuilder fills a
 * message through the static set* helpers, which write a field and its bit separately, while size
 * and hash are cached on first use.
 */
package com.oplus.sdp.notification;

import com.google.protobuf.ByteString;
import com.google.protobuf.BytesValue;
import com.google.protobuf.BytesValueOrBuilder;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.StringValue;
import com.google.protobuf.StringValueOrBuilder;

import com.oplus.sdp.blur.StringLogHelper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ContractedInfo extends GeneratedMessageV3 implements SettingsOrBuilder {
    /**
     * Wire field numbers; writeTo and getSerializedSize repeat the literals 1 to 4, so a change
     * here must be matched in both.
     */
    public static final int CONTRACTEDCONTENT_FIELD_NUMBER = 2;
    public static final int CONTRACTEDTITLE_FIELD_NUMBER = 1;
    public static final int LARGEICON_FIELD_NUMBER = 3;
    public static final int PROGRESS_FIELD_NUMBER = 4;
    private static final long serialVersionUID = 0;
    /**
     * Presence mask: 1 title, 2 content, 4 large icon, 8 progress; a field whose bit is clear
     * counts as unset even when its reference is non-null.
     */
    private int bitField0_;
    private StringValue contractedContent_;
    private StringValue contractedTitle_;
    private BytesValue largeIcon_;
    private ProgressValue progress_;
    /**
     * Cache for isInitialized, where -1 means not yet computed, 1 means true and 0 means false.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Shared empty message; toBuilder compares against it by identity and
     * getDefaultInstanceForType returns it.
     */
    public static final ContractedInfo DEFAULT_INSTANCE = new ContractedInfo();
    public static final MessageParser PARSER = new MessageParser(6);

    /**
     * Hands the builder to the base class; the fields here stay null and bitField0_ stays 0 until
     * they are assigned.
     */
    public ContractedInfo(GeneratedMessageV3.Builder builder) {
        super(builder);
    }

    public static ContractedInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return NotificationProto.contractedInfoDescriptor;
    }

    /**
     * Returns a fresh empty builder, because toBuilder on the default instance skips the merge.
     */
    public static NotificationInfoBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Parser<ContractedInfo> parser() {
        return PARSER;
    }

    // Static accessors used by the builder to read and fill in the message fields.
    public static int getBitField(ContractedInfo contractedInfo) {
        return contractedInfo.bitField0_;
    }

    public static boolean isAlwaysUseFieldBuilders() {
        return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    /**
     * Replaces the whole presence mask, so a caller must pass every bit it wants kept, for example
     * 1 | 8 = 9 for a title plus progress.
     */
    public static void setBitField(ContractedInfo contractedInfo, int bitField0) {
        contractedInfo.bitField0_ = bitField0;
    }

    /**
     * Sets only the reference, as do the three setters below; without the matching bit in
     * bitField0_ (2 here) the value is neither compared, hashed, sized nor written.
     */
    public static void setContractedContent(ContractedInfo contractedInfo, StringValue stringValue) {
        contractedInfo.contractedContent_ = stringValue;
    }

    public static void setContractedTitle(ContractedInfo contractedInfo, StringValue stringValue) {
        contractedInfo.contractedTitle_ = stringValue;
    }

    public static void setLargeIcon(ContractedInfo contractedInfo, BytesValue bytesValue) {
        contractedInfo.largeIcon_ = bytesValue;
    }

    public static void setProgress(ContractedInfo contractedInfo, ProgressValue progressValue) {
        contractedInfo.progress_ = progressValue;
    }

    @Override
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
        return new ContractedInfo();
    }

    /**
     * Compares presence first and value second, field by field in number order, and then the
     * unknown fields; an argument that is not a ContractedInfo is left to the base class. A
     * message with the title bit set to an empty StringValue does not equal one with the bit
     * clear, because their has* results differ.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ContractedInfo)) {
            return super.equals(obj);
        }
        ContractedInfo contractedInfo = (ContractedInfo) obj;
        if (hasContractedTitle() != contractedInfo.hasContractedTitle()) {
            return false;
        }
        if ((!hasContractedTitle() || getContractedTitle().equals(contractedInfo.getContractedTitle())) && hasContractedContent() == contractedInfo.hasContractedContent()) {
            if ((!hasContractedContent() || getContractedContent().equals(contractedInfo.getContractedContent())) && hasLargeIcon() == contractedInfo.hasLargeIcon()) {
                if ((!hasLargeIcon() || getLargeIcon().equals(contractedInfo.getLargeIcon())) && hasProgress() == contractedInfo.hasProgress()) {
                    return (!hasProgress() || getProgress().equals(contractedInfo.getProgress())) && getUnknownFields().equals(contractedInfo.getUnknownFields());
                }
                return false;
            }
            return false;
        }
        return false;
    }

    /**
     * Never returns null: a null field yields StringValue's default instance, so only
     * hasContractedContent can tell unset from empty.
     */
    public StringValue getContractedContent() {
        StringValue stringValue = this.contractedContent_;
        return stringValue == null ? StringValue.getDefaultInstance() : stringValue;
    }

    public StringValueOrBuilder getContractedContentOrBuilder() {
        StringValue stringValue = this.contractedContent_;
        return stringValue == null ? StringValue.getDefaultInstance() : stringValue;
    }

    public StringValue getContractedTitle() {
        StringValue stringValue = this.contractedTitle_;
        return stringValue == null ? StringValue.getDefaultInstance() : stringValue;
    }

    public StringValueOrBuilder getContractedTitleOrBuilder() {
        StringValue stringValue = this.contractedTitle_;
        return stringValue == null ? StringValue.getDefaultInstance() : stringValue;
    }

    @Override
    public ContractedInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Falls back to BytesValue's default instance when no icon was assigned; hasLargeIcon tells
     * the two cases apart.
     */
    public BytesValue getLargeIcon() {
        BytesValue bytesValue = this.largeIcon_;
        return bytesValue == null ? BytesValue.getDefaultInstance() : bytesValue;
    }

    public BytesValueOrBuilder getLargeIconOrBuilder() {
        BytesValue bytesValue = this.largeIcon_;
        return bytesValue == null ? BytesValue.getDefaultInstance() : bytesValue;
    }

    @Override
    public Parser<ContractedInfo> getParserForType() {
        return PARSER;
    }

    public ProgressValue getProgress() {
        ProgressValue progressValue = this.progress_;
        return progressValue == null ? ProgressValue.getDefaultInstance() : progressValue;
    }

    /**
     * Returns the same object as getProgress, typed as NotifyStatusOrBuilder.
     */
    public NotifyStatusOrBuilder getProgressOrBuilder() {
        ProgressValue progressValue = this.progress_;
        return progressValue == null ? ProgressValue.getDefaultInstance() : progressValue;
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed; later calls return the stored total without reading the
        // fields again.
        int cachedSize = this.memoizedSize;
        if (cachedSize != -1) {
            return cachedSize;
        }
        // Each set field adds its tag, length prefix and body through computeMessageSize; with
        // bitField0_ = 5, only fields 1 and 3 are counted, and a mask of 0 gives just the
        // unknown-field size.
        int computeMessageSize = (this.bitField0_ & 1) != 0 ? 0 + CodedOutputStream.computeMessageSize(1, getContractedTitle()) : 0;
        if ((this.bitField0_ & 2) != 0) {
            computeMessageSize += CodedOutputStream.computeMessageSize(2, getContractedContent());
        }
        if ((this.bitField0_ & 4) != 0) {
            computeMessageSize += CodedOutputStream.computeMessageSize(3, getLargeIcon());
        }
        if ((this.bitField0_ & 8) != 0) {
            computeMessageSize += CodedOutputStream.computeMessageSize(4, getProgress());
        }
        // Unknown fields kept from parsing are counted so that the total matches what writeTo
        // emits.
        int serializedSize = computeMessageSize + getUnknownFields().getSerializedSize();
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    public boolean hasContractedContent() {
        return (this.bitField0_ & 2) != 0;
    }

    public boolean hasContractedTitle() {
        return (this.bitField0_ & 1) != 0;
    }

    public boolean hasLargeIcon() {
        return (this.bitField0_ & 4) != 0;
    }

    public boolean hasProgress() {
        return (this.bitField0_ & 8) != 0;
    }

    /**
     * 0 means not computed, so a hash that happens to come out as 0 is recomputed on every call.
     */
    @Override
    public int hashCode() {
        int cachedHash = this.memoizedHashCode;
        if (cachedHash != 0) {
            return cachedHash;
        }
        // Starting from the descriptor's hash makes the result depend on the message type; each
        // set field then mixes in its number, 1 to 4, through StringLogHelper.multiplyAddInt
        // before adding its value's hash. The same fields equals checks are covered, so equal
        // messages hash alike.
        int hashCode = getDescriptor().hashCode() + 779;
        if (hasContractedTitle()) {
            hashCode = StringLogHelper.multiplyAddInt(hashCode, 37, 1, 53) + getContractedTitle().hashCode();
        }
        if (hasContractedContent()) {
            hashCode = StringLogHelper.multiplyAddInt(hashCode, 37, 2, 53) + getContractedContent().hashCode();
        }
        if (hasLargeIcon()) {
            hashCode = StringLogHelper.multiplyAddInt(hashCode, 37, 3, 53) + getLargeIcon().hashCode();
        }
        if (hasProgress()) {
            hashCode = StringLogHelper.multiplyAddInt(hashCode, 37, 4, 53) + getProgress().hashCode();
        }
        // Unknown fields are folded in last, matching their place in equals.
        int hashCode2 = getUnknownFields().hashCode() + (hashCode * 29);
        this.memoizedHashCode = hashCode2;
        return hashCode2;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the descriptor's accessor table to this class and NotificationInfoBuilder for
        // reflective field access; ensureFieldAccessorsInitialized sets it up on the first call.
        return NotificationProto.contractedInfoFieldAccessorTable.ensureFieldAccessorsInitialized(ContractedInfo.class, (Class) NotificationInfoBuilder.class);
    }

    @Override
    public final boolean isInitialized() {
        // No field needs checking, so the first call stores 1 and every later call returns true
        // from the cache.
        byte initialized = this.memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        }
        if (initialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public NotificationInfoBuilder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
        // Creates a builder attached to a parent, for when this message is edited inside another
        // message's builder.
        return new NotificationInfoBuilder(builderParent);
    }

    public static NotificationInfoBuilder newBuilder(ContractedInfo contractedInfo) {
        // Starts from an empty builder and copies every set field of the given message into it.
        NotificationInfoBuilder builder = DEFAULT_INSTANCE.toBuilder();
        builder.mergeNotificationInfo(contractedInfo);
        return builder;
    }

    @Override
    public NotificationInfoBuilder toBuilder() {
        // The default instance has nothing to merge, so an empty builder is returned at once.
        if (this == DEFAULT_INSTANCE) {
            return new NotificationInfoBuilder();
        }
        NotificationInfoBuilder builder = new NotificationInfoBuilder();
        builder.mergeNotificationInfo(this);
        return builder;
    }

    @Override
    public NotificationInfoBuilder newBuilderForType() {
        return newBuilder();
    }

    public static ContractedInfo parseDelimitedFrom(InputStream inputStream) throws IOException {
        // Reads a length-prefixed message, so several messages can follow one another on the same
        // stream.
        return (ContractedInfo) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
    }

    public static ContractedInfo parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (ContractedInfo) PARSER.parseFrom(byteBuffer);
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fields are written in number order 1 to 4 under the same bit tests as getSerializedSize,
        // so the size computed there matches these bytes.
        if ((this.bitField0_ & 1) != 0) {
            codedOutputStream.writeMessage(1, getContractedTitle());
        }
        if ((this.bitField0_ & 2) != 0) {
            codedOutputStream.writeMessage(2, getContractedContent());
        }
        if ((this.bitField0_ & 4) != 0) {
            codedOutputStream.writeMessage(3, getLargeIcon());
        }
        if ((this.bitField0_ & 8) != 0) {
            codedOutputStream.writeMessage(4, getProgress());
        }
        // Unknown fields go after the known ones, so data this class does not recognise survives a
        // parse-and-write round trip.
        getUnknownFields().writeTo(codedOutputStream);
    }

    public static ContractedInfo parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (ContractedInfo) PARSER.parseFrom(byteBuffer, extensionRegistryLite);
    }

    public static ContractedInfo parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (ContractedInfo) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static ContractedInfo parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (ContractedInfo) PARSER.parseFrom(byteString);
    }

    public static ContractedInfo parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (ContractedInfo) PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static ContractedInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (ContractedInfo) PARSER.parseFrom(data);
    }

    public static ContractedInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (ContractedInfo) PARSER.parseFrom(data, extensionRegistryLite);
    }

    /**
     * Reads the stream to its end as one message; the helper lets read failures surface as
     * IOException.
     */
    public static ContractedInfo parseFrom(InputStream inputStream) throws IOException {
        return (ContractedInfo) GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
    }

    public static ContractedInfo parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (ContractedInfo) GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static ContractedInfo parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (ContractedInfo) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
    }

    public static ContractedInfo parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (ContractedInfo) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
    }

    /**
     * Leaves every field null and bitField0_ at 0, so all has* methods return false;
     * DEFAULT_INSTANCE and newInstance both use it.
     */
    public ContractedInfo() {
    }
}
