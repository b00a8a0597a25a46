/*
 * Represents a protobuf message of six optional wrapper-typed fields: three strings, a bool, an
 * int64 and bytes. Each field has a presence bit in bitField0_, and that bit decides whether the
 * field is compared, hashed, sized and written. Instances are read through PARSER by the parseFrom
 * and parseDelimitedFrom overloads, or built with NotificationInfoBuilder2, which fills fields
 * through the static setters. Getters never return null; an unset field reads as its wrapper
 * type's default instance. Serialized size and hash code are cached in inherited memo fields after
 * they are first computed.
 */
package com.oplus.sdp.notification;

import com.google.protobuf.BoolValue;
import com.google.protobuf.BoolValueOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.BytesValue;
import com.google.protobuf.BytesValueOrBuilder;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Int64Value;
import com.google.protobuf.Int64ValueOrBuilder;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.StringValue;
import com.google.protobuf.StringValueOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Field numbers 1 to 6 map to bits 1, 2, 4, 8, 16 and 32 of bitField0_ in field-number order.
 */
public final class NotificationInfo extends GeneratedMessageV3 implements FileTransferInfoOrBuilder {

    public static final int HEADERTEXTSECONDARY_FIELD_NUMBER = 5;
    public static final int HEADERTEXT_FIELD_NUMBER = 6;
    public static final int LABEL_FIELD_NUMBER = 1;
    public static final int SHOWWHEN_FIELD_NUMBER = 2;
    public static final int SMALLICON_FIELD_NUMBER = 4;
    public static final int WHEN_FIELD_NUMBER = 3;
    public static final NotificationInfo DEFAULT_INSTANCE = new NotificationInfo();
    /**
     * Shared parser returned by parser() and getParserForType() and used by every static parse
     * overload.
     */
    public static final MessageParser PARSER = new MessageParser(9);
    private static final long serialVersionUID = 0L;
    /**
     * Presence mask: 1 label, 2 showWhen, 4 when, 8 smallIcon, 16 headerTextSecondary, 32
     * headerText. A field whose bit is clear is skipped by writeTo, getSerializedSize, equals and
     * hashCode, even if its reference is non-null.
     */
    private int bitField0_;
    private StringValue headerTextSecondary_;
    private StringValue headerText_;
    private StringValue label_;
    private BoolValue showWhen_;
    private BytesValue smallIcon_;
    private Int64Value when_;
    /**
     * -1 means not yet computed, 1 means cached true and 0 means cached false; both constructors
     * start it at -1.
     */
    private byte memoizedIsInitialized;

    /**
     * Builder-side constructor; it does not copy field values or the presence mask, so those must
     * be assigned through the static setters.
     */
    public NotificationInfo(GeneratedMessageV3.Builder builder) {
        super(builder);

        this.memoizedIsInitialized = -1;
    }

    /**
     * Creates a message with every field unset; DEFAULT_INSTANCE and newInstance are built this
     * way.
     */
    public NotificationInfo() {
        this.memoizedIsInitialized = -1;
    }

    /**
     * Returns an empty builder, because toBuilder on DEFAULT_INSTANCE skips the merge.
     */
    public static NotificationInfoBuilder2 newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can
     * follow one another on one stream.
     */
    public static NotificationInfo parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (NotificationInfo) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
    }

    public static NotificationInfo parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (NotificationInfo) PARSER.parseFrom(byteBuffer);
    }

    /**
     * Starts from an empty builder and merges the given message into it.
     */
    public static NotificationInfoBuilder2 newBuilder(NotificationInfo notificationInfo) {
        NotificationInfoBuilder2 builder = DEFAULT_INSTANCE.toBuilder();
        builder.mergeNotificationInfo(notificationInfo);
        return builder;
    }

    public static NotificationInfo parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (NotificationInfo) PARSER.parseFrom(byteBuffer, extensionRegistryLite);
    }

    public static NotificationInfo parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (NotificationInfo) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static NotificationInfo parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (NotificationInfo) PARSER.parseFrom(byteString);
    }

    @Override
    public NotificationInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public NotificationInfoBuilder2 toBuilder() {
        NotificationInfoBuilder2 builder;
        // Merging the default instance would add nothing, so it gets an empty builder directly;
        // any other instance is merged in.
        if (this == DEFAULT_INSTANCE) {
            builder = new NotificationInfoBuilder2();
        } else {
            builder = new NotificationInfoBuilder2();
            builder.mergeNotificationInfo(this);
        }
        return builder;
    }

    public static NotificationInfo parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (NotificationInfo) PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    @Override
    public NotificationInfoBuilder2 newBuilderForType() {
        return newBuilder();
    }

    public static NotificationInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (NotificationInfo) PARSER.parseFrom(data);
    }

    @Override
    public NotificationInfoBuilder2 newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
        // Builder attached to a parent builder, for editing this message while it is nested in
        // another.
        return new NotificationInfoBuilder2(builderParent);
    }

    public static NotificationInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (NotificationInfo) PARSER.parseFrom(data, extensionRegistryLite);
    }

    /**
     * Consumes the stream to its end as a single message with no length prefix; use
     * parseDelimitedFrom when messages are concatenated.
     */
    public static NotificationInfo parseFrom(InputStream inputStream) throws IOException {
        return (NotificationInfo) GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
    }

    public static NotificationInfo parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (NotificationInfo) GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static NotificationInfo parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (NotificationInfo) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
    }

    public static NotificationInfo parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (NotificationInfo) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
    }

    // Static field accessors used by the builder class.
    public static int getBitField0(NotificationInfo notificationInfo) {
        return notificationInfo.bitField0_;
    }

    /**
     * Exposes the inherited alwaysUseFieldBuilders flag to code outside the message class.
     */
    public static boolean isAlwaysUseFieldBuilders() {
        return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    /**
     * Must accompany the field setters: setting a reference alone leaves has*() false, so the
     * field is neither written nor compared. For example, setLabel followed by setBitField0(msg,
     * 1) makes hasLabel() true.
     */
    public static void setBitField0(NotificationInfo notificationInfo, int bitField0) {
        notificationInfo.bitField0_ = bitField0;
    }

    public static void setHeaderTextSecondary(NotificationInfo notificationInfo, StringValue stringValue) {
        notificationInfo.headerTextSecondary_ = stringValue;
    }

    public static void setHeaderText(NotificationInfo notificationInfo, StringValue stringValue) {
        notificationInfo.headerText_ = stringValue;
    }

    public static void setLabel(NotificationInfo notificationInfo, StringValue stringValue) {
        notificationInfo.label_ = stringValue;
    }

    public static void setShowWhen(NotificationInfo notificationInfo, BoolValue boolValue) {
        notificationInfo.showWhen_ = boolValue;
    }

    public static void setSmallIcon(NotificationInfo notificationInfo, BytesValue bytesValue) {
        notificationInfo.smallIcon_ = bytesValue;
    }

    public static NotificationInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return NotificationProto.notificationInfoDescriptor;
    }

    /**
     * Pairs with bit 4 of bitField0_; without that bit the value is ignored.
     */
    public static void setWhen(NotificationInfo notificationInfo, Int64Value int64Value) {
        notificationInfo.when_ = int64Value;
    }

    public static Parser<NotificationInfo> parser() {
        return PARSER;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Objects of other types fall back to the superclass comparison instead of returning false
        // outright.
        if (!(obj instanceof NotificationInfo)) {
            return super.equals(obj);
        }
        NotificationInfo other = (NotificationInfo) obj;
        // For each field, presence must match first, and values are compared only when both sides
        // have the field set. An unset field therefore equals an unset field, whatever reference
        // is stored.
        if (hasLabel() != other.hasLabel()) {
            return false;
        }
        if (hasLabel() && !getLabel().equals(other.getLabel())) {
            return false;
        }
        if (hasShowWhen() != other.hasShowWhen()) {
            return false;
        }
        if (hasShowWhen() && !getShowWhen().equals(other.getShowWhen())) {
            return false;
        }
        if (hasWhen() != other.hasWhen()) {
            return false;
        }
        if (hasWhen() && !getWhen().equals(other.getWhen())) {
            return false;
        }
        if (hasSmallIcon() != other.hasSmallIcon()) {
            return false;
        }
        if (hasSmallIcon() && !getSmallIcon().equals(other.getSmallIcon())) {
            return false;
        }
        if (hasHeaderTextSecondary() != other.hasHeaderTextSecondary()) {
            return false;
        }
        if (hasHeaderTextSecondary() && !getHeaderTextSecondary().equals(other.getHeaderTextSecondary())) {
            return false;
        }
        if (hasHeaderText() != other.hasHeaderText()) {
            return false;
        }
        if (hasHeaderText() && !getHeaderText().equals(other.getHeaderText())) {
            return false;
        }
        // Unknown fields kept from parsing also take part in equality.
        return getUnknownFields().equals(other.getUnknownFields());
    }

    public StringValue getHeaderText() {
        StringValue stringValue = this.headerText_;
        // A null reference, as in a freshly created message, reads as StringValue's default
        // instance; the other getters follow the same rule with their own wrapper types.
        return stringValue == null ? StringValue.getDefaultInstance() : stringValue;
    }

    public StringValueOrBuilder getHeaderTextOrBuilder() {
        StringValue stringValue = this.headerText_;
        return stringValue == null ? StringValue.getDefaultInstance() : stringValue;
    }

    public StringValue getHeaderTextSecondary() {
        StringValue stringValue = this.headerTextSecondary_;
        return stringValue == null ? StringValue.getDefaultInstance() : stringValue;
    }

    public StringValueOrBuilder getHeaderTextSecondaryOrBuilder() {
        StringValue stringValue = this.headerTextSecondary_;
        return stringValue == null ? StringValue.getDefaultInstance() : stringValue;
    }

    public StringValue getLabel() {
        StringValue stringValue = this.label_;
        return stringValue == null ? StringValue.getDefaultInstance() : stringValue;
    }

    public StringValueOrBuilder getLabelOrBuilder() {
        StringValue stringValue = this.label_;
        return stringValue == null ? StringValue.getDefaultInstance() : stringValue;
    }

    @Override
    public Parser<NotificationInfo> getParserForType() {
        return PARSER;
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize starts at -1; any other value is a size computed earlier and is returned as
        // is.
        int serializedSize = this.memoizedSize;
        if (serializedSize != -1) {
            return serializedSize;
        }
        // Each set field costs its tag, a length varint and the nested message's bytes. For
        // example, with only bit 1 set and an empty StringValue, the size is 1 + 1 + 0 = 2 bytes,
        // plus any unknown fields.
        int size = (this.bitField0_ & 1) != 0 ? 0 + CodedOutputStream.computeMessageSize(1, getLabel()) : 0;
        if ((this.bitField0_ & 2) != 0) {
            size += CodedOutputStream.computeMessageSize(2, getShowWhen());
        }
        if ((this.bitField0_ & 4) != 0) {
            size += CodedOutputStream.computeMessageSize(3, getWhen());
        }
        if ((this.bitField0_ & 8) != 0) {
            size += CodedOutputStream.computeMessageSize(4, getSmallIcon());
        }
        if ((this.bitField0_ & 16) != 0) {
            size += CodedOutputStream.computeMessageSize(5, getHeaderTextSecondary());
        }
        if ((this.bitField0_ & 32) != 0) {
            size += CodedOutputStream.computeMessageSize(6, getHeaderText());
        }
        // Unknown fields are counted last, matching writeTo, which emits them after the known
        // fields.
        int size2 = size + getUnknownFields().getSerializedSize();
        this.memoizedSize = size2;
        return size2;
    }

    public BoolValue getShowWhen() {
        BoolValue boolValue = this.showWhen_;
        return boolValue == null ? BoolValue.getDefaultInstance() : boolValue;
    }

    public BoolValueOrBuilder getShowWhenOrBuilder() {
        BoolValue boolValue = this.showWhen_;
        return boolValue == null ? BoolValue.getDefaultInstance() : boolValue;
    }

    public BytesValue getSmallIcon() {
        BytesValue bytesValue = this.smallIcon_;
        return bytesValue == null ? BytesValue.getDefaultInstance() : bytesValue;
    }

    public BytesValueOrBuilder getSmallIconOrBuilder() {
        BytesValue bytesValue = this.smallIcon_;
        return bytesValue == null ? BytesValue.getDefaultInstance() : bytesValue;
    }

    public Int64Value getWhen() {
        Int64Value int64Value = this.when_;
        return int64Value == null ? Int64Value.getDefaultInstance() : int64Value;
    }

    public Int64ValueOrBuilder getWhenOrBuilder() {
        Int64Value int64Value = this.when_;
        return int64Value == null ? Int64Value.getDefaultInstance() : int64Value;
    }

    public boolean hasHeaderText() {
        return (this.bitField0_ & 32) != 0;
    }

    public boolean hasHeaderTextSecondary() {
        return (this.bitField0_ & 16) != 0;
    }

    public boolean hasLabel() {
        return (this.bitField0_ & 1) != 0;
    }

    public boolean hasShowWhen() {
        return (this.bitField0_ & 2) != 0;
    }

    public boolean hasSmallIcon() {
        return (this.bitField0_ & 8) != 0;
    }

    public boolean hasWhen() {
        return (this.bitField0_ & 4) != 0;
    }

    @Override
    public int hashCode() {
        // 0 doubles as the not-yet-computed marker, so a hash that works out to 0 is recomputed on
        // every call.
        int cached = this.memoizedHashCode;
        if (cached != 0) {
            return cached;
        }
        // Mixing starts from the descriptor's hash plus 779. Each set field folds in its number
        // and value hash as ((hash * 37) + number) * 53 + valueHash; for example, a present label
        // turns h into (h * 37 + 1) * 53 + label.hashCode().
        int hash = getDescriptor().hashCode() + 779;
        if (hasLabel()) {
            hash = (((hash * 37) + 1) * 53) + getLabel().hashCode();
        }
        if (hasShowWhen()) {
            hash = (((hash * 37) + 2) * 53) + getShowWhen().hashCode();
        }
        if (hasWhen()) {
            hash = (((hash * 37) + 3) * 53) + getWhen().hashCode();
        }
        if (hasSmallIcon()) {
            hash = (((hash * 37) + 4) * 53) + getSmallIcon().hashCode();
        }
        if (hasHeaderTextSecondary()) {
            hash = (((hash * 37) + 5) * 53) + getHeaderTextSecondary().hashCode();
        }
        if (hasHeaderText()) {
            hash = (((hash * 37) + 6) * 53) + getHeaderText().hashCode();
        }
        // Unknown fields are mixed in last with multiplier 29; int overflow simply wraps, which
        // does not harm a hash.
        int hashCode = (hash * 29) + getUnknownFields().hashCode();
        this.memoizedHashCode = hashCode;
        return hashCode;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the descriptor's reflective accessors to this class and its builder; the raw Class
        // cast lets the builder type pass the generic parameter.
        return NotificationProto.notificationInfoFieldAccessorTable.ensureFieldAccessorsInitialized(NotificationInfo.class, (Class) NotificationInfoBuilder2.class);
    }

    @Override
    public final boolean isInitialized() {
        // Nothing is checked, so the first call caches 1 and every call returns true; the 0 branch
        // is reached only if the memo is set to 0 from elsewhere.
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
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
        // Lets the protobuf runtime create blank instances reflectively.
        return new NotificationInfo();
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fields are written in ascending field number and only when their bit is set, mirroring
        // getSerializedSize so the precomputed size matches the bytes written.
        if ((this.bitField0_ & 1) != 0) {
            codedOutputStream.writeMessage(1, getLabel());
        }
        if ((this.bitField0_ & 2) != 0) {
            codedOutputStream.writeMessage(2, getShowWhen());
        }
        if ((this.bitField0_ & 4) != 0) {
            codedOutputStream.writeMessage(3, getWhen());
        }
        if ((this.bitField0_ & 8) != 0) {
            codedOutputStream.writeMessage(4, getSmallIcon());
        }
        if ((this.bitField0_ & 16) != 0) {
            codedOutputStream.writeMessage(5, getHeaderTextSecondary());
        }
        if ((this.bitField0_ & 32) != 0) {
            codedOutputStream.writeMessage(6, getHeaderText());
        }
        getUnknownFields().writeTo(codedOutputStream);
    }
}
