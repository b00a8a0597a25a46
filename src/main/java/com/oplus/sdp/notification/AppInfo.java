/*
 * Protocol buffer message that carries an app's name as a StringValue in field 1 and its icon
 * bytes as a BytesValue in field 2. Whether each field is present is tracked by bits in
 * bitField0_, which the static setters write. hasName, hasIcon, serialization, equality and
 * hashing all read those bits rather than checking the fields for null. Parsing goes through the
 * shared PARSER, and every builder starts from DEFAULT_INSTANCE. The serialized size and the hash
 * code are cached after they are first computed.
 */
package com.oplus.sdp.notification;

import com.oplus.sdp.blur.StringLogHelper;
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

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * <pre>
 * 应用信息
 * </pre>
 */
public final class AppInfo extends GeneratedMessageV3 implements AppInfoOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Presence mask. Bit 0x1 marks name as set and bit 0x2 marks icon as set, independent of
     * whether name_ or icon_ is null.
     */
    private int bitField0_;

    public static final int NAME_FIELD_NUMBER = 1;
    private StringValue name_;

    public static final int ICON_FIELD_NUMBER = 2;
    private BytesValue icon_;

    /**
     * Cache for isInitialized: -1 means not yet checked, 1 means initialized and 0 means not.
     */
    private byte memoizedIsInitialized = -1;

    // Use AppInfo.newBuilder() to construct.
    public AppInfo(GeneratedMessageV3.Builder<?> builder) {
        // The builder goes to GeneratedMessageV3, which takes its unknown fields. This constructor
        // does not itself set name_, icon_ or bitField0_.
        super(builder);
    }

    public AppInfo() {
    }

    public static AppInfo getDefaultInstance(){
        return DEFAULT_INSTANCE;
    }

    public static AppInfo parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException{
        // The in-memory forms report malformed input as InvalidProtocolBufferException.
        return (AppInfo) PARSER.parseFrom(byteBuffer);
    }

    public static AppInfo parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return (AppInfo) PARSER.parseFrom(byteBuffer, extensionRegistryLite);
    }

    public static AppInfo parseFrom(ByteString byteString) throws InvalidProtocolBufferException{
        return (AppInfo) PARSER.parseFrom(byteString);
    }

    public static AppInfo parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException{
        return (AppInfo) PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static AppInfo parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (AppInfo) PARSER.parseFrom(bytes);
    }

    public static AppInfo parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return (AppInfo) PARSER.parseFrom(bytes, extensionRegistryLite);
    }

    public static AppInfo parseFrom(InputStream input) throws IOException {
        // The stream forms go through parseWithIOException, so read failures from the stream reach
        // the caller as IOException.
        return (AppInfo) GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static AppInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistryLite)
            throws IOException {
        return (AppInfo) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistryLite);
    }

    public static AppInfo parseFrom(CodedInputStream input) throws IOException {
        return (AppInfo) GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static AppInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite)
            throws IOException {
        return (AppInfo) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistryLite);
    }

    public static AppInfo parseDelimitedFrom(InputStream input) throws IOException {
        // Reads a varint length prefix before the message body, so several messages can be read
        // one after another from one stream.
        return (AppInfo) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static AppInfo parseDelimitedFrom(
            InputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (AppInfo) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistryLite);
    }

    @Override
    public AppInfoBuilder newBuilderForType() {
        return newBuilder();
    }

    public static AppInfoBuilder newBuilder() {
        // toBuilder skips merging when called on DEFAULT_INSTANCE, so this returns an empty
        // builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static AppInfoBuilder newBuilder(AppInfo prototype) {
        AppInfoBuilder builder = DEFAULT_INSTANCE.toBuilder();
        // The prototype's fields are merged into a fresh builder, and the prototype itself is not
        // modified.
        builder.mergeFrom(prototype);
        return builder;
    }

    @Override
    public AppInfoBuilder toBuilder() {
        AppInfoBuilder builder = new AppInfoBuilder();
        // Merging the empty default would add nothing, so that step is skipped.
        if (this != DEFAULT_INSTANCE) {
            builder.mergeFrom(this);
        }
        return builder;
    }

    @Override
    public AppInfoBuilder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
        return new AppInfoBuilder(parent);
    }

    @Override
    public AppInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared empty message with both fields null and no presence bits set, so getName and getIcon
     * on it return the wrapper defaults. It is initialized before PARSER in static order.
     */
    public static final AppInfo DEFAULT_INSTANCE = new AppInfo();
    public static final MessageParser PARSER = new MessageParser(15);

    @Override
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new AppInfo();
    }

    // Field accessors for the builder
    public static int getBitField0(AppInfo message) {
        return message.bitField0_;
    }

    public static boolean alwaysUseFieldBuilders() {
        return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    public static void setBitField0(AppInfo message, int bitField0) {
        // Replaces the whole mask, so both bits must be passed together; for example, 3 marks both
        // name and icon as set.
        message.bitField0_ = bitField0;
    }

    public static void setIcon(AppInfo message, BytesValue icon) {
        // Storing the value does not mark it present. Without bit 0x2, hasIcon returns false and
        // writeTo leaves the icon out.
        message.icon_ = icon;
    }

    public static void setName(AppInfo message, StringValue name) {
        // As with setIcon, bit 0x1 must also be set for the name to count as present and be
        // serialized.
        message.name_ = name;
    }

    public static final Descriptors.Descriptor getDescriptor(){
        return NotificationProto.appInfoDescriptor;
    }

    public static Parser<AppInfo> parser() {
        return PARSER;
    }

    @Override
    public Parser<AppInfo> getParserForType() {
        return PARSER;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable(){
        // The table from NotificationProto is bound to AppInfo and AppInfoBuilder on first use,
        // and reflective field access goes through it.
        return NotificationProto.appInfoFieldAccessorTable.ensureFieldAccessorsInitialized(AppInfo.class, (Class) AppInfoBuilder.class);
    }

    /**
     * <pre>
     * 应用名称
     * </pre>
     *
     * <code>.google.protobuf.StringValue name = 1;</code>
     * @return Whether the name field is set.
     */
    public boolean hasName(){
        return ((bitField0_ & 0x00000001)!=0);
    }

    /**
     * <pre>
     * 应用名称
     * </pre>
     *
     * <code>.google.protobuf.StringValue name = 1;</code>
     * @return The name.
     */
    public StringValue getName() {
        // Never returns null; an unset name yields an empty StringValue, so callers need hasName
        // to tell unset from empty.
        return name_ == null ? StringValue.getDefaultInstance() : name_;
    }

    /**
     * <pre>
     * 应用名称
     * </pre>
     *
     * <code>.google.protobuf.StringValue name = 1;</code>
     */
    public StringValueOrBuilder getNameOrBuilder() {
        return name_ == null ? StringValue.getDefaultInstance() : name_;
    }

    /**
     * <pre>
     * 应用图标，二进制icon
     * </pre>
     *
     * <code>.google.protobuf.BytesValue icon = 2;</code>
     * @return Whether the icon field is set.
     */
    public boolean hasIcon(){
        return ((bitField0_ & 2)!=0);
    }

    /**
     * <pre>
     * 应用图标，二进制icon
     * </pre>
     *
     * <code>.google.protobuf.BytesValue icon = 2;</code>
     * @return The icon.
     */
    public BytesValue getIcon(){
        // Never returns null; an unset icon yields an empty BytesValue, so callers need hasIcon to
        // tell unset from empty.
        return icon_ == null ? BytesValue.getDefaultInstance() : icon_;
    }

    /**
     * <pre>
     * 应用图标，二进制icon
     * </pre>
     *
     * <code>.google.protobuf.BytesValue icon = 2;</code>
     */
    public BytesValueOrBuilder getIconOrBuilder(){
        return icon_ == null ? BytesValue.getDefaultInstance() : icon_;
    }

    @Override
    public final boolean isInitialized(){
        byte isInitialized = this.memoizedIsInitialized;
        if(isInitialized == 1) return true;
        if(isInitialized == 0) return false;

        // The message has no required fields, so the first call records 1 and later calls return
        // from the cache.
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException{
        // Fields are written in number order, then unknown fields. getSerializedSize must count
        // exactly the same fields under the same bits.
        if (((bitField0_ & 1) != 0)) {
            output.writeMessage(1, getName());
        }
        if (((bitField0_ & 2) != 0)) {
            output.writeMessage(2, getIcon());
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize(){
        // memoizedSize is inherited, and -1 means it has not been computed yet.
        int size = memoizedSize;
        if(size!= -1) return size;

        size = 0;
        if(((bitField0_&1)!=0)){
            size += CodedOutputStream.computeMessageSize(1,getName());
        }
        if(((bitField0_&2)!=0)){
            size += CodedOutputStream.computeMessageSize(2,getIcon());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj){
        if(obj == this){
            return true;
        }
        // For objects that are not AppInfo, the result comes from the superclass comparison.
        if(!(obj instanceof AppInfo)){
            return super.equals(obj);
        }
        AppInfo other = (AppInfo) obj;

        // Presence is compared before values. A name set to an empty StringValue therefore differs
        // from an unset name, even though getName returns equal values for both.
        if(hasName()!=other.hasName()) return false;
        if(hasName()){
            if(!getName().equals(other.getName())) return false;
        }
        if(hasIcon()!=other.hasIcon()) return false;
        if(hasIcon()){
            if(!getIcon().equals(other.getIcon())) return false;
        }
        // Unknown fields kept from parsing take part in equality, so messages with identical known
        // fields can still be unequal.
        if(!getUnknownFields().equals(other.getUnknownFields())) return false;
        return true;
    }

    @Override
    public int hashCode(){
        // A value of 0 means the hash has not been computed; a hash that happens to come out as 0
        // is recomputed on every call.
        if(memoizedHashCode!=0){
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        // Only present fields contribute, which matches equals, so equal messages produce equal
        // hashes.
        if(hasName()){
            hash = StringLogHelper.multiplyAddInt(hash, 37, 1, 53) + getName().hashCode();
        }
        if(hasIcon()){
            hash = StringLogHelper.multiplyAddInt(hash, 37, 2, 53) + getIcon().hashCode();
        }
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }
}
